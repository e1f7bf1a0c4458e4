// Stand-in for the Baidu map SDK's MarkerOptions (only what this app calls).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A marker: an image pinned at a point. */
public class MarkerOptions extends OverlayOptions {
    LatLng position;
    BitmapDescriptor icon;

    /** Point the marker's image stands on (bottom centre). */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Drawing order; the app gives every marker the same, so markers are drawn in the order added. */
    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    /** Whether the user may drag the marker: this plain map has no gestures, so it is ignored. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
