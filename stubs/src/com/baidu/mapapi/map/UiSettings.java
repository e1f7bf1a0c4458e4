// Stand-in for the Baidu map SDK's UiSettings (only what this app calls).
package com.baidu.mapapi.map;

/** The map's gesture switches; this plain map has no gestures, so they do nothing. */
public class UiSettings {

    /** Turns all map gestures on or off. */
    public void setAllGesturesEnabled(boolean enabled) {
    }
}
