/*
 * Plain holder for a logged-in referee's session: nine private fields with no setters, read
 * through getters that return the stored values as they are. Any value missing from the response
 * stays null.
 */
package es.velvenex.misquadarbitros.helpers.pojos;

import java.util.Date;

/**
 * Session data of a referee returned by loginArbitros; read-only, filled by deserialization.
 */
public class Login {
    private String id;
    private String token;
    /**
     * Session expiry, kept as a Date, while the birth date below stays a plain string.
     */
    private Date caducidad;
    private String nombre;
    private String apellidos;
    private String dni;
    private String fecha_nacimiento;
    private String telefono;
    private String id_equipo;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public Date getCaducidad() {
        return caducidad;
    }

    public String getNombre() {
        return nombre;
    }

    public String getApellidos() {
        return apellidos;
    }

    public String getDni() {
        return dni;
    }

    public String getFecha_nacimiento() {
        return fecha_nacimiento;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getId_equipo() {
        return id_equipo;
    }
}
