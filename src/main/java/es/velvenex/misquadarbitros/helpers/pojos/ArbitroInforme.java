/*
 * Holds two sets of ratings for one idArbitro, an Arb side and an Inf side, in one shared
 * conceptos list where each Concepto carries both values. addConceptoArbitro and removeConceptoArb
 * edit only the Arb value and keep the Inf value. validarArbitro checks the Arb side against a
 * list of required parameters, and getTextResumenArb renders that side as text. setValues replaces
 * the Arb side in one call, and the getValue*ById lookups assume conceptos is non-null.
 */
package es.velvenex.misquadarbitros.helpers.pojos;

import es.velvenex.misquadarbitros.helpers.ConstantsHelper;

import java.util.ArrayList;
import java.util.List;

public class ArbitroInforme {

    private long idArbitro;
    private String nombreArbitro;
    private String fotoArbitro;
    private String nombreInformador;
    private String fotoInformador;

    /**
     * These flags change only through their setters; nothing in this class derives them from
     * conceptos.
     */
    private boolean isValoradoInf = false;
    private boolean isValoradoArb = false;

    /**
     * Null until addConceptoArbitro, setValues or setConceptos supplies a list; add, remove and
     * validate check for null, but the getValue*ById methods and getTextResumenArb do not.
     */
    private List<Concepto> conceptos;

    /**
     * Boxed so that null means not chosen; validarArbitro returns false while either Arb value is
     * null.
     */
    private Long tipoPartidoArb;
    private Long influenciaArb;
    private String observacionArb;


    private Long tipoPartidoInf;
    private Long influenciaInf;
    private String observacionInf;

    public long getIdArbitro() {
        return idArbitro;
    }

    public String getNombreArbitro() {
        return nombreArbitro;
    }

    public String getFotoArbitro() {
        return fotoArbitro;
    }

    public String getNombreInformador() {
        return nombreInformador;
    }

    public String getFotoInformador() {
        return fotoInformador;
    }

    public boolean isValoradoInf() {
        return isValoradoInf;
    }

    public void setValoradoInf(boolean valoradoInf) {
        isValoradoInf = valoradoInf;
    }

    public boolean isValoradoArb() {
        return isValoradoArb;
    }

    public void setValoradoArb(boolean valoradoArb) {
        isValoradoArb = valoradoArb;
    }

    public List<Concepto> getConceptos() {
        return conceptos;
    }

    public void setConceptos(List<Concepto> conceptos) {
        this.conceptos = conceptos;
    }

    public Long getTipoPartidoArb() {
        return tipoPartidoArb;
    }

    public void setTipoPartidoArb(Long tipoPartidoArb) {
        this.tipoPartidoArb = tipoPartidoArb;
    }

    public Long getInfluenciaArb() {
        return influenciaArb;
    }

    public void setInfluenciaArb(Long influenciaArb) {
        this.influenciaArb = influenciaArb;
    }

    public String getObservacionArb() {
        return observacionArb;
    }

    public void setObservacionArb(String observacionArb) {
        this.observacionArb = observacionArb;
    }

    public Long getTipoPartidoInf() {
        return tipoPartidoInf;
    }

    public void setTipoPartidoInf(Long tipoPartidoInf) {
        this.tipoPartidoInf = tipoPartidoInf;
    }

    public Long getInfluenciaInf() {
        return influenciaInf;
    }

    public void setInfluenciaInf(Long influenciaInf) {
        this.influenciaInf = influenciaInf;
    }

    public String getObservacionInf() {
        return observacionInf;
    }

    public void setObservacionInf(String observacionInf) {
        this.observacionInf = observacionInf;
    }

    /**
     * A matching Concepto is replaced, not mutated: it is removed and a new one with the new Arb
     * value and the old Inf value is appended, so it moves to the end. The break right after
     * remove stops the for-each before its iterator sees the changed list. An unknown id is added
     * with Inf 0. Example: [(3, 2.0, 5.0)] then addConceptoArbitro(3, 4.0) gives [(3, 4.0, 5.0)].
     */
    public void addConceptoArbitro(long idConcepto, double valorArb){

        if(conceptos != null){
            boolean isNuevo = true;
            for(Concepto concepto : conceptos){
                if(concepto.idConcepto == idConcepto){
                    isNuevo = false;
                    conceptos.remove(concepto);
                    conceptos.add(new Concepto(idConcepto, valorArb, concepto.valorInformador));
                    break;
                }
            }

            if(isNuevo){
                conceptos.add(new Concepto(idConcepto, valorArb, 0));
            }
        }else{
            conceptos = new ArrayList<>();
            conceptos.add(new Concepto(idConcepto, valorArb, 0));
        }
    }

