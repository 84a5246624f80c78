package es.velvenex.misquadarbitros.helpers.pojos;

/**
 * A staff role from the initial data; read-only, filled by deserialization.
 */
public class Rol {
    private int id;
    private String nombre;
    private String acronimo;

    public int getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getAcronimo() {
        return acronimo;
    }
}
