/*
 * Wraps a REST reply whose payload holds roles and four parameter lists. RolResponse looks up Rol
 * entries by id or nombre, and it maps positions in a list led by a "--" entry to and from
 * parameter ids. getRolesString must run before getStringPositionByNombre, which reads the cached
 * list without a null check.
 */
package es.velvenex.misquadarbitros.helpers.pojos;

import es.velvenex.misquadarbitros.helpers.rest.RESTBaseObject;

import java.util.ArrayList;
import java.util.List;

public class InitialResponse extends RESTBaseObject {
    public RolResponse response;

    @Override
    public boolean isOK() {
        // super.isOK() alone would accept a reply with no payload; the extra check lets callers
        // use response after isOK() returns true.
        return super.isOK() && response != null;
    }

    public class RolResponse {
        private List<Rol> roles;
        private List<Parameter> param_pista;
        private List<Parameter> param_playa;
        private List<Parameter>  param_tipo;
        private List<Parameter>  param_influencia;

        /**
         * A lazy cache built on the first getRolesString call and never rebuilt, so later changes
         * to roles are not reflected.
         */
        private List<String> rolesString;

        public List<Rol> getRoles() {
            return roles;
        }

        /**
         * Linear search that returns the first match or null; throws NullPointerException if roles
         * is null.
         */
        public String getAcronimoById(int id){
            for(Rol rol : roles){
                if(rol.getId() == id) return rol.getAcronimo();
            }
            return null;
        }

        public String getAcronimoByNombre(String nombre){
            for(Rol rol : roles){
                if(rol.getNombre().equals(nombre)) return rol.getAcronimo();
            }
            return null;
        }

        public String getNombreById(int id){
            for(Rol rol : roles){
                if(rol.getId() == id) return rol.getNombre();
            }
            return null;
        }

        public List<String> getRolesString(){
            if(rolesString == null){
                rolesString = new ArrayList<>();
                // Index 0 holds "--", so role i of roles sits at position i + 1; for example roles
                // [A, B] gives ["--", "A", "B"].
                rolesString.add(0, "--");
                for(Rol rol : roles){
                    rolesString.add(rol.getNombre());
                }
            }

            return rolesString;
        }

        /**
         * Returns 0 both for "--" and for a nombre that is not found, so the two cases look the
         * same to callers.
         */
        public int getStringPositionByNombre(String nombre){
            for(int i = 0; i < rolesString.size(); i++){
                if(rolesString.get(i).equals(nombre)){
                    return i;
                }
            }

            return 0;
        }

        public String getStringNombreByPosition(int position){
            // Position 0 returns null, like an out-of-range index, so the "--" entry reads as no
            // selection.
            if(position != 0 && rolesString != null && rolesString.size() > position){
                return rolesString.get(position);
            }

            return null;
        }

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

        //se resta 1 porque al añadir el -- al principio esta default no se cuenta
        public Long findIdTipoByPosition(int position){
            if(param_tipo != null){
                // Position 1 maps to param_tipo.get(0); position 0 would ask for index -1 and
                // throw IndexOutOfBoundsException.
                return param_tipo.get(position - 1).getId();
            }else{
                return null;
            }
        }

        //se resta 1 porque al añadir el -- al principio esta default no se cuenta
        public Long findIdInfluenciaByPosition(int position){
            if(param_influencia != null){
                // Same offset as for tipos: position n reads param_influencia.get(n - 1).
                return param_influencia.get(position - 1).getId();
            }else{
                return null;
            }
        }

        /**
         * Returns the raw index into param_tipo with no +1 for "--", so for the same id it is one
         * less than the position findIdTipoByPosition takes; returns null when the list is null or
         * the id is absent.
         */
        public Integer findPositionTipoById(long id){
            if(param_tipo != null){
                for(int i = 0; i < param_tipo.size(); i++){
                    if(param_tipo.get(i).getId() == id) return i;
                }
            }

            return null;
        }

        /**
         * Same raw-index rule as findPositionTipoById, here over param_influencia.
         */
        public Integer findPositionInfluenciaById(long id){
            if(param_influencia != null){
                for(int i = 0; i < param_influencia.size(); i++){
                    if(param_influencia.get(i).getId() == id) return i;
                }
            }

            return null;
        }
    }
}
