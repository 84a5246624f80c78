package es.velvenex.misquadarbitros.module.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import es.velvenex.misquadarbitros.helpers.pojos.Player;
import es.velvenex.misquadarbitros.module.fragment.PlayerFragment;

import java.util.List;

public class PagerPlayerAdapter extends FragmentStatePagerAdapter {

    private List<Player> playerList;
    private String logoTeam;
    private boolean isStaff;
    //Constructor que inicializa los valores del pager, nos pasaran una list y un string con la ruta del logo
    public PagerPlayerAdapter(FragmentManager fm, String logo, List<Player> players, boolean staff) {
        super(fm);
        this.logoTeam =logo;
        this.playerList = players;
        this.isStaff = staff;

    }

    @Override
    //metodo que devuelve el fragment de cada posicion, con el logo del equipo y los datos de un jugador
    public Fragment getItem(int i) {
       // Each page gets one player plus the shared logo and staff flag.
       return PlayerFragment.newInstance(playerList.get(i), logoTeam, isStaff);
    }

    @Override
    //tamaño de la lista de jugadores
    public int getCount() {
        return playerList.size();
    }

}
