// Stand-in for the Baidu map SDK's OverlayOptions (only what this app calls).
package com.baidu.mapapi.map;

/** Description of something to put on the map. */
public abstract class OverlayOptions {
}
