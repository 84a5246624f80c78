/*
 * Holds one record keyed by id_partido: fifteen resultado_hasta_* strings, seven-metre counters
 * for each side, three tiempo_muerto strings per side, espectadores and two prorroga values. Gson
 * maps each JSON key to the field of the same name, except the two fields whose annotations supply
 * keys that start with a digit. The class is only getters and setters, with no validation and no
 * derived values. Callers must handle null on every boxed or String field.
 */
package es.velvenex.misquadarbitros.helpers.pojos;

import com.google.gson.annotations.SerializedName;

public class ActaExtendida {
    /**
     * A primitive long, so a missing JSON key leaves 0 rather than null; a zero id cannot be told
     * apart from an absent one.
     */
    private long id_partido;

    /**
     * The resultado_hasta_* values are kept as raw strings and never parsed here, so their format
     * is whatever the JSON carries; absent keys stay null.
     */
    private String resultado_hasta_5;
    private String resultado_hasta_10;
    private String resultado_hasta_15;
    private String resultado_hasta_20;
    private String resultado_hasta_25;
    private String resultado_hasta_30;
    private String resultado_hasta_35;
    private String resultado_hasta_40;
    private String resultado_hasta_45;
    private String resultado_hasta_50;
    private String resultado_hasta_60;
    private String resultado_hasta_65;
    private String resultado_hasta_70;
    private String resultado_hasta_75;
    private String resultado_hasta_80;
    /**
     * A Java identifier cannot start with a digit, so the annotation binds the JSON key "7m_local"
     * to local_7m. The field can be renamed freely, but changing the annotation value stops the
     * key from being read.
     */
    @SerializedName("7m_local")
    private Long local_7m;
    /**
     * Same mapping for "7m_visitante"; searching the code for the JSON key finds only this
     * annotation, not the field or its accessors.
     */
    @SerializedName("7m_visitante")
    private Long visitante_7m;
    /**
     * Boxed Long, so null means the key was absent or null, which is distinct from 0; unboxing
     * without a null check throws NullPointerException.
     */
    private Long goles_7m_local;
    private Long goles_7m_visitante;
    /**
     * There are three slots per side, stored as received; nothing here orders slot 1, 2 and 3 or
     * requires earlier slots to be filled first.
     */
    private String tiempo_muerto1_local;
    private String tiempo_muerto2_local;
    private String tiempo_muerto3_local;
    private String tiempo_muerto1_visitante;
    private String tiempo_muerto2_visitante;
    private String tiempo_muerto3_visitante;
    /**
     * Boxed, so an absent count reads as null rather than 0.
     */
    private Long espectadores;
    private Long lanzamientos_7m_local;
    private Long lanzamientos_7m_visitante;
    /**
     * Unlike the String resultado_hasta_* fields, the two prorroga values are Long, so each holds
     * one number rather than text and may be null.
     */
    private Long resultado_1_prorroga;
    private Long resultado_2_prorroga;

    /**
     * Returns the primitive id, never null; 0 when the key was missing.
     */
    public long getId_partido() {
        return id_partido;
    }

    /**
     * Accepts any long, including 0 or negative values, without checks.
     */
    public void setId_partido(long id_partido) {
        this.id_partido = id_partido;
    }

    /**
     * Returns the stored string as is, or null if never set.
     */
    public String getResultado_hasta_5() {
        return resultado_hasta_5;
    }

    /**
     * Assigns without validation; passing null clears the value, and a default Gson instance omits
     * null fields when serialising.
     */
    public void setResultado_hasta_5(String resultado_hasta_5) {
        this.resultado_hasta_5 = resultado_hasta_5;
    }

    public String getResultado_hasta_10() {
        return resultado_hasta_10;
    }

    public void setResultado_hasta_10(String resultado_hasta_10) {
        this.resultado_hasta_10 = resultado_hasta_10;
    }

    public String getResultado_hasta_15() {
        return resultado_hasta_15;
    }

    public void setResultado_hasta_15(String resultado_hasta_15) {
        this.resultado_hasta_15 = resultado_hasta_15;
    }

    public String getResultado_hasta_20() {
        return resultado_hasta_20;
    }

    public void setResultado_hasta_20(String resultado_hasta_20) {
        this.resultado_hasta_20 = resultado_hasta_20;
    }

    public String getResultado_hasta_25() {
        return resultado_hasta_25;
    }

    public void setResultado_hasta_25(String resultado_hasta_25) {
        this.resultado_hasta_25 = resultado_hasta_25;
    }

    public String getResultado_hasta_30() {
        return resultado_hasta_30;
    }

    public void setResultado_hasta_30(String resultado_hasta_30) {
        this.resultado_hasta_30 = resultado_hasta_30;
    }

    public String getResultado_hasta_35() {
        return resultado_hasta_35;
    }

    public void setResultado_hasta_35(String resultado_hasta_35) {
        this.resultado_hasta_35 = resultado_hasta_35;
    }

    public String getResultado_hasta_40() {
        return resultado_hasta_40;
    }

    public void setResultado_hasta_40(String resultado_hasta_40) {
        this.resultado_hasta_40 = resultado_hasta_40;
    }

    public String getResultado_hasta_45() {
        return resultado_hasta_45;
    }

    public void setResultado_hasta_45(String resultado_hasta_45) {
        this.resultado_hasta_45 = resultado_hasta_45;
    }

