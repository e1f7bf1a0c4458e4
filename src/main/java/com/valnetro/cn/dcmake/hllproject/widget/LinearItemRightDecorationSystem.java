package com.valnetro.cn.dcmake.hllproject.widget;

import android.content.Context;

import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;

/** 10 dp of space right of each item in a horizontal list. */
public class LinearItemRightDecorationSystem extends LinearItemDecoration {

    public LinearItemRightDecorationSystem(Context context) {
        super(RIGHT, DensityUtils.dp2px(context, 10f), 0);
    }
}
