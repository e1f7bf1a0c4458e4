/*
 * Sends the count to the Huawei launcher's badge provider through ContentResolver.call, with the
 * package name, the launcher activity class and the count. On any other manufacturer it returns at
 * once.
 */
package com.valnetro.cn.dcmake.hllproject.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/** Unread count on the launcher icon (Huawei launchers; nothing elsewhere). */
public class BadgeNumberManagerHuaWei {

    /** number ≤ 0 clears the badge. */
    public static void setBadgeNumber(Context appContext, int number) {
        // The manufacturer check ignores case.
        if (!"huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        Bundle extra = new Bundle();
        extra.putString("package", appContext.getPackageName());
        // The class name comes from the component of the package's launch intent.
        extra.putString("class", launch.getComponent().getClassName());
        // Negative counts are clamped, so -3 is sent as 0.
        extra.putInt("badgenumber", Math.max(number, 0));
        try {
            // Any exception from the call is swallowed, so the caller never sees a failure.
            appContext.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } catch (Exception e) {
            // Launcher without badge support.
        }
    }
}
