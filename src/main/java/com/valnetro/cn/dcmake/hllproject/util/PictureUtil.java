/*
 * getSmallBitmap decodes twice: first only the bounds, then the pixels with a power-of-two
 * inSampleSize taken from those bounds. saveBitmap writes a bitmap as JPEG at quality 80.
 */
package com.valnetro.cn.dcmake.hllproject.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Decoding pictures at a reduced size and writing them as JPEG. */
public class PictureUtil {

    /** Decodes filePath subsampled by a power of two so it stays near reqWidth x reqHeight. */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // Sample doubles only while one more halving still meets both requested sizes. For a
        // 4000x3000 image and 800x600: 2 gives 2000x1500, 4 gives 1000x750, 8 would give 500 wide,
        // so sample stays 4.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static void saveBitmap(File file, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 80; an IOException from opening the file is only logged.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream only if it was opened, ignoring errors on close.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
