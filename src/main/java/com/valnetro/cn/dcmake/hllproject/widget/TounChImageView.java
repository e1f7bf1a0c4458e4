/*
 * Zooms the picture by feeding pinch gestures from a ScaleGestureDetector into the image matrix,
 * and takes over the touch stream as soon as a second finger lands. The pinched flag is reset on
 * each ACTION_DOWN and is set once the current gesture gains a second pointer. From then on the
 * view keeps every event of that gesture and asks its parent not to intercept.
 */
package com.valnetro.cn.dcmake.hllproject.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that zooms with two fingers. A touch that became a pinch does not count as a click.
 */
public class TounChImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector detector;
    private boolean pinched;

    public TounChImageView(Context context) {
        super(context);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Only the first scale step switches the view to MATRIX; later steps keep adding
                // to the same matrix.
                if (getScaleType() != ScaleType.MATRIX) {
                    // Start from the fitted picture as it is shown now.
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Scale steps multiply: 1.1 followed by 1.1 leaves the picture at 1.21 times its
                // size, each step around its own focus point.
                matrix.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pinched = false;
        }
        detector.onTouchEvent(event);
        if (event.getPointerCount() > 1 && !pinched) {
            pinched = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            // The copy turned into ACTION_CANCEL lets the base View drop the press and any pending
            // long press it began on ACTION_DOWN.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        // Once pinched, the event is claimed without ImageView's own touch handling seeing it.
        return pinched || super.onTouchEvent(event);
    }
}
