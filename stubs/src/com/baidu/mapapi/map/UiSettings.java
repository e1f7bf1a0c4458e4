// Stand-in for the Baidu map SDK's UiSettings (only what this app calls).
package com.baidu.mapapi.map;

/** The map's gesture switches; this plain map has no gestures, so they are only kept. */
public class UiSettings {
    boolean allGesturesEnabled = true;

    UiSettings() {
    }

    /** Turns all map gestures on or off. */
    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
