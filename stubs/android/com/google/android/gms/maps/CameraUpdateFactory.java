// Stand-in for play-services-maps' CameraUpdateFactory (the served maps library needs Google Play
// services to make its map, which Robolectric has not).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate();
    }
}
