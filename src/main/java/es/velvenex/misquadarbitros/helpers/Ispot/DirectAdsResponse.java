/*
 * Wraps the direct-ad list that getDirectAds returns; the getter hands back the imagenes field as
 * is.
 */
package es.velvenex.misquadarbitros.helpers.Ispot;

import java.util.List;

public class DirectAdsResponse {

    List<DirectAd> imagenes;

    public List<DirectAd> getDirectAds() {
        return imagenes;
    }

}
