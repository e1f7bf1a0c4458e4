package com.valnetro.cn.dcmake.hllproject.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The centred page at full size, its neighbours shrunk towards MIN_SCALE.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.min(1f, Math.abs(position)));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
