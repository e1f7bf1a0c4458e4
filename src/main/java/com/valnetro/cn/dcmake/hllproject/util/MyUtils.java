package com.valnetro.cn.dcmake.hllproject.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.valnetro.cn.dcmake.hllproject.bean.User;
import com.valnetro.cn.dcmake.hllproject.constant.Constant;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.text.DecimalFormat;

/**
 * Request helpers, the stored user, and small view and package helpers.
 */
public class MyUtils {

    public static RequestParams buildParams(String url) {
        return new RequestParams(url);
    }

    /** Synchronous POST returning the raw response body; call it off the UI thread. */
    public static String getHttpResult(RequestParams params, Activity activity) throws Throwable {
        return x.http().postSync(params, String.class);
    }

    /** The stored user, or an empty one (no token) when nobody has logged in. */
    public static User getCurrentUser(Context c) {
        String json = NSharedPreferences.getInstance(c).get(Constant.UserInfo, "");
        User user = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, User.class);
        return user == null ? new User() : user;
    }

    public static boolean checkLogin(Context c) {
        return !TextUtils.isEmpty(getCurrentUser(c).getToken());
    }

    /** A progress dialog showing msg; the caller shows and dismisses it. */
    public static Dialog createDialog(Activity a, String msg) {
        ProgressDialog dialog = new ProgressDialog(a);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static String getEditTextContent(EditText et) {
        return et.getText().toString().trim();
    }

    /**
     * The name a downloaded file is cached under: a hash of the whole url, then the url's last part,
     * so urls ending in the same name keep apart (".../a/report.pdf" → "<hash>_report.pdf").
     */
    public static String cachedFileName(String url) {
        return Integer.toHexString(url.hashCode()) + "_" + url.substring(url.lastIndexOf("/") + 1);
    }

    /** e.g. 512 → "512B", 1536 → "1.5KB", 3145728 → "3MB". */
    public static String getFormatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double size = bytes;
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return new DecimalFormat("#.##").format(size) + units[i];
    }

    public static String getAPKVersionName(Context c) {
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void closeInputMethod(Activity a) {
        View focus = a.getCurrentFocus();
        View view = focus != null ? focus : a.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** true when the package is installed. */
    public static boolean uninstallSoftware(Context c, String packageName) {
        try {
            c.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
