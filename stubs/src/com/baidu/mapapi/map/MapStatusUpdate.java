// Stand-in for the Baidu map SDK's MapStatusUpdate (only what this app calls).
package com.baidu.mapapi.map;

/** A change of the map's status. */
public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
