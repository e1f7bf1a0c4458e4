package com.valnetro.cn.dcmake.hllproject.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Opens the camera (request 2), the gallery (request 3) or the system crop (request 4).
 */
public class UpadateImage {

    /** Camera output on API 24 and up (a FileProvider content Uri). */
    public static Uri imageUriOne;
    /** Camera output file path (set on every API level). */
    public static String path;

    public static void takePhoto(Activity a) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hmbhtemp/");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        path = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUriOne = FileProvider.getUriForFile(a, "com.tencent.smtt.utils.FileProvider", file);
            uri = imageUriOne;
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        a.startActivityForResult(intent, 2);
    }

    public static void chooseAblum(Activity a) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        a.startActivityForResult(intent, 3);
    }

    /** Square crop returned as a Bitmap in the "data" extra. */
    public static void startPhotoZoom(Uri uri, Activity a) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        a.startActivityForResult(intent, 4);
    }
}
