/*
 * Holds two callback pairs, one for play or pause of the playa match clock and one for adjusting
 * its remaining time.
 */
package es.velvenex.misquadarbitros.helpers.interfaces;

public interface ArbitrosRFEBMPlayPausePlayaListener {

    void playPauseOK();
    void playPauseKO(String error);

    void ajustarTiempoOK();
    void ajustarTiempoKO(String error);

}
