/*
 * Shows images from a list of Uris in a RecyclerView, one item_imagen cell each, and reports a tap
 * on an image to a DeleteImagenListener together with that cell's position. The adapter reads its
 * own copy of the Uris. setList replaces the contents and redraws every row.
 */
package es.velvenex.misquadarbitros.module.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import es.velvenex.misquadarbitros.GlideApp;
import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.helpers.interfaces.DeleteImagenListener;

import java.util.ArrayList;
import java.util.List;

public class ImagenesAdapter extends RecyclerView.Adapter<ImagenesAdapter.CabeceraViewHolder> {

    //Contexto usado para cargar las imagenes
    private Context ctx;
    //List de Uri que inicializamos en el constructor del adapter y de la que sacaremos cada imagen
    private List<Uri> uriList;
    private DeleteImagenListener listener;

    public ImagenesAdapter(Context context, List<Uri> uris, DeleteImagenListener listener) {
        // The list is copied, so the caller's list can change without affecting what is shown
        // until setList is called.
        this.uriList = new ArrayList<>(uris);
        this.ctx = context;
        this.listener = listener;
    }

    /**
     * A null argument leaves the list empty.
     */
    public void setList(List<Uri> dataFilter) {
        if (dataFilter != null) {
            uriList.clear();
            uriList.addAll(dataFilter);
        } else
            uriList = new ArrayList<>();

        this.notifyDataSetChanged();
    }

    @Override
    public ImagenesAdapter.CabeceraViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView;
        mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_imagen, parent, false);
        return new ImagenesAdapter.CabeceraViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final ImagenesAdapter.CabeceraViewHolder holder, final int position) {
        Uri uri = uriList.get(position);

        // Glide is given uri.getPath(), which is a path string rather than the Uri itself. Disk
        // caching is turned off for this request, and a failed load shows the launcher icon.
        GlideApp.with(ctx).load(uri.getPath())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.ic_launcher)
                .into(holder.imgCabecera);

        // Each bind sets a new click listener in place of the previous one. It reports the
        // position this bind received, that is, the index into the list as it was at bind time.
        holder.imgCabecera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deleteImagen(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return uriList.size();
    }


    //Creación del ViewHolder con la referencia a la imagen que se muestra
    static class CabeceraViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageCabecereaCard)
        ImageView imgCabecera;

        CabeceraViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
