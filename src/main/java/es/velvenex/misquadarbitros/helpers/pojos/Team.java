/*
 * Holds one team's name, crest, category, responsable id and four member lists. getTotalPlayer and
 * getTotalStaff build combined lists, tag each member's nombreTipo with the list it came from and
 * cache the result in a field. The selected-member filters read that cache, so the matching build
 * must run first. Staff lookups by position or id rebuild the combined staff list on every access.
 */
package es.velvenex.misquadarbitros.helpers.pojos;

import es.velvenex.misquadarbitros.helpers.ConstantsHelper;

import java.util.ArrayList;
import java.util.List;

public class Team {

    private long id;
    private List<Player> staff;
    private List<Player> totalStaff;
    private List<Player> cupo_staff;
    private List<Player> jugadores;
    private List<Player> cupo_adicional;
    private List<Player> totalPlayers;
    private String nombre;
    private String escudo;
    private String categoria;
    private Long responsable;

    public String getNombre() {
        // The stored name passes through ConstantsHelper.capitalize before being returned.
        return ConstantsHelper.capitalize(nombre);
    }

    /**
     * A null categoria reads as an empty string.
     */
    public String getCategoria() {
        return categoria != null ? categoria : "";
    }

    public Long getResponsable() {
        return responsable;
    }

    public String getEscudo() {
        return escudo;
    }

    public long getId() {
        return id;
    }

    public List<Player> getJugadores() {
        return jugadores;
    }

    public List<Player> getCupo_adicional() {
        return cupo_adicional;
    }

    public List<Player> getStaff() {
        return staff;
    }

    public List<Player> getCupo_staff() {
        return cupo_staff;
    }


    public void setResponsable(Long responsable) {
        this.responsable = responsable;
    }

    /**
     * Builds a new list on each call, staff first and then cupo_staff. It overwrites nombreTipo on
     * the shared Player objects and replaces the cached totalStaff, and both source lists must be
     * non-null.
     */
    public List<Player> getTotalStaff() {
        totalStaff = new ArrayList<>();
        for (Player player : staff) {
            player.setNombreTipo("Staff");
            totalStaff.add(player);
        }

        for (Player player : cupo_staff) {
            player.setNombreTipo("Cupo adicional");
            totalStaff.add(player);
        }

        return totalStaff;
    }

    /**
     * Filters the list from the last getTotalStaff call, keeping members with a non-null ali_tipo;
     * that call must have run first.
     */
    public List<Player> getTotalStaffSeledted(){
        List<Player> selectedStaff = new ArrayList<>();
        for (Player player : totalStaff){
            if(player.getAli_tipo() != null){
                selectedStaff.add(player);
            }
        }
        return selectedStaff;
    }

    /**
     * jugadores first, then cupo_adicional, each member tagged and the result cached in
     * totalPlayers.
     */
    public List<Player> getTotalPlayer() {
        totalPlayers = new ArrayList<>();
        for (Player player : jugadores) {
            player.setNombreTipo("Jugadores");
            totalPlayers.add(player);
        }

        for (Player player : cupo_adicional) {
            player.setNombreTipo("Cupo adicional");
            totalPlayers.add(player);
        }

        return totalPlayers;
    }

    /**
     * Filters the cache from the last getTotalPlayer call, keeping players with a non-null
     * ali_dorsal.
     */
    public List<Player> getTotalPlayersSeledted() {
        List<Player> selectedPlayers = new ArrayList<>();
        for (Player player : totalPlayers) {
            if (player.getAli_dorsal() != null ) {
                selectedPlayers.add(player);
            }
        }
        return selectedPlayers;
    }


  /**
   * pos is a zero-based index, unlike Match's one-based positions: with staff [A, B] and
   * cupo_staff [C], C sits at pos 2 here but at position 3 in Match. An out-of-range pos throws
   * IndexOutOfBoundsException.
   */
  public Long getIdPlayerFromTotalStaff(int pos) {
      if (getTotalStaff().get(pos) != null) {
          return getTotalStaff().get(pos).getId();
      }
      return null;
  }

  public Player getPlayerFromTotalStaffByPosition(int pos) {
      if (getTotalStaff().get(pos) != null) {
          return getTotalStaff().get(pos);
      }
      return null;
  }

    /**
     * Linear search that returns the first member with the id, or null; each getTotalStaff call
     * inside the loop rebuilds the list.
     */
    public Player getPlayerFromTotalStaffById(long id) {
        for (int i = 0; i < getTotalStaff().size(); i++) {
            if (getTotalStaff().get(i).getId() == id) {
                return getTotalStaff().get(i);
            }
        }
        return null;
    }

}
