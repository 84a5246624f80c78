/*
 * Extends RESTBaseObject with a list of strings as response; isOK is not overridden, so a null
 * list is not checked.
 */
package es.velvenex.misquadarbitros.helpers.pojos;

import es.velvenex.misquadarbitros.helpers.rest.RESTBaseObject;

import java.util.List;

public class RESTLicencias extends RESTBaseObject {

    private List<String> response;

    public List<String> getResponse() {
        return response;
    }
}
