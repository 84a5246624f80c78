/*
 * Shows a list of matches as swipeable rows, each with category, date, team names, crests and
 * either a score or a no-result text. The adapter keeps its own copy of the list, which setList
 * replaces. onBindViewHolder reads the match at a position, sets visibility and whether the row
 * can be swiped, and attaches click handlers. These handlers hand the match to RESTHelper and
 * MainActivity, or to the ModalArbitrosListener. A shared swipe item manager tracks the open rows,
 * and the holder also uses it to play a one-time swipe hint on row 0. The context is cast to
 * MainActivity for preferences and fragment loading, so it must be one.
 */
package es.velvenex.misquadarbitros.module.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

import es.velvenex.misquadarbitros.GlideApp;
import es.velvenex.misquadarbitros.MainActivity;
import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.helpers.ConstantsHelper;
import es.velvenex.misquadarbitros.helpers.RESTHelper;
import es.velvenex.misquadarbitros.helpers.interfaces.ModalArbitrosListener;
import es.velvenex.misquadarbitros.helpers.pojos.Match;

import java.util.ArrayList;
import java.util.List;

public class PartidosPendientesAdapter extends RecyclerSwipeAdapter<PartidosPendientesAdapter.PendienteHolder> {

    /**
     * Tracks which swipe rows are open; every bind registers its row here, and the holder's hint
     * opens and closes item 0 through it.
     */
    private SwipeItemRecyclerMangerImpl mItemManger;
    private List<Match> partidosPendientes;
    private ModalArbitrosListener listener;
    /**
     * Starts true and is cleared once the hint has started, so rebinding row 0 later does not
     * replay it for this adapter.
     */
    private boolean isHelp = true;
    /**
     * Static, so every instance shares it and each constructor overwrites it; the static nested
     * holder reads it for colours.
     */
    private static Context ctx;
    /**
     * Chooses the screen a tap on the result area opens: 0 loads fragment 4, 1 loads fragment 6,
     * any other value loads nothing.
     */
    private int type;

    public PartidosPendientesAdapter(Context context, List<Match> listFav, int type, ModalArbitrosListener listener) {
        // The caller's list is copied, so later changes to it reach the adapter only through
        // setList.
        this.partidosPendientes = new ArrayList<>(listFav);
        this.ctx = context;
        this.listener = listener;
        this.mItemManger = new SwipeItemRecyclerMangerImpl(this);
        this.type = type;
    }

