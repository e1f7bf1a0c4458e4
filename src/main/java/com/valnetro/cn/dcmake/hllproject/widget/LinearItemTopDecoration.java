/*
 * Sets a top gap of 10 dp from the system display density, rounded to the nearest pixel by adding
 * 0.5 before truncation; density 2.625 gives 26.25 + 0.5, truncated to 26.
 */
package com.valnetro.cn.dcmake.hllproject.widget;

import android.content.res.Resources;

/** 10 dp of space above each row. */
public class LinearItemTopDecoration extends LinearItemDecoration {

    public LinearItemTopDecoration() {
        super(TOP, (int) (10f * Resources.getSystem().getDisplayMetrics().density + 0.5f), 0);
    }
}
