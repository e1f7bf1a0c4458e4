/*
 * Reserves a 10 dp bottom gap under each row through dp2px (30 px at density 3), with color 0 so
 * it stays unpainted.
 */
package com.valnetro.cn.dcmake.hllproject.widget;

import android.content.Context;

import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;

/** 10 dp of space below each commission row. */
public class LinearItemBottomYongJinDecorationSystem extends LinearItemDecoration {

    public LinearItemBottomYongJinDecorationSystem(Context context) {
        super(BOTTOM, DensityUtils.dp2px(context, 10f), 0);
    }
}
