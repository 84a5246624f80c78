/*
 * Reports whether sending a referee report succeeded, passing a boolean on success and an error
 * text otherwise.
 */
package es.velvenex.misquadarbitros.helpers.interfaces;

public interface ArbitrosRFEBMSendInfromeArbitroListener {

    void sendOK(boolean valoracion);
    void sendKO(String error);

}
