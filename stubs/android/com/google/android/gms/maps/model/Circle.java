// Stand-in for play-services-maps' Circle (the served maps library needs Google Play services
// to make its map, which Robolectric has not).
package com.google.android.gms.maps.model;

/**
 * A circle on the map: its centre and radius in metres.
 */
public final class Circle {
    private LatLng center;
    private double radius;

    public Circle(CircleOptions options) {
        center = options.center;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }
}
