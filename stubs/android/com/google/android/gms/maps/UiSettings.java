// Stand-in for play-services-maps' UiSettings (the served maps library needs Google Play services
// to make its map, which Robolectric has not).
package com.google.android.gms.maps;

/**
 * Which gestures the map takes.
 */
public class UiSettings {
    private boolean rotateGesturesEnabled = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }
}
