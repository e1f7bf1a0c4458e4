// Stand-in for the Baidu map SDK's TextureMapView (only what this app calls).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;


/**
 * A plain map area: a light background with a grid fixed to the ground (Mercator, centred on the
 * status target, at the status zoom), and the markers of its BaiduMap drawn at their points.
 * It has no tiles, controls or gestures.
 */
public class TextureMapView extends ViewGroup {

    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mGridPaint = new Paint();
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        mGridPaint.setColor(Color.rgb(0xE0, 0xDC, 0xD4));
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /** Zoom buttons; the plain map draws none. */
    public void showZoomControls(boolean show) {
    }

    /** Scale bar; the plain map draws none. */
    public void showScaleControl(boolean show) {
    }

    /** Lifecycle: the activity resumed (nothing to restart in the plain map). */
    public void onResume() {
    }

    /** Lifecycle: the activity paused (nothing to stop in the plain map). */
    public void onPause() {
    }

    /** Lifecycle: the activity is destroyed; drops the overlays. */
    public void onDestroy() {
        mMap.overlays.clear();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** World size in px at the status zoom. */
    private double worldSize() {
        return 256 * Math.pow(2, mMap.status.zoom) * getResources().getDisplayMetrics().density;
    }

    private double worldX(LatLng p) {
        return (p.longitude + 180) / 360 * worldSize();
    }

    private double worldY(LatLng p) {
        double lat = Math.toRadians(p.latitude);
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * worldSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LatLng target = mMap.status.target;
        double originX = worldX(target) - getWidth() / 2.0;
        double originY = worldY(target) - getHeight() / 2.0;
        float cell = 64 * getResources().getDisplayMetrics().density;
        for (float x = (float) (-originX % cell); x < getWidth(); x += cell) {
            canvas.drawLine(x, 0, x, getHeight(), mGridPaint);
        }
        for (float y = (float) (-originY % cell); y < getHeight(); y += cell) {
            canvas.drawLine(0, y, getWidth(), y, mGridPaint);
        }
        for (Overlay overlay : mMap.overlays) {
            MarkerOptions marker = (MarkerOptions) overlay.options; // the app adds only markers
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), marker.icon.resourceId);
            if (bitmap != null) {
                float x = (float) (worldX(marker.position) - originX);
                float y = (float) (worldY(marker.position) - originY);
                canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight(), mBitmapPaint);
            }
        }
    }
}
