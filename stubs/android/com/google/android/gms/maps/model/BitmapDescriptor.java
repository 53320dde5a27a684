// Stand-in for play-services-maps' BitmapDescriptor (the served maps library needs Google Play services
// to make its map, which Robolectric has not).
package com.google.android.gms.maps.model;

/**
 * An image for a marker, which the stand-in's map does not draw.
 */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
