// Stand-in for the Baidu map SDK's BitmapDescriptor (only what this app calls).
package com.baidu.mapapi.map;

/** An image for a marker: a drawable resource. */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
