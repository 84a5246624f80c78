/*
 * Shows a list of referees in a RecyclerView, one item_arbitro row per entry, each with a name, a
 * role and a circular photo. Rows alternate between a left and a right layout by position. Both
 * layouts are filled on every bind, and only their visibility decides which one shows. The adapter
 * reads its own copy of the list, which setList replaces before a full redraw, so positions always
 * index that copy.
 */
package es.velvenex.misquadarbitros.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvenex.misquadarbitros.GlideApp;
import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.helpers.ConstantsHelper;
import es.velvenex.misquadarbitros.helpers.pojos.Arbitro;

import java.util.ArrayList;
import java.util.List;

// Clase Adapter para cargar la informacion de cada arbitro
public class ArbitroAdapter extends RecyclerView.Adapter<ArbitroAdapter.PartidosViewHolder> {

    List<Integer> listCambios = new ArrayList<>();
    //Contexto usado para cargar las imagenes
    private Context ctx;
    //List objeto Arbitro que inicializamos en el constructor del adapter y del que sacaremos la informacion de cada arbitro
    private List<Arbitro> arbitroList;
    private String teamLogo;

    public ArbitroAdapter(Context context, List<Arbitro> arbitros) {
        // The caller's list is copied, so later changes to it are not shown until setList is
        // called.
        this.arbitroList = new ArrayList<>(arbitros);
        this.ctx = context;
    }

    /**
     * Clears and refills the same list object, then notifyDataSetChanged rebinds every visible
     * row. dataFilter must not be null, because addAll is called on it.
     */
    public void setList(List<Arbitro> dataFilter) {
        if (arbitroList != null) {
            arbitroList.clear();
        } else
            arbitroList = new ArrayList<>();
        arbitroList.addAll(dataFilter);

        this.notifyDataSetChanged();
    }

    @Override
    public ArbitroAdapter.PartidosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView;
        mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_arbitro, parent, false);
        return new ArbitroAdapter.PartidosViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final ArbitroAdapter.PartidosViewHolder holder, int position) {
        final Arbitro arbitro = arbitroList.get(position);
        // Even positions show the left block and hide the right one, and odd positions do the
        // reverse. For example, 0 is left, 1 is right and 2 is left.
        if (position % 2 == 0) {
            holder.contentArb.setVisibility(View.VISIBLE);
            holder.contentArbRight.setVisibility(View.GONE);
        } else {
            holder.contentArb.setVisibility(View.GONE);
            holder.contentArbRight.setVisibility(View.VISIBLE);
        }
        holder.txtNombreArb.setText(ConstantsHelper.capitalize(arbitro.getNombre()));
        holder.txtDescArb.setText(arbitro.getRol());
        // Glide loads the photo URL with a circle crop. If that load fails, a second request shows
        // the default_user2 drawable, also cropped to a circle.
        GlideApp.with(ctx)
                .load(arbitro.getUrl_foto())
                .error(
                        GlideApp.with(ctx)
                                .load(R.drawable.default_user2)
                                .circleCrop())
                .circleCrop().into(holder.imgArb);

        // Both blocks are bound on every call, so whichever side the visibility step left showing
        // carries this referee's data.
        holder.txtNombreArbRight.setText(ConstantsHelper.capitalize(arbitro.getNombre()));
        holder.txtDescArbRight.setText(arbitro.getRol());
        GlideApp.with(ctx)
                .load(arbitro.getUrl_foto())
                .error(
                        GlideApp.with(ctx)
                                .load(R.drawable.default_user2)
                                .circleCrop())
                .circleCrop().into(holder.imgArbRight);
    }

    @Override
    public int getItemCount() {
        return arbitroList.size();
    }


    //Creación del ViewHolder con las referencias a las vistas de cada arbitro,
    // en este caso imagen, nombre y rol, tanto en la version izquierda como en la derecha
    public static class PartidosViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgArb)
        ImageView imgArb;
        @BindView(R.id.txtNombreArb)
        TextView txtNombreArb;
        @BindView(R.id.txtDescArb)
        TextView txtDescArb;
        @BindView(R.id.contentArb)
        RelativeLayout contentArb;
        @BindView(R.id.imgArbRight)
        ImageView imgArbRight;
        @BindView(R.id.txtNombreArbRight)
        TextView txtNombreArbRight;
        @BindView(R.id.txtDescArbRight)
        TextView txtDescArbRight;
        @BindView(R.id.contentArbRight)
        RelativeLayout contentArbRight;

        public PartidosViewHolder(View v) {
            super(v);
            // Fills the @BindView fields from v, and this must happen before onBindViewHolder uses
            // them.
            ButterKnife.bind(this, v);
        }
    }

}
