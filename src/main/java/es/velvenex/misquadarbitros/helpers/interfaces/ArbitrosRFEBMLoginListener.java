package es.velvenex.misquadarbitros.helpers.interfaces;

import java.util.Date;

/**
 * Callback for login.
 */
public interface ArbitrosRFEBMLoginListener {

    /**
     * Argument order is fixed; implementers read the values by position, so two licence strings
     * must not be swapped.
     */
    void loginOK(Long id, Date ultimaConexion, String token, String usuario, String nombre, String apellidos, String licencia25, String dni, String licencia26);

    void loginKO(String error);
}
