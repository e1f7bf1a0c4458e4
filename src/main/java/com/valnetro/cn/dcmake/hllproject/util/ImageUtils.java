package com.valnetro.cn.dcmake.hllproject.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageUtils {

    /** Image loader options: cached in memory and on disk, decoded as RGB_565. */
    public static DisplayImageOptions getDefaultDio() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
