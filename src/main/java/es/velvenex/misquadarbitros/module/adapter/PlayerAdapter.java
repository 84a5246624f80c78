/*
 * Lists a team's players, one row each, with sticky headers that group consecutive players by type
 * name. The adapter keeps a copy of the player list. Whenever the list is set, it recomputes
 * listCambios, the last index of each type group except the final one. getHeaderId maps a position
 * to its group number through that list, and onBindHeaderViewHolder labels the header with the
 * type of the player at the given position. isLocal picks one of two row layouts, and tapping a
 * row passes the whole list, the team logo and the position to the ModalPlayerListener.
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
import es.velvenex.misquadarbitros.helpers.interfaces.ModalPlayerListener;
import es.velvenex.misquadarbitros.helpers.pojos.Player;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.PartidosViewHolder> implements StickyHeaderAdapter<PlayerAdapter.HeaderHolder> {

    private List<Player> playerList;
    List<Integer> listCambios = new ArrayList<>();

    private ModalPlayerListener listener;
    private boolean isLocal;
    private Context ctx;
    private String teamLogo;

    public PlayerAdapter(Context context, List<Player> playerList, String logo, boolean isLocal,ModalPlayerListener listener) {
        this.playerList = new ArrayList<>(playerList);
        this.ctx = context;
        this.teamLogo = logo;
        this.isLocal = isLocal;
        this.listener = listener;
        cargarDatosListCambios();
    }

    public void setList(List<Player> dataList, String logo, boolean isLocal){
        if(playerList!= null){
            playerList.clear();
        } else {
            playerList = new ArrayList<>();
        }

        playerList.addAll(dataList);
        this.teamLogo = logo;
        this.isLocal = isLocal;
        cargarDatosListCambios();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PartidosViewHolder holder, int position) {

        final Player player = playerList.get(position);

        // Players with a dorsal get a colour photo and a visible label. Others get a grayscale
        // photo and the label is hidden, which also clears it on a recycled row.
        if (player.getAli_dorsal() != null){
            GlideApp.with(ctx)
                    .load(player.getUrl_foto())
                    .error(R.drawable.default_user2)
                    .into(holder.imgLocal);
            holder.txtLabel.setVisibility(View.VISIBLE);
            holder.txtLabel.setLabelText(player.getAli_dorsal());
        }else {
            GlideApp.with(ctx)
                    .load(player.getUrl_foto())
                    .apply(RequestOptions.bitmapTransform(new GrayscaleTransformation()))
                    .error(R.drawable.default_user2)
                    .into(holder.imgLocal);
            holder.txtLabel.setVisibility(View.GONE);
        }

        // The localized position prefix is joined directly to the capitalized position name.
        holder.txtPosPlayer.setText(ctx.getString(R.string.pos) + ConstantsHelper.capitalize(player.getPosicion()));
        holder.txtNamePlayer.setText(ConstantsHelper.capitalize(player.getNombre()));
        holder.contentPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position from this bind; setList redraws every row, so it stays in step
                // with the list.
                listener.mostrarModalPlayer(playerList, teamLogo, position);
            }
        });
    }

    @Override
    public PartidosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View itemView;
        // Local team rows use item_player_plantilla and the other team item_player_plan_right,
        // chosen from isLocal when the row is created.
        if(isLocal) {
            itemView = inflater.inflate(R.layout.item_player_plantilla, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.item_player_plan_right, parent, false);
        }

        return new PartidosViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return playerList.size();
    }

    public static class PartidosViewHolder extends RecyclerView.ViewHolder {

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

    @Override
    public long getHeaderId(int position) {

        // Trace with listCambios [1, 4]: position 1 gives 0, position 2 passes 1 and returns 1,
        // position 5 matches nothing and returns 2. An empty list gives 0 for every position.
        int count=0;
        int previous = 0;
        for(Integer header: listCambios){
            if (previous <= position && header >= position){
                return count;
            }
            count++;
            previous = header;
        }
        return count;
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // The header takes its text from the type of the player at the given position.
        holder.titulo.setText(playerList.get(position).getNombreTipo());
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textHeader)
        TextView titulo;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void cargarDatosListCambios(){
        listCambios.clear();
        // Each player is compared with the next one, so the last index is never added and the
        // final group relies on getHeaderId's fallthrough count.
        for (int i = 0; i < playerList.size(); i++){
            // A boundary is the last index of each type group. Example: types A, A, B give [1].
            if (i + 1 < playerList.size()) {
                if(!playerList.get(i).getNombreTipo().equals(playerList.get(i + 1).getNombreTipo())){
                    listCambios.add(i);
                }
            }
        }

    }

}
