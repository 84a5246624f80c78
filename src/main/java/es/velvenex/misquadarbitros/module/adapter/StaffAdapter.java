/*
 * Lists the players of one team in a RecyclerView with sticky headers that group consecutive
 * players sharing a role name. The constructor and setList copy the players, store the team logo
 * and side flag, and rebuild listCambios, the indexes where the role name changes. getHeaderId
 * reads that list to give each row a group number, and onBindHeaderViewHolder titles each group.
 * Rows show photo, position, name and role label from the player and the roles held by RESTHelper.
 * A tap hands the whole list, the logo and the row position to the ModalPlayerListener.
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

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.bumptech.glide.request.RequestOptions;
import com.lid.lib.LabelTextView;

import es.velvenex.misquadarbitros.GlideApp;
import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.helpers.ConstantsHelper;
import es.velvenex.misquadarbitros.helpers.RESTHelper;
import es.velvenex.misquadarbitros.helpers.interfaces.ModalPlayerListener;
import es.velvenex.misquadarbitros.helpers.pojos.Player;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.PartidosViewHolder> implements StickyHeaderAdapter<StaffAdapter.HeaderHolder> {

    List<Integer> listCambios = new ArrayList<>();

    private List<Player> playerList;
    private String teamLogo;
    private Context ctx;
    private boolean isLocal;
    private ModalPlayerListener listener;

    public StaffAdapter(Context ctx, List<Player> playerList, String logo, boolean isLocal, ModalPlayerListener listener) {
        this.playerList = new ArrayList<>(playerList);
        this.ctx = ctx;
        this.teamLogo = logo;
        this.isLocal = isLocal;
        this.listener = listener;
        // Must run after the list is filled, since it reads playerList; without it getHeaderId
        // would work from an empty list of change points.
        cargarDatosListCambios();
    }

    public void setList(List<Player> playerList, String logo, boolean isLocal) {
        if (this.playerList != null) {
            this.playerList.clear();
        } else {
            this.playerList = new ArrayList<>();
        }
        this.playerList.addAll(playerList);
        this.teamLogo = logo;
        this.isLocal = isLocal;
        cargarDatosListCambios();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final PartidosViewHolder holder, final int position) {
        final Player player = playerList.get(position);

        // A non-null ali_tipo shows the photo in colour with that role's acronym in the label;
        // otherwise the photo is greyscaled and the label hidden.
        if (player.getAli_tipo() != null) {
            GlideApp.with(ctx)
                    .load(player.getUrl_foto())
                    .error(R.drawable.default_user2)
                    .into(holder.imgLocal);
            holder.txtLabel.setVisibility(View.VISIBLE);
            // Roles may not be loaded yet; the label is then left empty.
            if(RESTHelper.getInstance().getRoles() != null)
                holder.txtLabel.setLabelText(RESTHelper.getInstance().getRoles().getAcronimoByNombre(player.getAli_tipo()));
            else
                holder.txtLabel.setLabelText("");
        } else {

            GlideApp.with(ctx)
                    .load(player.getUrl_foto())
                    .apply(RequestOptions.bitmapTransform(new GrayscaleTransformation()))
                    .error(R.drawable.default_user2)
                    .into(holder.imgLocal);
            holder.txtLabel.setVisibility(View.GONE);
        }

        // Without roles or id_tipo the position text is cleared, so a recycled row does not show
        // its previous text.
        if(RESTHelper.getInstance().getRoles() != null && player.getId_tipo() != null)
            holder.txtPosPlayer.setText(ctx.getString(R.string.rol_defecto) + ConstantsHelper.capitalize(RESTHelper.getInstance().getRoles().getNombreById(player.getId_tipo())));
        else
            holder.txtPosPlayer.setText("");
        holder.txtNamePlayer.setText(ConstantsHelper.capitalize(player.getNombre()));

        // The listener is replaced on every bind, so a recycled row opens the player it now shows.
        holder.contentPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.mostrarModalPlayer(playerList, teamLogo, position);
            }
        });
    }

    @Override
    public PartidosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The layout is picked by isLocal when the holder is created: item_player_plantilla for
        // true, item_player_plan_right for false.
        View rowItem = isLocal ?
                inflater.inflate(R.layout.item_player_plantilla, parent, false) :
                inflater.inflate(R.layout.item_player_plan_right, parent, false);

        return new PartidosViewHolder(rowItem);
    }

    @Override
    public int getItemCount() {
        return playerList.size();
    }

    @Override
    public long getHeaderId(final int position) {
        // Walks the change points in order: cont counts the groups passed, and the first change
        // index at or after position closes the group that holds it. Example with roles
        // A,A,A,B,B,B,C,C: listCambios is [2,5]. Position 1 gives 0. Position 3 skips 2 and stops
        // at 5, giving 1. Position 6 passes both and falls out of the loop with 2. With no change
        // points every row gets 0, a single header.
        int ultimo = 0;
        int cont = 0;
        for (Integer rango : listCambios) {
            if (ultimo <= position && rango >= position) {
                return cont;
            } else {
                cont++;
            }
            ultimo = rango;
        }
        return cont;
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, final int position) {
        // An item position is passed here. Every position in a group shares one role name, so any
        // of them yields the group's title.
        viewholder.titulo.setText(playerList.get(position).getNombreTipo());
    }

    // Stores the positions where the next player has a different role
    private void cargarDatosListCambios() {
        // Cleared first because setList reuses the same adapter; otherwise old change points would
        // remain.
        listCambios.clear();

        for (int cont = 0; cont < playerList.size(); cont++) {
            // The last player has no successor to compare with, so the final group needs no entry,
            // and getHeaderId gives it the count of changes.
            if (cont + 1 < playerList.size()) {
                // Every player but the last must have a non-null getNombreTipo, or equals throws
                // NullPointerException. Only adjacent players are compared, so a role that appears
                // again later forms a new group.
                if (!playerList.get(cont).getNombreTipo().equals(playerList.get(cont + 1).getNombreTipo())) {
                    listCambios.add(cont);
                }
            }
        }
    }


    public static class PartidosViewHolder extends RecyclerView.ViewHolder  {


        @BindView(R.id.contentPlayer)
        RelativeLayout contentPlayer;
        @BindView(R.id.imgPlayer)
        ImageView imgLocal;
        @BindView(R.id.txtPosPlayer)
        TextView txtPosPlayer;
        @BindView(R.id.txtNamePlayer)
        TextView txtNamePlayer;
        @BindView(R.id.txtLabel)
        LabelTextView txtLabel;

        public PartidosViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textHeader)
        TextView titulo;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

}
