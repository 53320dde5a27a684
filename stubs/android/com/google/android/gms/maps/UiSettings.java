// Stand-in for play-services-maps' UiSettings (the served maps library needs Google Play services
// to make its map, which Robolectric has not).
package com.google.android.gms.maps;

/**
 * Which gestures the map takes: the stand-in's map takes none.
 */
public class UiSettings {

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
