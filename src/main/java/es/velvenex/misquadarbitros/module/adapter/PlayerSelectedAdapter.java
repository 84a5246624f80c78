/*
 * Shows the selected players as round avatars in a RecyclerView, each one overlapping the previous
 * avatar through a negative start margin. The adapter keeps its own copy of the player list. The
 * constructor fills that copy, and setList replaces its contents and triggers a full redraw. Each
 * row inflates item_player_selected and binds its container and image with ButterKnife.
 * onBindViewHolder then sets the row's margin from its position and loads the photo through Glide.
 */
package es.velvenex.misquadarbitros.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvenex.misquadarbitros.GlideApp;
import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.helpers.ConstantsHelper;
import es.velvenex.misquadarbitros.helpers.pojos.Player;

import java.util.ArrayList;
import java.util.List;

public class PlayerSelectedAdapter extends RecyclerView.Adapter<PlayerSelectedAdapter.PartidosViewHolder> {

    List<Integer> listCambios = new ArrayList<>();

    private List<Player> playerList;
    private Context ctx;

    public PlayerSelectedAdapter(Context ctx, List<Player> playerList) {
        // Copies the list, so later changes to the caller's list do not reach the adapter until
        // setList is called.
        this.playerList = new ArrayList<>(playerList);
        this.ctx = ctx;
    }

    public void setList(List<Player> playerList) {
        if (this.playerList != null) {
            this.playerList.clear();
        } else {
            this.playerList = new ArrayList<>();
        }
        // Refills the same list object rather than replacing it; notifyDataSetChanged then makes
        // RecyclerView rebind every visible row.
        this.playerList.addAll(playerList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final PartidosViewHolder holder, final int position) {
        final Player player = playerList.get(position);

        // Overlap every avatar after the first one with the previous one
        if(position > 0) {
            // The cast holds only while contentPlayer's layout params are
            // RecyclerView.LayoutParams; any other type throws ClassCastException.
            RecyclerView.LayoutParams paramsRelative = (RecyclerView.LayoutParams) holder.contentPlayer.getLayoutParams();
            paramsRelative.setMarginStart(ConstantsHelper.convertDpToPixels(-10, ctx));
            // Setting the params again makes the view request a new layout; editing the margin on
            // the existing object alone would not.
            holder.contentPlayer.setLayoutParams(paramsRelative);
        } else {
            // A recycled holder may still carry the overlap.
            RecyclerView.LayoutParams paramsRelative = (RecyclerView.LayoutParams) holder.contentPlayer.getLayoutParams();
            paramsRelative.setMarginStart(0);
            holder.contentPlayer.setLayoutParams(paramsRelative);
        }


        // If the photo URL fails to load, the error request loads default_user2 and also crops it
        // to a circle, so the fallback keeps the same round shape.
        GlideApp.with(ctx)
                .load(player.getUrl_foto())
                .circleCrop()
                .error(
                        GlideApp.with(ctx)
                                .load(R.drawable.default_user2)
                                .circleCrop())
                .into(holder.imgLocal);

    }

    @Override
    public PartidosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself, but passing parent still
        // gives the row layout params from the list.
        View rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_selected, parent, false);

        return new PartidosViewHolder(rowItem);
    }

    @Override
    public int getItemCount() {
        return playerList.size();
    }

    public static class PartidosViewHolder extends RecyclerView.ViewHolder  {


        @BindView(R.id.contentPlayer)
        RelativeLayout contentPlayer;
        @BindView(R.id.imgPlayer)
        ImageView imgLocal;

        public PartidosViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }

}
