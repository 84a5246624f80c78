/*
 * Holds one team member's identity, the selection marks ali_dorsal and ali_tipo, and the times of
 * disciplinary events. Match.actualizarEvento writes those times, and Team writes nombreTipo when
 * it builds its combined lists. Team's selected-member filters read ali_dorsal and ali_tipo, and
 * clearPlayer resets the event times together with ali_tipo.
 */
package es.velvenex.misquadarbitros.helpers.pojos;

import java.io.Serializable;

public class Player implements Serializable {

    private long id;

    private Integer id_tipo;
    private String nombre;
    private String url_foto;
    private String posicion;
    private String dni;

    /**
     * A non-null ali_dorsal marks a player as selected in Team.getTotalPlayersSeledted; a non-null
     * ali_tipo marks staff as selected in Team.getTotalStaffSeledted.
     */
    private String ali_dorsal;
    private String ali_tipo;
    private String nombreTipo;

    /**
     * Event times set by Match.actualizarEvento, where null means no such event. exclusion1 is
     * filled first, and exclusion2 holds any later exclusion.
     */
    private Double amonestacion;
    private Double exclusion1;
    private Double exclusion2;
    private Double descalificacion;
    private Double descaliDirecta;


    public String getAli_tipo() {
        return ali_tipo;
    }

    public long getId() {
        return id;
    }

    public Integer getId_tipo() {
        return id_tipo;
    }

    public String getNombre() {
        return nombre;
    }

    public String getUrl_foto() {
        return url_foto;
    }

    public String getPosicion() {
        return posicion;
    }

    public String getDni() {
        return dni;
    }

    public String getAli_dorsal() {
        return ali_dorsal;
    }

    public String getNombreTipo() {
        return nombreTipo;
    }

    public void setNombreTipo(String nombreTipo) {
        this.nombreTipo = nombreTipo;
    }

    public void setAli_tipo(String ali_tipo) {
        this.ali_tipo = ali_tipo;
    }

    public void setAli_dorsal(String ali_dorsal) {
        this.ali_dorsal = ali_dorsal;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setId_tipo(Integer id_tipo) {
        this.id_tipo = id_tipo;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setUrl_foto(String url_foto) {
        this.url_foto = url_foto;
    }

    public void setPosicion(String posicion) {
        this.posicion = posicion;
    }

    public void setDni(String dni) {
        this.dni = dni;
    }

    public Double getAmonestacion() {
        return amonestacion;
    }

    public void setAmonestacion(Double amonestacion) {
        this.amonestacion = amonestacion;
    }

    public Double getExclusion1() {
        return exclusion1;
    }

    public void setExclusion1(Double exclusion1) {
        this.exclusion1 = exclusion1;
    }

    public Double getExclusion2() {
        return exclusion2;
    }

    public void setExclusion2(Double exclusion2) {
        this.exclusion2 = exclusion2;
    }

    public Double getDescalificacion() {
        return descalificacion;
    }

    public void setDescalificacion(Double descalificacion) {
        this.descalificacion = descalificacion;
    }

    public Double getDescaliDirecta() {
        return descaliDirecta;
    }

    public void setDescaliDirecta(Double descaliDirecta) {
        this.descaliDirecta = descaliDirecta;
    }

    /**
     * Clears all five event times and ali_tipo but keeps ali_dorsal. A cleared player therefore
     * stays selected in getTotalPlayersSeledted, while cleared staff drop out of
     * getTotalStaffSeledted.
     */
    public void clearPlayer() {
        this.amonestacion = null;
        this.exclusion1 = null;
        this.exclusion2 = null;
        this.descaliDirecta = null;
        this.descalificacion = null;
        this.ali_tipo = null;
    }
}
