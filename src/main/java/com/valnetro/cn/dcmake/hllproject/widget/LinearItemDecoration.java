package com.valnetro.cn.dcmake.hllproject.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin grey line under each row of a vertical list. Also the base of the other list
 * decorations, which only change the side, the size and whether the gap is painted.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    static final int TOP = 0;
    static final int BOTTOM = 1;
    static final int RIGHT = 2;
    static final int LINE_COLOR = 0xFFEEEEEE;

    private final int side;
    private final int size;
    /** null leaves the gap unpainted. */
    private final Paint paint;

    public LinearItemDecoration() {
        this(BOTTOM, Math.max(1, Math.round(0.5f * Resources.getSystem().getDisplayMetrics().density)), LINE_COLOR);
    }

    /** color 0 leaves the gap unpainted (only BOTTOM gaps are painted). */
    LinearItemDecoration(int side, int size, int color) {
        this.side = side;
        this.size = size;
        if (color != 0) {
            paint = new Paint();
            paint.setColor(color);
        } else {
            paint = null;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (side == TOP) {
            outRect.top = size;
        } else if (side == BOTTOM) {
            outRect.bottom = size;
        } else {
            outRect.right = size;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            float top = child.getBottom() + child.getTranslationY();
            c.drawRect(left, top, right, top + size, paint);
        }
    }
}
