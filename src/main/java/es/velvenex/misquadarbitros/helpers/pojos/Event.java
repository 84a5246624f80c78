/*
 * Read-only record tied to a partido, jugador and equipo, with minuto and bloque held as text.
 * getRealTimeDouble parses minuto through ConstantsHelper.timeToDouble, and getRealTimeString
 * formats that number back through ConstantsHelper.timeToString. The duracion and certainDuration
 * arguments are passed along but not used.
 */
package es.velvenex.misquadarbitros.helpers.pojos;

import es.velvenex.misquadarbitros.helpers.ConstantsHelper;

public class Event {
    private long id;
    /**
     * The ids are primitive longs, so a missing key reads as 0 and cannot be told apart from a
     * real 0.
     */
    private long id_partido;
    private long id_jugador;
    private String evento;
    private String minuto;
    private String bloque;
    private long id_evento;
    private long id_equipo;
    private String campo;
    /**
     * Primitive as well; absent values read as 0.
     */
    private long id_estado_evento;
    private long numero_gol_playa;

    public long getId() {
        return id;
    }

    public long getId_partido() {
        return id_partido;
    }

    public long getId_jugador() {
        return id_jugador;
    }

    public String getEvento() {
        return evento;
    }

    public String getMinuto() {
        return minuto;
    }

    public String getBloque() {
        return bloque;
    }

    public long getId_evento() {
        return id_evento;
    }

    public long getId_equipo() {
        return id_equipo;
    }

    public String getCampo() {
        return campo;
    }

    public long getId_estado_evento() {
        return id_estado_evento;
    }

    public long getNumero_gol_playa() {
        return numero_gol_playa;
    }

    /**
     * Every block, known or not, leaves the offset at 0, so the result is always the parsed
     * minute; duracion and certainDuration have no effect. A null bloque throws in the switch.
     */
    public Double getRealTimeDouble(long duracion, int certainDuration){
        long dur = 0;
        // todos los bloques usan el minuto sin desplazamiento
        switch (bloque){
            case "finalizado":
            case "prórroga segunda parte":
            case "descanso prórroga":
            case "primera parte":
            case "calentamiento":
            case "final":
            case "penaltis":
            case "descanso":
            case "segunda parte":
            case "previa prórroga":
            case "prórroga primera parte":
            default:
                break;
        }

        // With dur fixed at 0, the result is exactly what timeToDouble makes of minuto, so any
        // change in how minuto is read has to happen in that helper.
        return ConstantsHelper.timeToDouble(minuto) + dur;
    }

    public String getRealTimeString(long duracion, int certainDuration){
        // Because it goes through getRealTimeDouble, this also throws for a null bloque, even
        // though the string result does not depend on bloque.
        return ConstantsHelper.timeToString(getRealTimeDouble(duracion, certainDuration));
    }

}
