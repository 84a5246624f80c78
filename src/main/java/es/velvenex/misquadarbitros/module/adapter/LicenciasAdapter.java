package es.velvenex.misquadarbitros.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.helpers.ConstantsHelper;

import java.util.ArrayList;
import java.util.List;

// Adapte que cargara el panel con las licencias de terceros
public class LicenciasAdapter extends RecyclerView.Adapter<LicenciasAdapter.LicecenciaHolder> {

    //  Objeto that.
    private Context ctx;
    //List objeto String que inicializamos en el constructor del adapter y de la que sacaremos las licencias
    private List<String> textList;

    /**
     * Copies the incoming list of texts; ctx is stored but not read in this class.
     */
    public LicenciasAdapter(Context ctx, List<String> licencias) {
        textList = new ArrayList<>(licencias);
        this.ctx = ctx;
    }

    /**
     * A null argument leaves the list empty.
     */
    public void setList(List<String> dataFilter) {
        if (dataFilter != null) {
            textList.clear();
            textList.addAll(dataFilter);
        } else
            textList = new ArrayList<>();

        this.notifyDataSetChanged();
    }

    @Override
    public LicecenciaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView;
        mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_licencia, parent, false);
        return new LicecenciaHolder(mView);
    }

    // Sobre escribir es metodo para ponerlo, debido al posicion del array coloca la licencia
    @Override
    public void onBindViewHolder(final LicecenciaHolder holder, int position) {
        // Each text goes through ConstantsHelper.formatText before it is shown.
        String text = textList.get(position);
        holder.textLicencia.setText(ConstantsHelper.formatText(text));
    }

    @Override
    public int getItemCount() {
        return textList.size();
    }


    //Cración del ViewHolder que es la matriz con las referencias al hacer watchers para cargar el text necesario,
    static class LicecenciaHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textLicencia)
        TextView textLicencia;

        LicecenciaHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
