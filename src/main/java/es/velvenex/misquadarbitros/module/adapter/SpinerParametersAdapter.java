package es.velvenex.misquadarbitros.module.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import es.velvenex.misquadarbitros.helpers.pojos.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter over a parameter list with a "--" row at position 0 meaning "no choice".
 * Position p (p >= 1) is the parameter at index p - 1 of the given list, which is the offset
 * InitialResponse's findId...ByPosition and findPosition...ById (+1) rely on.
 */
public class SpinerParametersAdapter extends BaseAdapter {

    private final List<Parameter> list = new ArrayList<>();

    public SpinerParametersAdapter(List<Parameter> params) {
        list.add(new Parameter(0, "--"));
        if (params != null) {
            list.addAll(params);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Position 0 returns the "--" placeholder (id 0); other positions return the caller's
     * parameter at position - 1.
     */
    @Override
    public Parameter getItem(int position) {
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
        ((TextView) view).setText(getItem(position).getConcepto());
        return view;
    }
}
