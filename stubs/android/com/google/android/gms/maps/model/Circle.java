// Stand-in for play-services-maps' Circle (the served maps library needs Google Play services
// to make its map, which Robolectric has not).
package com.google.android.gms.maps.model;

/**
 * A circle on the map, which the stand-in's map does not draw: moving or growing it shows nothing.
 */
public final class Circle {

    public void setCenter(LatLng center) {
    }

    public void setRadius(double radius) {
    }
}
