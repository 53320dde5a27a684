// Stand-in for play-services-maps' BitmapDescriptorFactory (the served maps library needs Google Play services
// to make its map, which Robolectric has not).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
