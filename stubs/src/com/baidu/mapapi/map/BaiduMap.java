// Stand-in for the Baidu map SDK's BaiduMap (only what this app calls).
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/** The map controller of a TextureMapView: keeps the overlays and status it is given and redraws the view. */
public class BaiduMap {
    private final TextureMapView mView;
    private final UiSettings mUiSettings = new UiSettings();
    final List<Overlay> overlays = new ArrayList<>();
    MapStatus status = new MapStatus.Builder().build();

    BaiduMap(TextureMapView view) {
        mView = view;
    }

    /** Puts options (a marker) on the map. */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(options);
        overlays.add(overlay);
        mView.invalidate();
        return overlay;
    }

    /** Moves the map to the update's status (at once: the plain map does not animate). */
    public void animateMapStatus(MapStatusUpdate update) {
        status = update.status;
        mView.invalidate();
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }
}
