/*
 * Merges partidos and partidos_playa into one list, tagging each Match through setPlaya(false) or
 * setPlaya(true), then sorts it by fecha in ascending order. Either source list may be null and is
 * then skipped.
 */
package es.velvenex.misquadarbitros.helpers.pojos;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LastMatchesResponse {

    private String token;
    private List<Match> partidos;
    private List<Match> partidos_playa;

    public String getToken() {
        return token;
    }

    public List<Match> getPartidos() {
        // A fresh list is built and sorted on every call, but it holds the stored Match objects,
        // so setPlaya changes them in place.
        List<Match> matches = new ArrayList<>();
        if(partidos != null){
            for(Match match: partidos){
                match.setPlaya(false);
                matches.add(match);
            }
        }

        if(partidos_playa != null){
            for(Match match: partidos_playa){
                match.setPlaya(true);
                matches.add(match);
            }
        }

        Collections.sort(matches, new Comparator<Match>() {
            @Override
            public int compare(Match m1, Match m2) {
                // A new formatter is created for each comparison with pattern "yyyy-MM-dd
                // HH:mm:ss". A fecha that fails to parse is logged, and the pair counts as equal,
                // so Collections.sort, which is stable, keeps their input order.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("es_ES"));
                try {
                    return simpleDateFormat.parse(m1.getFecha()).compareTo(simpleDateFormat.parse(m2.getFecha()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });

        return matches;
    }
}
