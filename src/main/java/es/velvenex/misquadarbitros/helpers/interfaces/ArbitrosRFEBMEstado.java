/*
 * A callback for a match state change, giving a boolean on success or an error text on failure.
 */
package es.velvenex.misquadarbitros.helpers.interfaces;

public interface ArbitrosRFEBMEstado {

    void estadoOK(boolean estado);

    void estadoKO(String error);

}
