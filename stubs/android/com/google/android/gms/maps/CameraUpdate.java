// Stand-in for play-services-maps' CameraUpdate (the served maps library needs Google Play services
// to make its map, which Robolectric has not).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A move of the map's camera to a position.
 */
public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