    public String getResultado_hasta_50() {
        return resultado_hasta_50;
    }

    public void setResultado_hasta_50(String resultado_hasta_50) {
        this.resultado_hasta_50 = resultado_hasta_50;
    }

    public String getResultado_hasta_60() {
        return resultado_hasta_60;
    }

    public void setResultado_hasta_60(String resultado_hasta_60) {
        this.resultado_hasta_60 = resultado_hasta_60;
    }

    public String getResultado_hasta_65() {
        return resultado_hasta_65;
    }

    public void setResultado_hasta_65(String resultado_hasta_65) {
        this.resultado_hasta_65 = resultado_hasta_65;
    }

    public String getResultado_hasta_70() {
        return resultado_hasta_70;
    }

    public void setResultado_hasta_70(String resultado_hasta_70) {
        this.resultado_hasta_70 = resultado_hasta_70;
    }

    public String getResultado_hasta_75() {
        return resultado_hasta_75;
    }

    public void setResultado_hasta_75(String resultado_hasta_75) {
        this.resultado_hasta_75 = resultado_hasta_75;
    }

    public String getResultado_hasta_80() {
        return resultado_hasta_80;
    }

    public void setResultado_hasta_80(String resultado_hasta_80) {
        this.resultado_hasta_80 = resultado_hasta_80;
    }

    /**
     * Returns the field bound to JSON key "7m_local"; the getter name follows the Java field, not
     * the key.
     */
    public Long getLocal_7m() {
        return local_7m;
    }

    /**
     * Setting null here means the "7m_local" key is dropped by a default Gson serialisation.
     */
    public void setLocal_7m(Long local_7m) {
        this.local_7m = local_7m;
    }

    public Long getVisitante_7m() {
        return visitante_7m;
    }

    public void setVisitante_7m(Long visitante_7m) {
        this.visitante_7m = visitante_7m;
    }

    /**
     * May be null; compare with equals or unbox after a null check, since == on two Long objects
     * compares references outside the small cached range.
     */
    public Long getGoles_7m_local() {
        return goles_7m_local;
    }

    public void setGoles_7m_local(Long goles_7m_local) {
        this.goles_7m_local = goles_7m_local;
    }

    public Long getGoles_7m_visitante() {
        return goles_7m_visitante;
    }

    public void setGoles_7m_visitante(Long goles_7m_visitante) {
        this.goles_7m_visitante = goles_7m_visitante;
    }

    public String getTiempo_muerto1_local() {
        return tiempo_muerto1_local;
    }

    public void setTiempo_muerto1_local(String tiempo_muerto1_local) {
        this.tiempo_muerto1_local = tiempo_muerto1_local;
    }

    public String getTiempo_muerto2_local() {
        return tiempo_muerto2_local;
    }

    public void setTiempo_muerto2_local(String tiempo_muerto2_local) {
        this.tiempo_muerto2_local = tiempo_muerto2_local;
    }

    public String getTiempo_muerto3_local() {
        return tiempo_muerto3_local;
    }

    public void setTiempo_muerto3_local(String tiempo_muerto3_local) {
        this.tiempo_muerto3_local = tiempo_muerto3_local;
    }

    public String getTiempo_muerto1_visitante() {
        return tiempo_muerto1_visitante;
    }

    public void setTiempo_muerto1_visitante(String tiempo_muerto1_visitante) {
        this.tiempo_muerto1_visitante = tiempo_muerto1_visitante;
    }

    public String getTiempo_muerto2_visitante() {
        return tiempo_muerto2_visitante;
    }

    public void setTiempo_muerto2_visitante(String tiempo_muerto2_visitante) {
        this.tiempo_muerto2_visitante = tiempo_muerto2_visitante;
    }

    public String getTiempo_muerto3_visitante() {
        return tiempo_muerto3_visitante;
    }

    public void setTiempo_muerto3_visitante(String tiempo_muerto3_visitante) {
        this.tiempo_muerto3_visitante = tiempo_muerto3_visitante;
    }

    /**
     * Null when the count was not sent.
     */
    public Long getEspectadores() {
        return espectadores;
    }

    public void setEspectadores(Long espectadores) {
        this.espectadores = espectadores;
    }

    public Long getLanzamientos_7m_local() {
        return lanzamientos_7m_local;
    }

    public void setLanzamientos_7m_local(Long lanzamientos_7m_local) {
        this.lanzamientos_7m_local = lanzamientos_7m_local;
    }

    public Long getLanzamientos_7m_visitante() {
        return lanzamientos_7m_visitante;
    }

    public void setLanzamientos_7m_visitante(Long lanzamientos_7m_visitante) {
        this.lanzamientos_7m_visitante = lanzamientos_7m_visitante;
    }

    /**
     * Boxed, so absent and zero differ.
     */
    public Long getResultado_1_prorroga() {
        return resultado_1_prorroga;
    }

    public void setResultado_1_prorroga(Long resultado_1_prorroga) {
        this.resultado_1_prorroga = resultado_1_prorroga;
    }

    public Long getResultado_2_prorroga() {
        return resultado_2_prorroga;
    }

    public void setResultado_2_prorroga(Long resultado_2_prorroga) {
        this.resultado_2_prorroga = resultado_2_prorroga;
    }
}
