package es.velvenex.misquadarbitros.module.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import es.velvenex.misquadarbitros.helpers.pojos.TipoDeporte;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter over the sports a user can log in for. Each row shows the sport's text and
 * getItem returns the TipoDeporte itself, so the spinner's selected item can be cast to it.
 */
public class SpinerTypeAdapter extends BaseAdapter {

    private final List<TipoDeporte> list = new ArrayList<>();

    public SpinerTypeAdapter(List<TipoDeporte> list) {
        if (list != null) {
            this.list.addAll(list);
        }
    }

    /**
     * Replaces the rows with a copy of the given list and refreshes the spinner.
     */
    public void setList(List<TipoDeporte> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TipoDeporte getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindText(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindText(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bindText(int position, View convertView, ViewGroup parent, int layout) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }
        ((TextView) view).setText(getItem(position).getTxtDeporte());
        return view;
    }
}
