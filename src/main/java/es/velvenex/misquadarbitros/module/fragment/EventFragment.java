/*
 * Builds the events page. Once its view exists it reads the current match from RESTHelper, uses an
 * empty list when the match has no events, and fills a vertical list with one row per event. When
 * there are no events, the no-events text is shown instead of the list. The adapter keeps the
 * match so each row can turn the event's team id into the home or away team name.
 */
package es.velvenex.misquadarbitros.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.helpers.RESTHelper;
import es.velvenex.misquadarbitros.helpers.pojos.Event;
import es.velvenex.misquadarbitros.helpers.pojos.Match;

import java.util.ArrayList;
import java.util.List;

/**
 * Page four of the match report pager: lists the events of the current match in the order the
 * match holds them, each with its minute, name, period and team.
 */
public class EventFragment extends Fragment {

    /**
     * The arguments bundle is empty: the page takes no parameters and reads everything from
     * RESTHelper when its view is created.
     */
    public static EventFragment newInstance() {
        EventFragment fragment = new EventFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerEvent = view.findViewById(R.id.recyclerEvent);
        TextView txtNotEvent = view.findViewById(R.id.txtNotEvent);

        // Like the other pages, the match comes from the RESTHelper singleton and must be set.
        Match match = RESTHelper.getInstance().getPartido();
        // A null event list is treated as empty, so neither the adapter nor the visibility checks
        // below ever receive null.
        List<Event> events = match.getEventos() != null ? match.getEventos() : new ArrayList<Event>();

        recyclerEvent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerEvent.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerEvent.setAdapter(new EventAdapter(match, events));

        // Exactly one of the two views is visible: the text when there are no events, the list
        // otherwise.
        txtNotEvent.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerEvent.setVisibility(events.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * One row per event, read straight from the event's raw fields.
     */
    static class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventHolder> {

        private final Match match;
        private final List<Event> events;

        EventAdapter(Match match, List<Event> events) {
            this.match = match;
            // Copies the list, so later changes to the match's own event list do not reach this
            // adapter until the page builds a new one.
            this.events = new ArrayList<>(events);
        }

        @Override
        public EventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);
            return new EventHolder(row);
        }

        @Override
        public void onBindViewHolder(EventHolder holder, int position) {
            Event event = events.get(position);
            holder.txtMinuto.setText(event.getMinuto() != null ? event.getMinuto() : "");
            holder.txtNombre.setText(event.getEvento() != null ? event.getEvento() : "");

            String equipo = "";
            // If an event's team id matches neither side, or a side is null, the team name stays
            // empty.
            if (match.getEquipo_local() != null && event.getId_equipo() == match.getEquipo_local().getId()) {
                equipo = match.getLocal();
            } else if (match.getEquipo_visitante() != null && event.getId_equipo() == match.getEquipo_visitante().getId()) {
                equipo = match.getVisitante();
            }
            String bloque = event.getBloque() != null ? event.getBloque() : "";
            // The separator is added only when both parts are present. Block "A" and team "B" give
            // "A - B", a block alone gives just "A", and two empty parts give "", which hides the
            // detail line below.
            String detalle = bloque.isEmpty() || equipo.isEmpty() ? bloque + equipo : bloque + " - " + equipo;
            holder.txtDetalle.setText(detalle);
            holder.txtDetalle.setVisibility(detalle.isEmpty() ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return events.size();
        }

        static class EventHolder extends RecyclerView.ViewHolder {
            final TextView txtMinuto;
            final TextView txtNombre;
            final TextView txtDetalle;

            EventHolder(View itemView) {
                super(itemView);
                txtMinuto = itemView.findViewById(R.id.txtEventMinuto);
                txtNombre = itemView.findViewById(R.id.txtEventNombre);
                txtDetalle = itemView.findViewById(R.id.txtEventDetalle);
            }
        }
    }
}
