/*
 * A callback for a live result update, giving no data on success and an error text on failure.
 */
package es.velvenex.misquadarbitros.helpers.interfaces;

public interface ArbitrosRFEBMPartidoLiveListener {

    void updateLiveOK();
    void updateLiveKO(String error);

}
