// Stand-in for the Baidu map SDK's MarkerOptions (only what this app calls).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A marker: an image pinned at a point. */
public class MarkerOptions extends OverlayOptions {
    LatLng position;
    BitmapDescriptor icon;
    int zIndex;
    boolean draggable;

    /** Point the marker's image stands on (bottom centre). */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** The marker's image. */
    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Drawing order: higher is drawn above lower. */
    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /** Whether the user may drag the marker (this plain map has no gestures). */
    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
