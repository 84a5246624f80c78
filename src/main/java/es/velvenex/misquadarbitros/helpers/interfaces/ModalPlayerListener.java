package es.velvenex.misquadarbitros.helpers.interfaces;

import es.velvenex.misquadarbitros.helpers.pojos.Player;

import java.util.List;

public interface ModalPlayerListener {

    /**
     * The players, their team's logo, and the position of the tapped player in the list.
     */
    void mostrarModalPlayer(List<Player> playerList, String teamLogo, int position);
}
