/*
 * Extends RESTBaseObject with a LastMatchesResponse payload that has a getter but no setter.
 */
package es.velvenex.misquadarbitros.helpers.pojos;

import es.velvenex.misquadarbitros.helpers.rest.RESTBaseObject;

public class RESTLastMatches extends RESTBaseObject {

    private LastMatchesResponse response;

    public LastMatchesResponse getResponse() {
        return response;
    }


}