    /**
     * An Inf value of 0 counts as no Inf data, so the whole entry goes. Otherwise it is re-added
     * at the end with Arb 0. The return right after remove keeps the loop from advancing over the
     * changed list. An unknown id or a null list leaves everything unchanged.
     */
    public void removeConceptoArb(long idConcepto){
        if(conceptos != null){
            for(Concepto concepto : conceptos){
                if(concepto.idConcepto == idConcepto){
                    conceptos.remove(concepto);
                    if(concepto.valorInformador != 0){
                        conceptos.add(new Concepto(idConcepto, 0, concepto.valorInformador));
                    }
                    return;
                }
            }
        }
    }

    /**
     * Linear search that returns the first match, or null for an unknown id; an Arb value of 0
     * comes back as 0.0, not null.
     */
    public Double getValueArbById(long id){
        for(Concepto concepto : conceptos){
            if(concepto.idConcepto == id) return concepto.valorArbitro;
        }
        return null;
    }

    public Double getValueInfById(long id){
        for(Concepto concepto : conceptos){
            if(concepto.idConcepto == id) return concepto.valorInformador;
        }
        return null;
    }

    /**
     * Only parameters with getOptional() == 0 are checked, and each needs a Concepto with the same
     * id and a non-zero Arb value; extra concepts are ignored. Example: params [1 required, 2
     * optional] with [(1, 3.0, 0)] gives true, and with [(1, 0, 7.0)] gives false.
     */
    public boolean validarArbitro(List<Parameter> conceptosParams){

        if(tipoPartidoArb == null || influenciaArb == null) return false;

        if(conceptos == null || conceptos.isEmpty()) return false;

        for(Parameter parameter: conceptosParams){
            if(parameter.getOptional() == 0){
                boolean encontrado = false;
                for(Concepto concepto : conceptos){
                    if(parameter.getId() == concepto.getIdConcepto()){
                        if(concepto.valorArbitro != 0){
                            encontrado = true;
                            break;
                        }
                    }
                }
                if(!encontrado) return false;
            }
        }

        return true;

    }

    public String getTextResumenArb(List<Parameter> todosConceptos, List<Parameter> tipos, List<Parameter> influencias){
        StringBuilder sb = new StringBuilder();

        // Every matching entry appends a line, so duplicate ids in tipos would print twice; a null
        // tipoPartidoArb should be ruled out first, for example by validarArbitro.
        for(Parameter parameter : tipos){
            if(parameter.getId() == tipoPartidoArb){
                sb.append("Tipo partido :  ");
                sb.append(parameter.getConcepto());
                sb.append("\n");
            }
        }
        for(Parameter parameter : influencias){
            if(parameter.getId() == influenciaArb){
                sb.append("Influencia en el resultado :  ");
                sb.append(parameter.getConcepto());
                sb.append("\n");
            }
        }

        for(Parameter parameter : todosConceptos){
            for(Concepto concepto : conceptos){
                if(parameter.getId() == concepto.getIdConcepto()){
                    sb.append(ConstantsHelper.capitalize(parameter.getConcepto()));
                    sb.append(" : ");
                    sb.append(concepto.getValorArbitro());
                    sb.append(" pts. ");
                    sb.append("\n");
                }
            }
        }

        if(observacionArb != null){
            sb.append("Observaciones : ");
            // Text longer than 50 chars is cut to its first 50 plus "...", so a 60-char note
            // prints 53 chars; no newline follows it.
            if(observacionArb.length() > 50){
                sb.append(observacionArb.substring(0, 50));
                sb.append("...");
            }else{
                sb.append(observacionArb);
            }
        }

        return sb.toString();
    }

    public void setValues(List<Concepto> conceptos, Long tipoPartidoArb, Long influenciaArb, String observacionesArb){
        // The entries are copied into a fresh list, so later adds or removes on the caller's list
        // do not reach this object, although the Concepto instances are shared. A null argument
        // throws from addAll, and the Inf fields are left untouched.
        this.conceptos = new ArrayList<>();
        this.conceptos.addAll(conceptos);
        this.tipoPartidoArb = tipoPartidoArb;
        this.influenciaArb = influenciaArb;
        this.observacionArb = observacionesArb;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing ArbitroInforme, whose
     * methods read its private fields directly; a value of 0 on either side counts there as no
     * value.
     */
    public class Concepto {
        private long idConcepto;
        private double valorArbitro;
        private double valorInformador;
        public Concepto(long idConcepto, double arb, double inf) {
            this.idConcepto = idConcepto;
            this.valorArbitro = arb;
            this.valorInformador = inf;
        }

        public void setIdConcepto(long idConcepto) {
            this.idConcepto = idConcepto;
        }

        public long getIdConcepto() {
            return idConcepto;
        }

        public double getValorArbitro() {
            return valorArbitro;
        }

        public void setValorArbitro(double valorArbitro) {
            this.valorArbitro = valorArbitro;
        }

        public double getValorInformador() {
            return valorInformador;
        }

        public void setValorInformador(double valorInformador) {
            this.valorInformador = valorInformador;
        }
    }
}
