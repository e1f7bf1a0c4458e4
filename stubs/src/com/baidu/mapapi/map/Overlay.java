// Stand-in for the Baidu map SDK's Overlay (only what this app calls).
package com.baidu.mapapi.map;

/** Something put on the map, as described by its options. */
public class Overlay {
    final OverlayOptions options;

    Overlay(OverlayOptions options) {
        this.options = options;
    }
}
