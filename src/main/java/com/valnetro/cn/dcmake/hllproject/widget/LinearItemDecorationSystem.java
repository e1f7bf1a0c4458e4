/*
 * Configures the shared linear decoration with a bottom edge of 1 dp, converted to pixels through
 * the context, and LINE_COLOR as its third argument.
 */
package com.valnetro.cn.dcmake.hllproject.widget;

import android.content.Context;

import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;

/** 1 dp grey line below each row. */
public class LinearItemDecorationSystem extends LinearItemDecoration {

    public LinearItemDecorationSystem(Context context) {
        super(BOTTOM, DensityUtils.dp2px(context, 1f), LINE_COLOR);
    }
}
