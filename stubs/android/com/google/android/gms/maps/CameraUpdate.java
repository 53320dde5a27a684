// Stand-in for play-services-maps' CameraUpdate (the served maps library needs Google Play services
// to make its map, which Robolectric has not).
package com.google.android.gms.maps;

/**
 * A move of the map's camera to a position, which the stand-in's map has no tiles to show.
 */
public final class CameraUpdate {

    CameraUpdate() {
    }
}
