package es.velvenex.misquadarbitros.helpers.interfaces;

import java.util.Date;

/**
 * Callback for login.
 */
public interface ArbitrosRFEBMLoginListener {

    /**
     * Argument order is fixed; implementers read the values by position.
     */
    void loginOK(Long id, Date tokenLimit, String token, String nombre, String apellidos, String dni, String fechaNacimiento, String telefono, String idEquipo);

    void loginKO(String error);
}
