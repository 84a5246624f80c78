/*
 * Receives either the fetched referee report or an error text explaining why it could not be
 * loaded.
 */
package es.velvenex.misquadarbitros.helpers.interfaces;

import es.velvenex.misquadarbitros.helpers.pojos.ArbitroInforme;

public interface ArbitrosRFEBMInformeArbitroListener {

    void informeOK(ArbitroInforme informe);
    void informeKO(String error);

}
