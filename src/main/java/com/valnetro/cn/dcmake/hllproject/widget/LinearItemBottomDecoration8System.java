/*
 * Reserves an 8 dp bottom gap under each row through dp2px, with color 0 so nothing is drawn in
 * it.
 */
package com.valnetro.cn.dcmake.hllproject.widget;

import android.content.Context;

import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;

/** 8 dp of space below each row. */
public class LinearItemBottomDecoration8System extends LinearItemDecoration {

    public LinearItemBottomDecoration8System(Context context) {
        super(BOTTOM, DensityUtils.dp2px(context, 8f), 0);
    }
}
