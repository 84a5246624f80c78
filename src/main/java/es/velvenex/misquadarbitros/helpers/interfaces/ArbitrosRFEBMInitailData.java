/*
 * Receives either the backend's initial data response or an error text when the request fails.
 */
package es.velvenex.misquadarbitros.helpers.interfaces;

import es.velvenex.misquadarbitros.helpers.pojos.InitialResponse;

public interface ArbitrosRFEBMInitailData {

    void initialDataOK(InitialResponse initialResponse);

    void initialDataKO(String error);

}
