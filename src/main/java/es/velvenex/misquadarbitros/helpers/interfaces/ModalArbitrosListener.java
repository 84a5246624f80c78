/*
 * Offers two actions on a chosen match: select it, or open it through showInformeOjeador.
 */
package es.velvenex.misquadarbitros.helpers.interfaces;

import es.velvenex.misquadarbitros.helpers.pojos.Match;

public interface ModalArbitrosListener {

    void selectMatchArbitros(Match match);
    void showInformeOjeador(Match match);
}
