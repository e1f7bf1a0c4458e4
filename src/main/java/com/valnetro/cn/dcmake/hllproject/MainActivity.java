/*
 * Hosts the app's main screen. On startup it loads MainFragment as the root fragment and registers
 * a broadcast receiver that logs SDK status actions. When JPush has issued a registration ID, it
 * posts that ID with the user's token to the server. It then starts two independent background
 * requests through DCTaskMonitorCallBack, one for the latest version and one for the user's
 * profile, and each switches to the UI thread to show a non-cancellable prompt when the response
 * calls for it. A download-and-install path for an APK shares the progressDialog and
 * isStartDownLoad fields across its xUtils callbacks, and the activity finishes itself when a
 * FinishMainActivity event arrives on the main thread.
 */
package com.valnetro.cn.dcmake.hllproject;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.LoginUserVO;
import com.valnetro.cn.dcmake.hllproject.bean.VersionBean;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.event.FinishMainActivity;
import com.valnetro.cn.dcmake.hllproject.fragment.MainFragment;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.ui.PersonInformationShowActivity;
import com.valnetro.cn.dcmake.hllproject.ui.ShiMingRenZhengActivity;
import com.valnetro.cn.dcmake.hllproject.usecallback.DownLoadUseCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import java.io.File;
import java.util.concurrent.Callable;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MainActivity extends BaseActivity {


    /**
     * Created and registered in initData and unregistered in onDestroy. These two calls must stay
     * paired, because unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private SDKReceiver mReceiver;
    /**
     * Built in a download's onStarted and shown on its first progress callback. On success or
     * error it is dismissed and set to null, so each download builds a fresh dialog.
     */
    ProgressDialog progressDialog;
    /**
     * Set in initData from JPush and read later on the background thread inside postRegistId's
     * Callable, so it must be assigned before postRegistId is called.
     */
    String RegistrationID = null;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void addHeadColor() {

    }
    /**
     * True means the next onLoading call is the first of a download and must show the dialog.
     * onLoading clears it, and onSuccess and onError set it back so a later download shows its
     * dialog again.
     */
    boolean isStartDownLoad = true;

    @Override
    protected void initData() {
        // The receiver only hears these three plain action strings, so a sender must use exactly
        // the same text for SDKReceiver to log it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("permission check ok");
        filter.addAction("permission check error");
        filter.addAction("network error");
        mReceiver = new SDKReceiver();
        registerReceiver(mReceiver, filter);

        // Checking for an existing MainFragment keeps a recreated activity from stacking a second
        // root when the fragment manager has already restored the first.
        if (findFragment(MainFragment.class) == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance());
        }

        // JPush returns an empty ID until its own registration completes; in that case the upload
        // is skipped instead of sending an empty registration_id.
        RegistrationID = JPushInterface.getRegistrationID(getApplicationContext());
        System.out.println("regid--"+RegistrationID);
        if(!TextUtils.isEmpty(RegistrationID)){
            postRegistId();
        }
        // getVersion and getUserData each start their own background task without waiting for the
        // other, so the update prompt and the profile prompt can appear in either order or
        // together.
        getVersion();
        getUserData();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 设置横向(和安卓4.x动画相同)
        return new DefaultHorizontalAnimator();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes JPush delivery each time the activity returns to the foreground.
        JPushInterface.resumePush(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
           // Matches the registerReceiver call in initData.
           unregisterReceiver(mReceiver);
    }
    /**
     * Runs on the main thread, so finish is called there; any other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(Object obj) {
        if(obj instanceof FinishMainActivity){
            finish();
        }
    }

    /**
     * Only logs which of the three registered actions arrived. An intent with a null or empty
     * action is dropped before any comparison.
     */
    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (TextUtils.isEmpty(action)) {
                return;
            }

            if (action.equals("permission check error")) {
                System.out.println( "SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR");
            } else if (action.equals("permission check ok")) {
                System.out.println("key 验证成功! 功能可以正常使用");
            } else if (action.equals("network error")) {
                System.out.println("网络出错");
            }
        }
    }

    /**
     * Sends the JPush registration ID with the current user's token to register_jiguang. The reply
     * is only logged and the posted UI runnable does nothing, so neither success nor failure
     * changes the screen.
     */
    private void postRegistId(){
        new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(Object response) {
                final String result = (String) response;
                System.out.println("postRegistId-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                    }
                });
            }

            @Override
            protected void handleFailed(Throwable ex) {
                System.out.println("Throwable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.register_jiguang);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params.addBodyParameter("registration_id", RegistrationID);
                // Callable.call may only throw Exception, so any Throwable from getHttpResult is
                // wrapped in an Exception before it reaches handleFailed.
                try {
                    return (MyUtils.getHttpResult(params, getMyActivity()));
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }

    /**
     * Fetches the server's current version and, on the UI thread, compares its V field with the
     * installed version name. When they differ, a non-cancellable dialog lets the user open the
     * returned path with ACTION_VIEW or dismiss the prompt.
     */
    private void getVersion() {
        new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(Object response) {
                final String result = (String) response;
                System.out.println("getVersion-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            // A missing or non-integer state yields -1, so only an explicit state
                            // of 1 continues. getString below throws JSONException if data is
                            // absent, and the surrounding catch prints it and shows nothing.
                            int status = object.optInt("state", -1);
                            if (status == 1) {
                                String data = object.getString("data");
                                final VersionBean versionData = JSON.parseObject(data, VersionBean.class);
                                if (versionData != null) {
                                    String version = MyUtils.getAPKVersionName(activity);
                                    System.out.println("version--:" + version);
                                    String serverVersion = versionData.getV();
                                    System.out.println("vvv--:" + serverVersion);
                                    // Plain string equality, so any difference shows the prompt,
                                    // whether the server value is higher or lower. For example, an
                                    // installed "1.2.0" against a server "1.1.9" still shows the
                                    // dialog.
                                    if (!serverVersion.equals(version)) {

                                        AlertDialog.Builder builder = new AlertDialog.Builder(getMyActivity());
                                        // With cancelable set to false, the back key does not
                                        // close the dialog; only one of its two buttons does.
                                        builder.setCancelable(false);
                                        builder.setTitle("发现新版本！")
                                                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent();
                                                        intent.setAction("android.intent.action.VIEW");
                                                        // The path is handed to ACTION_VIEW unchanged, and
                                                        // the system chooses which app handles it.
                                                        Uri content_url = Uri.parse(versionData.getPath());
                                                        intent.setData(content_url);
                                                        startActivity(intent);
                                                    }
                                                })
                                                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                })
                                                .show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable ex) {
                System.out.println("Throwable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.update_version);
                try {
                    return (MyUtils.getHttpResult(params, getMyActivity()));
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }
    /**
     * Requests the user's profile with their token and, when state is 1, reads isRbac. A value of
     * 3 offers to open PersonInformationShowActivity and 2 offers to open ShiMingRenZhengActivity,
     * each through a non-cancellable two-button dialog; any other value shows nothing.
     */
    private void getUserData(){
        new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(Object response) {
                final String result = (String) response;
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            int status = object.optInt("state", -1);
                            if (status == 1) {
                                String data = object.getString("data");
                                LoginUserVO vo = JSON.parseObject(data, LoginUserVO.class);
                                // fastjson returns null for a null or empty data string, which
                                // ends the handler without a prompt.
                                if (vo == null) {
                                    return;
                                }
                                System.out.println("data isRbac-MainActivity-:"+vo.isRbac);
                                if(vo.isRbac == 3){
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getMyActivity());
                                    builder.setCancelable(false);
                                    builder.setTitle("是否完善信息?")
                                            .setMessage("前往完善个人信息解锁更多项目")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(activity,PersonInformationShowActivity.class);
                                                    startActivity(intent);
                                                }})
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            })
                                            .show();
                                }else if(vo.isRbac == 2){
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getMyActivity());
                                    builder.setCancelable(false);
                                    builder.setTitle("是否实名认证?")
                                            .setMessage("前往实名认证解锁全部项目/培训资料")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(activity,ShiMingRenZhengActivity.class);
                                                    startActivity(intent);
                                                }})
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            })
                                            .show();
                                }

                            }
                        }  catch (JSONException e) {
                            // Only JSONException is caught here, raised by the JSONObject parse or
                            // by getString when data is missing; it is printed and no dialog
                            // appears.
                            e.printStackTrace();
                            System.out.println("JSONException JSONException");

                        }
                    }
                });

            }
            // A failed profile request is only logged, and the posted runnable is empty, so the
            // user sees no prompt.
            @Override
            protected void handleFailed(Throwable ex) {
                System.out.println("Throwable Throwable");
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.person_information);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                try {
                    return (MyUtils.getHttpResult(params, getMyActivity()));
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }

    /**
     * Hands the APK file to the package installer through ACTION_VIEW with the APK MIME type. Any
     * exception, such as having no activity to handle the intent, is printed and swallowed.
     */
    private void installApk(File file) {
        try {
            Intent intent=null;
            if (Build.VERSION.SDK_INT >= 24) {
                Uri uri = FileProvider.getUriForFile(getMyActivity(), "com.tencent.smtt.utils.FileProvider", file);
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(intent);
            } else {
                // Below API 24, a direct file URI is allowed.
                intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the URL with an xUtils POST into the fixed file valnetro.apk, inside a
     * valnetro_apk folder under external storage. Progress is shown in a horizontal dialog; on
     * success the file is installed, and on failure a toast is shown.
     */
    private void downLoadFile(String path) {
        System.out.println("url--:" + path);
        RequestParams params = new RequestParams(path);
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/valnetro_apk/");
        // mkdirs creates the folder and any missing parents; its return value is not checked.
        if (!file.exists()) {
            file.mkdirs();
        }
        File apkFile = new File(file, "valnetro.apk");
        System.out.println(apkFile.getAbsolutePath());
        params.setSaveFilePath(apkFile.getAbsolutePath());
        // The overrides that only call super keep the base DownLoadUseCallBack behavior for those
        // events.
        x.http().post(params, new DownLoadUseCallBack() {
            @Override
            public void onWaiting() {
                super.onWaiting();
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                super.onCancelled(cex);
            }
            @Override
            public void onStarted() {
                // The dialog is only configured here; onLoading shows it once the first progress
                // value arrives.
                progressDialog = new ProgressDialog(getMyActivity());
                progressDialog.setCanceledOnTouchOutside(false);
                // Back cancels the dialog but tapping outside does not. The cancel listener is
                // empty, so cancelling only hides the dialog and does not stop the download.
                progressDialog.setCancelable(true);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setTitle("下载中,请稍后……");
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });

                super.onStarted();
            }
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (isStartDownLoad) {
                    isStartDownLoad = false;
                    progressDialog.show();
                    // Multiplying before dividing keeps a useful whole-number percent. With
                    // current 512 and total 2048, 512*100/2048 gives 25, whereas dividing first
                    // would give 0.
                    progressDialog.setProgress((int) (current * 100 / total));
                } else {
                    progressDialog.setProgress((int) (current * 100 / total));
                }
                super.onLoading(total, current, isDownloading);
            }
            @Override
            public void onSuccess(File result) {
                System.out.println("down success");
                // Resetting the flag here and in onError lets the next download show a new dialog.
                isStartDownLoad = true;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // apkFile is the path passed to setSaveFilePath above, so the installer opens the
                // file the download was saved to.
                installApk(apkFile);
                super.onSuccess(result);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println("down onError");
                isStartDownLoad = true;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                ToastUtils.showShort(getMyActivity(), "下载失败");
                super.onError(ex, isOnCallback);
            }
            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
