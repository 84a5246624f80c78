/*
 * Supplies five fragment pages to a ViewPager through FragmentStatePagerAdapter and keeps a map
 * from each position to the fragment currently attached there. instantiateItem records each
 * fragment the base class returns, and destroyItem removes it. getRegisteredFragment therefore
 * returns a live page, or null when that position is not held.
 */
package es.velvenex.misquadarbitros.module.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import es.velvenex.misquadarbitros.module.fragment.ActaBasicoFragment;
import es.velvenex.misquadarbitros.module.fragment.EventFragment;
import es.velvenex.misquadarbitros.module.fragment.PlantillaFragment;
import es.velvenex.misquadarbitros.module.fragment.StaffTecnicoFragment;

public class PagerActaAdapter extends FragmentStatePagerAdapter {

    private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

    // Constructor que ajuda a crear el pager y hacer las notificacions
    public PagerActaAdapter(FragmentManager fm) {
        super(fm);
        notifyDataSetChanged();

    }

    @Override
    // Metodo para añadir cada fragment segun la posicion l
    public Fragment getItem(int i) {
        // Positions 0 and 4 each get a fresh ActaBasicoFragment. Any position outside 0..4 yields
        // null, and getCount's fixed 5 keeps such positions from being requested.
        switch (i) {
            case 0:
                return ActaBasicoFragment.newInstance();
            case 1:
                return StaffTecnicoFragment.newInstance();
            case 2:
                return PlantillaFragment.newInstance();
            case 3:
                return EventFragment.newInstance();
            case 4:
                return ActaBasicoFragment.newInstance();
        }
        return null;
    }

    @Override
    //Establecemos los fragments
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment restored from saved state rather than a new one from
        // getItem, so the map is filled here and not in getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    // metdo para destruir los fragments
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    // Obtenemos los fragments para cada posicion
    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    @Override
    //tamaño del pager
    public int getCount() {
        return 5;
    }

}
