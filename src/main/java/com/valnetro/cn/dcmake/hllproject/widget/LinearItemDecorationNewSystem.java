/*
 * Configures the shared linear decoration with a bottom gap of 10 dp, converted to pixels through
 * the context, and 0 as its third argument.
 */
package com.valnetro.cn.dcmake.hllproject.widget;

import android.content.Context;

import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;

/** 10 dp of space below each project card. */
public class LinearItemDecorationNewSystem extends LinearItemDecoration {

    public LinearItemDecorationNewSystem(Context context) {
        super(BOTTOM, DensityUtils.dp2px(context, 10f), 0);
    }
}
