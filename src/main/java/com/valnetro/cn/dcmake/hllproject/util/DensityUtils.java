package com.valnetro.cn.dcmake.hllproject.util;

import android.content.Context;

public class DensityUtils {

    /** dp to whole pixels, rounded (22 dp at density 3 → 66 px). */
    public static int dp2px(Context c, float dp) {
        return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5f);
    }
}
