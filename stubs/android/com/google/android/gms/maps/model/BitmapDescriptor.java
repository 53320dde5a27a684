// Stand-in for play-services-maps' BitmapDescriptor (the served maps library needs Google Play services
// to make its map, which Robolectric has not).
package com.google.android.gms.maps.model;

/**
 * An image for a marker: the drawable resource it comes from.
 */
public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
