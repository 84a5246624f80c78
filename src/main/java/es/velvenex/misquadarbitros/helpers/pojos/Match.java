/*
 * Models one match by combining flat fields with nested objects: flat fields hold team names,
 * crests and per-period result strings, and nested objects hold the two Team objects, a list of
 * Arbitro, the Campo, an ActaExtendida and the list of Event. The getters for team names, crests
 * and category first use the flat field, then the nested Team, and give an empty string when both
 * are null. recargarMatch walks the events and copies their times onto the matching Player objects
 * of both teams and onto the timeout slots of acta_extendida, so it must run after events, teams
 * and acta_extendida are set. The position helpers turn staff ids into one-based positions within
 * Team.getTotalStaff.
 */
package es.velvenex.misquadarbitros.helpers.pojos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Match {

    private int id;
    private String estado;
    private Long publico;
    private Long duracion;
    private String bonus_locales;
    private String bonus_visitantes;
    private String ensayos_locales;
    private String ensayos_visitantes;
    private String puntos_locales;
    private String puntos_visitantes;


    private long id_partido;
    private String fecha;
    private String local;
    private String resultado_local;
    private String resultado_local2;
    private String resultado_local3;
    private String resultado_local4;
    private String visitante;
    private String resultado_visitante;
    private String resultado_visitante2;
    private String resultado_visitante3;
    private String resultado_visitante4;
    private Team equipo_local;
    private Team equipo_visitante;
    /**
     * Holds a staff member id, compared against Player ids in getPositionDelegado, not a position;
     * null means no delegate.
     */
    private Long delegado_campo;
    private int tiene_anexo;
    private String anexo;
    private String escudo_local;
    private String escudo_visitante;
    /**
     * Kept as strings; isInformador and isArbitro treat only the exact text "1" as true.
     */
    private String isInformador;
    private String isArbitro;
    private Campo campo;
    private List<Arbitro> arbitros;
    private String categoria;
    private boolean isPlaya;
    private ActaExtendida acta_extendida;
    private List<Event> eventos;

    public long getId_partido() {
        return id_partido;
    }

    public List<Event> getEventos() {
        return eventos;
    }

    public String getFecha() {
        return fecha;
    }

    public String getResultado_local() {
        return resultado_local;
    }

    public String getResultado_visitante() {
        return resultado_visitante;
    }

    /**
     * Prefers the flat local field; when it is null the name comes from equipo_local, and "" is
     * returned only when both are null, so equipo_local must be set whenever local is null.
     */
    public String getLocal() {
        if (local != null) {
            return local;
        } else if (equipo_local.getNombre() != null) {
            return equipo_local.getNombre();
        }
        return "";
    }

    /**
     * Same fallback as getLocal, applied to the home crest.
     */
    public String getEscudo_local() {
        if (escudo_local != null) {
            return escudo_local;
        } else if (equipo_local.getEscudo() != null) {
            return equipo_local.getEscudo();
        }
        return "";
    }

    /**
     * Visitor counterpart of getLocal: flat field first, then equipo_visitante, then "".
     */
    public String getVisitante() {
        if (visitante != null) {
            return visitante;
        } else if (equipo_visitante.getNombre() != null) {
            return equipo_visitante.getNombre();
        }
        return "";
    }

    /**
     * Visitor counterpart of getEscudo_local.
     */
    public String getEscudo_visitante() {
        if (escudo_visitante != null) {
            return escudo_visitante;
        } else if (equipo_visitante.getEscudo() != null) {
            return equipo_visitante.getEscudo();
        }
        return "";
    }

    /**
     * Fallback order is the match's own categoria, then the visiting team's, then the home team's,
     * then "".
     */
    public String getCategoria() {
        if (categoria != null) {
            return categoria;
        } else if (equipo_visitante.getCategoria() != null) {
            return equipo_visitante.getCategoria();
        } else if (equipo_local.getCategoria() != null) {
            return equipo_local.getCategoria();
        }
        return "";
    }

    public String getResultado_local2() {
        return resultado_local2;
    }

    public String getResultado_visitante2() {
        return resultado_visitante2;
    }

    public String getResultado_local3() {
        return resultado_local3;
    }

    public String getResultado_visitante3() {
        return resultado_visitante3;
    }

    public String getResultado_local4() {
        return resultado_local4;
    }

    public String getResultado_visitante4() {
        return resultado_visitante4;
    }

    public int getTieneAnexo() {
        return tiene_anexo;
    }

    public String getAnexo() {
        return anexo;
    }

    public boolean isPlaya() {
        return isPlaya;
    }

    public void setPlaya(boolean playa) {
        isPlaya = playa;
    }

    public String getEnsayos_locales() {
        return ensayos_locales;
    }

    public String getEnsayos_visitantes() {
        return ensayos_visitantes;
    }

    public String getPuntos_locales() {
        return puntos_locales;
    }

    public String getPuntos_visitantes() {
        return puntos_visitantes;
    }

    public String getBonus_locales() {
        return bonus_locales;
    }

    public String getBonus_visitantes() {
        return bonus_visitantes;
    }

    public int getTiene_anexo() {
        return tiene_anexo;
    }

    /**
     * Public fields read directly by callers; the points getters near the end of the class parse
     * them to int.
     */
    public String isMiniBalonmano;
    public String ptsVictoriaMiniBalonmano;
    public String ptsDerrotaMiniBalonmano;
    public String ptsEmpateMiniBalonmano;
    public String ptsLocalMiniBalonmano;
    public String ptsVisitanteMiniBalonmano;


    public Team getEquipo_local() {
        return equipo_local;
    }

    public Team getEquipo_visitante() {
        return equipo_visitante;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public Long getPublico() {
        return publico;
    }

    public void setPublico(Long publico) {
        this.publico = publico;
    }

    public Long getDelegado_campo() {
        return delegado_campo;
    }

    public void setDelegado_campo(Long delegado_campo) {
        this.delegado_campo = delegado_campo;
    }

    public Long getDuracion() {
        return duracion;
    }

    public void setDuracion(Long duracion) {
        this.duracion = duracion;
    }

    /**
     * Only the exact string "1" yields true; null, "0" or any other text yields false.
     */
    public boolean isInformador() {
        return isInformador != null && isInformador.equals("1");
    }

    public boolean isArbitro() {
        return isArbitro != null && isArbitro.equals("1");
    }

    public Campo getCampo() {
        return campo;
    }

    public List<Arbitro> getArbitros() {
        return arbitros;
    }

    /**
     * Counts sets won by each side from the first three local and visiting result strings and
     * returns the home count when side is 0, the visitor count for any other side. A null result
     * reads as 0, a tied set counts for neither side, and non-numeric text throws
     * NumberFormatException. Example: local 21, 18, 15 against visitor 19, 21, 10 gives sets 2 to
     * 1, so side 0 returns 2 and side 1 returns 1.
     */
    public int calcularResultPartidoPlaya(int side) {

        int setsLocal = 0;
        int setsVisitante = 0;

        int ptosSet1Local = 0;
        int ptosSet2Local = 0;
        int ptosSet3Local = 0;
        int ptosSet1Vis = 0;
        int ptosSet2Vis = 0;
        int ptosSet3Vis = 0;

        if (resultado_local != null) {
            ptosSet1Local = Integer.parseInt(resultado_local);
        }
        if (getResultado_local2() != null) {
            ptosSet2Local = Integer.parseInt(getResultado_local2());
        }
        if (getResultado_local3() != null) {
            ptosSet3Local = Integer.parseInt(getResultado_local3());
        }

        if (getResultado_visitante() != null) {
            ptosSet1Vis = Integer.parseInt(getResultado_visitante());
        }
        if (getResultado_visitante2() != null) {
            ptosSet2Vis = Integer.parseInt(getResultado_visitante2());
        }
        if (getResultado_visitante3() != null) {
            ptosSet3Vis = Integer.parseInt(getResultado_visitante3());
        }

        if (ptosSet1Local > ptosSet1Vis) {
            setsLocal++;
        } else if (ptosSet1Local < ptosSet1Vis) {
            setsVisitante++;
        }

        if (ptosSet2Local > ptosSet2Vis) {
            setsLocal++;
        } else if (ptosSet2Local < ptosSet2Vis) {
            setsVisitante++;
        }

        if (ptosSet3Local > ptosSet3Vis) {
            setsLocal++;
        } else if (ptosSet3Local < ptosSet3Vis) {
            setsVisitante++;
        }

        if (side == 0) {
            return setsLocal;
        } else {
            return setsVisitante;
        }
    }

    /**
     * Maps players to their names in list order; a player with a null name adds a null entry.
     */
    public static List<String> getStringFromPlayers(List<Player> jugadoresPartido) {
        List<String> namesListPlayers = new ArrayList<>();
        Iterator<Player> i = jugadoresPartido.iterator();
        Player player;
        while (i.hasNext()) {
            player = i.next();
            namesListPlayers.add(player.getNombre());
        }

        return namesListPlayers;
    }

    /**
     * Returns the one-based position of delegado_campo inside the home team's combined staff
     * (staff, then cupo_staff), or 0 when delegado_campo is null or no member matches. Example:
     * staff [id 5, id 8], cupo_staff [id 3] and delegado_campo 3 return 3. Calling getTotalStaff
     * also rewrites each member's nombreTipo.
     */
    public int getPositionDelegado() {
        List<Player> staff = equipo_local.getTotalStaff();
        if (delegado_campo != null) {
            for (int i = 0; i < staff.size(); i++) {
                // The Long is unboxed here, so ids are compared by value, not by reference.
                if (staff.get(i).getId() == delegado_campo) {
                    return i + 1;
                }
            }
        }
        return 0;
    }

    /**
     * Same search as getPositionDelegado but with the home team's responsable id; 0 means none set
     * or not found.
     */
    public int getPositionResponsableLocal() {
        List<Player> staff = equipo_local.getTotalStaff();

        if (equipo_local.getResponsable() != null) {
            for (int i = 0; i < staff.size(); i++) {
                if (staff.get(i).getId() == equipo_local.getResponsable()) {
                    return i + 1;
                }
            }
        }
        return 0;
    }

    /**
     * Visitor counterpart of getPositionResponsableLocal.
     */
    public int getPositionResponsableVis() {
        List<Player> staff = equipo_visitante.getTotalStaff();

        if (equipo_visitante.getResponsable() != null) {
            for (int i = 0; i < staff.size(); i++) {
                if (staff.get(i).getId() == equipo_visitante.getResponsable()) {
                    return i + 1;
                }
            }
        }
        return 0;
    }

    /**
     * Players are updated before the report's timeout slots. A second run without clearing the
     * players puts a single exclusion into both exclusion slots, and repeated timeouts fill later
     * slots.
     */
    public void recargarMatch() {


        recargarPlayerTeam(equipo_local);
        recargarPlayerTeam(equipo_visitante);
        recargarActaExtendida();

    }

    /**
     * Fills acta_extendida from events that are not recorded on a single player.
     */
    private void recargarActaExtendida() {

        for (Event event : eventos) {

            switch ((int) event.getId_evento()) {
                // These are the ids actualizarEvento records on players, so this loop skips them.
                case 13:
                case 8:
                case 2:
                case 9:
                    continue;
                case 15:
                    if (event.getId_equipo() != equipo_local.getId()) {
                        if (event.getId_equipo() < equipo_visitante.getId()) {

                        } else if (event.getId_equipo() == equipo_visitante.getId()) {

                        } else {

                        }

                    }
                    break;
                // The time goes into the first empty one of three timeout slots for the team whose
                // id equals the event's team. Once all three are filled, further such events are
                // dropped, and events whose team matches neither side are ignored.
                case 0:
                    if (event.getId_equipo() == equipo_local.getId()) {
                        if (acta_extendida.getTiempo_muerto1_local() == null) {
                            acta_extendida.setTiempo_muerto1_local(event.getRealTimeString(duracion, 5));
                        } else {
                            if (acta_extendida.getTiempo_muerto2_local() == null) {
                                acta_extendida.setTiempo_muerto2_local(event.getRealTimeString(duracion, 5));
                            } else {
                                if (acta_extendida.getTiempo_muerto3_local() == null) {
                                    acta_extendida.setTiempo_muerto3_local(event.getRealTimeString(duracion, 5));
                                }
                            }
                        }
                    } else if (event.getId_equipo() == equipo_visitante.getId()) {
                        if (acta_extendida.getTiempo_muerto1_visitante() == null) {
                            acta_extendida.setTiempo_muerto1_visitante(event.getRealTimeString(duracion, 5));
                        } else {
                            if (acta_extendida.getTiempo_muerto2_visitante() == null) {
                                acta_extendida.setTiempo_muerto2_visitante(event.getRealTimeString(duracion, 5));
                            } else {
                                if (acta_extendida.getTiempo_muerto3_visitante() == null) {
                                    acta_extendida.setTiempo_muerto3_visitante(event.getRealTimeString(duracion, 5));
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Scans jugadores, cupo_adicional, staff and cupo_staff in turn and hands every event whose
     * player id equals the member's id to actualizarEvento. Events are applied in list order,
     * which decides which exclusion lands in which slot; all four lists must be non-null.
     */
    private void recargarPlayerTeam(Team equipo) {

        List<Player> jugadores = equipo.getJugadores();

        for (Player jugador : jugadores) {
            for (Event event : eventos) {
                if (event.getId_jugador() == jugador.getId()) {
                    actualizarEvento(jugador, event);
                }
            }
        }

        jugadores = equipo.getCupo_adicional();
        for (Player jugador : jugadores) {
            for (Event event : eventos) {
                if (event.getId_jugador() == jugador.getId()) {
                    actualizarEvento(jugador, event);
                }
            }
        }

        jugadores = equipo.getStaff();
        for (Player jugador : jugadores) {
            for (Event event : eventos) {
                if (event.getId_jugador() == jugador.getId()) {
                    actualizarEvento(jugador, event);
                }
            }
        }

        jugadores = equipo.getCupo_staff();
        for (Player jugador : jugadores) {
            for (Event event : eventos) {
                if (event.getId_jugador() == jugador.getId()) {
                    actualizarEvento(jugador, event);
                }
            }
        }

    }

    /**
     * Maps an event id to the Player field it sets: 2 to amonestacion, 8 to descalificacion, 9 to
     * descaliDirecta and 13 to an exclusion; any other id changes nothing. Each time comes from
     * event.getRealTimeDouble(duracion, 5).
     */
    private void actualizarEvento(Player jugador, Event event) {

        switch ((int) event.getId_evento()) {
            case 2:
                jugador.setAmonestacion(event.getRealTimeDouble(duracion, 5));
                break;
            case 8:
                jugador.setDescalificacion(event.getRealTimeDouble(duracion, 5));
                break;
            case 9:
                jugador.setDescaliDirecta(event.getRealTimeDouble(duracion, 5));
                break;
            case 13:
                // The first id-13 event fills exclusion1, and each later one overwrites
                // exclusion2, so with three such events exclusion2 ends up holding the third time.
                if (jugador.getExclusion1() != null) {
                    jugador.setExclusion2(event.getRealTimeDouble(duracion, 5));
                } else {
                    jugador.setExclusion1(event.getRealTimeDouble(duracion, 5));
                }
                break;
        }
    }

    private void insertDatosResultTime(Event event) {
    }

    /**
     * Null gives 0; non-numeric text throws NumberFormatException.
     */
    public int getPtsDerrotaMinibalonmano() {
        return ptsDerrotaMiniBalonmano != null ? Integer.parseInt(ptsDerrotaMiniBalonmano) : 0;
    }

    /**
     * Same parsing as getPtsDerrotaMinibalonmano, for the win points.
     */
    public int getPtsVictoriaMinibalonmano() {
        return ptsVictoriaMiniBalonmano != null ? Integer.parseInt(ptsVictoriaMiniBalonmano) : 0;
    }

    /**
     * Same parsing, for the draw points.
     */
    public int getPtsEmpateMiniBalonmano() {
        return ptsEmpateMiniBalonmano != null ? Integer.parseInt(ptsEmpateMiniBalonmano) : 0;
    }
}
