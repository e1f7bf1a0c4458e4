// Stand-in for the Baidu map SDK's MapStatusUpdateFactory (only what this app calls).
package com.baidu.mapapi.map;

/** Makes map status changes. */
public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
