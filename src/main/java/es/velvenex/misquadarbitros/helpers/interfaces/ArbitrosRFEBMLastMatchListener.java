/*
 * Receives the referee's recent matches as a LastMatchesResponse, or an error text when the
 * request fails.
 */
package es.velvenex.misquadarbitros.helpers.interfaces;

import es.velvenex.misquadarbitros.helpers.pojos.LastMatchesResponse;

public interface ArbitrosRFEBMLastMatchListener {

    void lastMatchOK(LastMatchesResponse lastMatchesResponse);
    void lastMatchKO(String error);

}
