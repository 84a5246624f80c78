/*
 * Read-only holder for one record with a numeric id plus nombre, direccion, codigopostal,
 * telefono, nombre_municipio and nombre_provincia strings. There are no setters or constructor, so
 * only reflection-based deserialisation sets the fields; otherwise they stay null, or 0 for id.
 */
package es.velvenex.misquadarbitros.helpers.pojos;

public class Campo {
    private String nombre;
    private String direccion;
    private String codigopostal;
    private long id;
    private String telefono;
    private String nombre_municipio;
    private String nombre_provincia;

    public String getNombre() {
        return nombre;
    }

    public String getDireccion() {
        return direccion;
    }

    public String getCodigopostal() {
        return codigopostal;
    }

    public long getId() {
        return id;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getNombre_municipio() {
        return nombre_municipio;
    }

    public String getNombre_provincia() {
        return nombre_provincia;
    }
}