    /**
     * Non-null data replaces the contents in place; null leaves an empty list. In both cases every
     * row is redrawn.
     */
    public void setList(List<Match> data){
        if (data != null){
            partidosPendientes.clear();
            partidosPendientes.addAll(data);
        } else {
            partidosPendientes = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getSwipeLayoutResourceId(int position){
        return R.id.swipeLayout;
    }

    @Override
    public void onBindViewHolder(PendienteHolder holder, int position) {

        final Match match = partidosPendientes.get(position);

        mItemManger.bindView(holder.itemView, position);

        // The hint runs only when row 0 is a beach match. It uses 6 open/close cycles while the
        // "mostrarAyuda" preference is true or missing, and 2 otherwise.
        if (position == 0 && match.isPlaya() && isHelp){
            boolean firstTutorial = ((MainActivity)ctx).getSquadPref().getBoolean("mostrarAyuda", true);
            int num_vueltas = 2;
            if (firstTutorial) {
                num_vueltas = 6;
            }
            holder.mostrarAyuda(num_vueltas, mItemManger);
            isHelp = false;
        }

        // Regular matches show their category. Beach matches overwrite it just below with the
        // capitalized field name.
        holder.txtCategoria.setText(match.getCategoria());

        if (match.isPlaya()){
            holder.txtCategoria.setText(ConstantsHelper.capitalize(match.getCampo().getNombre()));
            holder.iconBeach.setVisibility(View.VISIBLE);
        }else {
            holder.iconBeach.setVisibility(View.GONE);
        }

        holder.txtFechaPartido.setText(ConstantsHelper.fechaFormat(match.getFecha()));

        holder.localNameTextView.setText(ConstantsHelper.formatText(match.getLocal()));
        holder.visNameTextView.setText(ConstantsHelper.formatText(match.getVisitante()));

        // Both scores must be present to show a result; if either is null the row takes the
        // no-result branch.
        if (match.getResultado_local() != null && match.getResultado_visitante() != null){
            holder.textResultadoVis.setVisibility(View.VISIBLE);
            holder.textResultadoLocal.setVisibility(View.VISIBLE);
            holder.sepResult.setVisibility(View.VISIBLE);

            holder.texteFecha.setVisibility(View.GONE);
            if (match.isPlaya()){
                holder.swipeLayout.setSwipeEnabled(true);
                holder.iconBeach.setVisibility(View.VISIBLE);
                holder.imgWhistle.setVisibility(View.VISIBLE);

                // Beach scores come from calcularResultPartidoPlaya for side 0 (local) and side 1
                // (visitor), and swiping stays on so the whistle remains reachable.
                holder.setTextResultado(match.calcularResultPartidoPlaya(0), match.calcularResultPartidoPlaya(1));
            } else {
                // A null flag or any value other than "1" (ignoring case) counts as a regular
                // match; Integer.parseInt throws if a score is not a whole number.
                if (match.isMiniBalonmano == null || !match.isMiniBalonmano.equalsIgnoreCase("1")){
                    holder.swipeLayout.setSwipeEnabled(false);
                    holder.imgWhistle.setVisibility(View.GONE);
                    holder.iconBeach.setVisibility(View.GONE);
                    int localScore = match.getResultado_local() != null ? Integer.parseInt(match.getResultado_local()) : 0;
                    int visScore = match.getResultado_visitante() != null ? Integer.parseInt(match.getResultado_visitante()) : 0;
                    holder.setTextResultado(localScore, visScore);
                } else {
                    holder.swipeLayout.setSwipeEnabled(false);
                    holder.imgWhistle.setVisibility(View.GONE);
                    holder.iconBeach.setVisibility(View.GONE);
                    // Mini handball shows its separate point fields, and a null point field counts
                    // as 0.
                    int localScore = match.ptsLocalMiniBalonmano != null ? Integer.parseInt(match.ptsLocalMiniBalonmano) : 0;
                    int visScore = match.ptsVisitanteMiniBalonmano != null ? Integer.parseInt(match.ptsVisitanteMiniBalonmano) : 0;
                    holder.setTextResultado(localScore, visScore);
                }
            }
        } else {
            // A recycled row may come from a finished match that hid these.
            holder.swipeLayout.setSwipeEnabled(true);
            holder.imgWhistle.setVisibility(View.VISIBLE);
            holder.textResultadoVis.setVisibility(View.GONE);
            holder.textResultadoLocal.setVisibility(View.GONE);
            holder.sepResult.setVisibility(View.GONE);

            holder.texteFecha.setText(holder.sinResult);
            holder.texteFecha.setVisibility(View.VISIBLE);
        }
        // The eye is hidden first so a recycled row never keeps it. It is shown for beach matches
        // with an informador. It is also shown for other matches that have both an informador and
        // an arbitro, and then swiping is re-enabled even for a finished match.
        holder.imgEye.setVisibility(View.GONE);
        if (match.isPlaya() && match.isInformador()){
            holder.imgEye.setVisibility(View.VISIBLE);
        } else if (!match.isPlaya() && match.isInformador() && match.isArbitro()){
            holder.imgEye.setVisibility(View.VISIBLE);
            holder.swipeLayout.setSwipeEnabled(true);
        }

        // Each crest loads into a circle, and the club drawable replaces it if loading fails.
        GlideApp.with(ctx)
                .load(match.getEscudo_local())
                .error(R.drawable.club)
                .circleCrop()
                .into(holder.imgLocalCalendar);

        GlideApp.with(ctx)
                .load(match.getEscudo_visitante())
                .error(R.drawable.club)
                .circleCrop()
                .into(holder.imgVisCalendar);

        holder.contentResultado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The match is stored in the shared RESTHelper instance before MainActivity swaps
                // the fragment.
                RESTHelper.getInstance().setPartido(match);
                switch (type){
                    case 0:
                        ((MainActivity)ctx).loadFragment(4);
                        break;
                    case 1:
                        ((MainActivity)ctx).loadFragment(6);
                        break;
                }
            }
        });

