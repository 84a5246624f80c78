/*
 * Holds a ParameterResponse with four lists of Parameter: param_pista, param_playa, param_tipo and
 * param_influencia. For the tipo and influencia lists it converts between one-based positions and
 * ids in both directions. Each lookup returns null when its list is absent.
 */
package es.velvenex.misquadarbitros.helpers.pojos;

import java.util.List;

public class RestParametros {

    private ParameterResponse response;

    public ParameterResponse getResponse() {
        return response;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing RestParametros.
     */
    public class ParameterResponse {

        private List<Parameter> param_pista;
        private List<Parameter> param_playa;
        private List<Parameter> param_tipo;
        private List<Parameter> param_influencia;

        public List<Parameter> getParam_pista() {
            return param_pista;
        }

        public List<Parameter> getParam_playa() {
            return param_playa;
        }

        public List<Parameter> getParam_tipo() {
            return param_tipo;
        }

        public List<Parameter> getParam_influencia() {
            return param_influencia;
        }

        /**
         * Reads the id at index pos - 1: with param_tipo ids [7, 4, 9], position 2 gives 4.
         * Position 0 or one past the end throws IndexOutOfBoundsException.
         */
        public Long findIdTipoByPosition(int pos) {
            if (param_tipo != null) {
                return param_tipo.get(pos - 1).getId();
            }
            return null;
        }

        /**
         * Same one-based lookup, applied to param_influencia.
         */
        public Long findIdInfluenciaByPosition(int pos) {
            if (param_influencia != null) {
                return param_influencia.get(pos - 1).getId();
            }
            return null;
        }

        /**
         * Returns a zero-based index, whereas the find-by-position methods take one-based
         * positions. An id that no entry holds gives null.
         */
        public Integer findPositionTipoById(long id) {
            // Adding 1 to the result gives the position findIdTipoByPosition expects: id 4 in [7,
            // 4, 9] returns 1, and position 2 maps back to 4.
            if (param_tipo != null) {
                for (int i = 0; i < param_tipo.size(); i++) {
                    if (param_tipo.get(i).getId() == id) {
                        return i;
                    }
                }
            }
            return null;
        }

        /**
         * Same as findPositionTipoById: the index is zero-based.
         */
        public Integer findPositionInfluenciaById(long id) {
            if (param_influencia != null) {
                for (int i = 0; i < param_influencia.size(); i++) {
                    if (param_influencia.get(i).getId() == id) {
                        return i;
                    }
                }
            }
            return null;
        }
    }
}
