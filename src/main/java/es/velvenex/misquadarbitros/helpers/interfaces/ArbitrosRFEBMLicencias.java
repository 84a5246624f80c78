/*
 * Receives the licences as a list of strings, or an error text on failure.
 */
package es.velvenex.misquadarbitros.helpers.interfaces;

import java.util.List;

public interface ArbitrosRFEBMLicencias {

    void licenciasOK(List<String> licenciasSoloNumeros);

    void licenciasKO(String error);

}
