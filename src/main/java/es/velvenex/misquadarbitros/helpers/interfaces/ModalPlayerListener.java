package es.velvenex.misquadarbitros.helpers.interfaces;

import es.velvenex.misquadarbitros.helpers.pojos.Player;

import java.util.List;

public interface ModalPlayerListener {

    /**
     * The players, a position label, and whether the side is home or away as an int.
     */
    void mostrarModalPlayer(List<Player> array, String pos, int localVisitante);
}
