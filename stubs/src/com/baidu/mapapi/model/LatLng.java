// Stand-in for the Baidu map SDK's LatLng (only what this app calls).
package com.baidu.mapapi.model;

/** A geographic point. */
public class LatLng {
    /** Latitude in degrees. */
    public final double latitude;
    /** Longitude in degrees. */
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
