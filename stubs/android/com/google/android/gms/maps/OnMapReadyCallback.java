// Stand-in for play-services-maps' OnMapReadyCallback (the served maps library needs Google Play
// services to make its map, which Robolectric has not).
package com.google.android.gms.maps;

/**
 * Told when the map of a SupportMapFragment is ready.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
