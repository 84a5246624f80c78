/*
 * A callback for the acta upload, giving no data on success and an error text on failure.
 */
package es.velvenex.misquadarbitros.helpers.interfaces;

public interface ArbitrosRFEBMenviarActaListener {

    void enviarOK();

    void enviarKO(String error);

}
