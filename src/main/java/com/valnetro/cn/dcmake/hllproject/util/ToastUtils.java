/*
 * Both public methods go through show, which displays the toast at once on the main thread or
 * otherwise posts it to the main looper.
 */
package com.valnetro.cn.dcmake.hllproject.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts; a call from a background thread is posted to the main thread.
 */
public class ToastUtils {

    public static void showShort(Context c, String msg) {
        show(c, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context c, String msg) {
        show(c, msg, Toast.LENGTH_LONG);
    }

    private static void show(final Context c, final String msg, final int duration) {
        // Compares the calling thread's looper with the main looper to tell which thread is
        // calling.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(c, msg, duration).show();
        } else {
            // Each call from another thread makes a new main-looper Handler, and the context and
            // message are captured for the posted Runnable.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(c, msg, duration).show();
                }
            });
        }
    }
}
