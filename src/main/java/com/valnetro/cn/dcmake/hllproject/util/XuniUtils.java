package com.valnetro.cn.dcmake.hllproject.util;

import android.content.Context;
import android.content.res.Resources;

/** Virtual navigation bar ("虚拟键"). */
public class XuniUtils {

    /** Height in px of the on-screen navigation bar, 0 when the device shows none. */
    public static int getNavigationBarHeight(Context c) {
        Resources res = c.getResources();
        int show = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (show > 0 && !res.getBoolean(show)) {
            return 0;
        }
        int height = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return height > 0 ? res.getDimensionPixelSize(height) : 0;
    }
}
