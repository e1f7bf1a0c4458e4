/*
 * Passes every scroll change, after the ScrollView has handled it, to one optional listener, and
 * passes only the new vertical offset.
 */
package com.valnetro.cn.dcmake.hllproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll position (used to fade the title bar in).
 */
public class MyChangeScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    /**
     * Only one listener is kept: setting another replaces it, and null stops the reporting.
     */
    private OnScrollListener onScrollListener;

    public MyChangeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener l) {
        onScrollListener = l;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Only t, the new top offset, is passed on; the horizontal and old positions are
            // dropped.
            onScrollListener.onScroll(t);
        }
    }
}
