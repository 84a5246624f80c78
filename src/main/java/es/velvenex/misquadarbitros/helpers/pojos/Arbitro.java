/*
 * Read-only holder for nombre, rol and url_foto strings; with no setters or constructor, only
 * reflection-based deserialisation fills them.
 */
package es.velvenex.misquadarbitros.helpers.pojos;

public class Arbitro {
    private String nombre;
    private String rol;
    private String url_foto;

    public String getNombre() {
        return nombre;
    }

    public String getRol() {
        return rol;
    }

    public String getUrl_foto() {
        return url_foto;
    }
}
