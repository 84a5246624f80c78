/*
 * A callback pair reporting whether a match result update succeeded, with an error text on
 * failure.
 */
package es.velvenex.misquadarbitros.helpers.interfaces;

public interface ArbitrosRFEBMActualizarListener {

    void updateOK();
    void updateKO(String error);

}
