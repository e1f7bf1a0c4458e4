/*
 * Both methods read the display metrics of c's resources afresh on each call.
 */
package com.valnetro.cn.dcmake.hllproject.util;

import android.content.Context;

/** Screen size in pixels. */
public class ScreenUtils {

    public static int getScreenWidth(Context c) {
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context c) {
        return c.getResources().getDisplayMetrics().heightPixels;
    }
}
