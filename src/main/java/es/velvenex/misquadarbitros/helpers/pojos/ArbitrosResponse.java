/*
 * Extends RESTBaseObject with a list of ArbitroInforme entries; there is no setter, so only
 * deserialisation fills it.
 */
package es.velvenex.misquadarbitros.helpers.pojos;

import es.velvenex.misquadarbitros.helpers.rest.RESTBaseObject;

import java.util.List;

public class ArbitrosResponse extends RESTBaseObject {
    private List<ArbitroInforme> arbitros;

    public List<ArbitroInforme> getArbitros() {
        return arbitros;
    }
}