        // A recycled row drops the listener of its earlier bind first; each one only closes the
        // other rows.
        holder.swipeLayout.removeSwipeListener(holder.swipeListener);
        holder.swipeListener = new SwipeLayout.SwipeListener() {
            // 左右向内滑动 还没有松手（即将消失的时候）
            @Override
            public void onStartOpen(SwipeLayout layout) {

                // Runs as soon as an opening begins, so other rows start closing while this one is
                // still sliding.
                mItemManger.closeAllExcept(layout);
            }

            @Override
            public void onOpen(SwipeLayout layout) {
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            // 手一松开的时候
            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        };
        // The listener is kept on the holder so the next bind of this row can remove it.
        holder.swipeLayout.addSwipeListener(holder.swipeListener);

        holder.imgWhistle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whistle, hidden for finished regular matches, hands this match to the
                // listener's selectMatchArbitros.
                listener.selectMatchArbitros(match);
            }
        });

        holder.imgEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showInformeOjeador(match);
            }
        });

    }

    @Override
    public PendienteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_pendiente, parent, false);
        return new PendienteHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return partidosPendientes.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the match's own id; get throws for a position outside the list.
        return partidosPendientes.get(position).getId();
    }

    public static class PendienteHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgLocalCalendar)
        ImageView imgLocalCalendar;
        @BindView(R.id.imgVisCalendar)
        ImageView imgVisCalendar;
        @BindView(R.id.visTeamNameTextView)
        TextView visNameTextView;
        @BindView(R.id.localTeamNameTextView)
        TextView localNameTextView;
        @BindView(R.id.textFecha)
        TextView texteFecha;
        @BindView(R.id.contentResultado)
        RelativeLayout contentResultado;
        @BindView(R.id.txtCategoria)
        TextView txtCategoria;
        @BindView(R.id.txtFechaPartido)
        TextView txtFechaPartido;
        @BindView(R.id.textResultadoLocal)
        TextView textResultadoLocal;
        @BindView(R.id.textResultadoVis)
        TextView textResultadoVis;
        @BindView(R.id.sepResult)
        TextView sepResult;
        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;
        @BindView(R.id.imgWhistle)
        ImageView imgWhistle;
        @BindView(R.id.imgEye)
        ImageView imgEye;
        @BindView(R.id.iconBeach)
        ImageView iconBeach;

        @BindString(R.string.sin_result)
        String sinResult;

        /**
         * Listener attached on the last bind of this holder, replaced on each rebind.
         */
        SwipeLayout.SwipeListener swipeListener;

        /**
         * Counts hint cycles already scheduled. It is never reset, so one holder plays at most num
         * cycles in its lifetime.
         */
        private int finalContador = 0;

        public PendienteHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The winner's score is in the primary colour; equal scores are both black, also on a
         * recycled row.
         */
        public void setTextResultado(int result1, int result2){
            // "%s" prints the int in decimal, for example 3 becomes "3".
            textResultadoLocal.setText(String.format("%s", result1));
            textResultadoVis.setText(String.format("%s", result2));

            if (result1 > result2){
                textResultadoLocal.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));
                textResultadoVis.setTextColor(ctx.getResources().getColor(R.color.black));
            } else if (result1 < result2) {
                textResultadoVis.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));
                textResultadoLocal.setTextColor(ctx.getResources().getColor(R.color.black));
            } else {
                textResultadoLocal.setTextColor(ctx.getResources().getColor(R.color.black));
                textResultadoVis.setTextColor(ctx.getResources().getColor(R.color.black));
            }
        }

        // Opens and closes the first item repeatedly to hint that it can be swiped
        private void mostrarAyuda(final int num, final SwipeItemRecyclerMangerImpl itemRecyclerManger){

            // Each cycle waits 500 ms, opens item 0, waits 500 ms, closes it and calls itself.
            // With num 6 that is six cycles of about one second each.
            if (finalContador < num){
                finalContador++;
                // A Handler created without arguments posts to the current thread's looper, here
                // the thread running onBindViewHolder.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        itemRecyclerManger.openItem(0);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                itemRecyclerManger.closeItem(0);
                                mostrarAyuda(num, itemRecyclerManger);
                            }
                        }, 500);
                    }
                }, 500);
            }
        }
    }
}
