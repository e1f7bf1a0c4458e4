/*
 * Hosts a second main screen with MainTwoFragment as its root fragment and follows MainActivity's
 * startup path, without the SDK broadcast receiver or the profile check. It posts the JPush
 * registration ID with the user's token when one exists, then fetches the server version and shows
 * an update prompt on the UI thread if it differs from the installed one. Both requests run as
 * background tasks through DCTaskMonitorCallBack, and the activity finishes itself when a
 * FinishMainTwoActivity event arrives on the main thread.
 */
package com.valnetro.cn.dcmake.hllproject;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.VersionBean;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.event.FinishMainTwoActivity;
import com.valnetro.cn.dcmake.hllproject.fragment.MainFragment;
import com.valnetro.cn.dcmake.hllproject.fragment.MainTwoFragment;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;

import java.util.concurrent.Callable;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class MainActivityTwo extends BaseActivity {
    /**
     * Filled in initData and read on the background thread inside postRegistId's Callable.
     */
    String RegistrationID = null;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_maintwo;
    }

    @Override
    protected void addHeadColor() {

    }
    @Override
    protected void initData() {
        // Skipping the load when MainTwoFragment already exists keeps a restored activity from
        // getting a second root fragment.
        if (findFragment(MainTwoFragment.class) == null) {
            loadRootFragment(R.id.fl_container, MainTwoFragment.newInstance());
        }
        RegistrationID = JPushInterface.getRegistrationID(getApplicationContext());
        System.out.println("regid--"+RegistrationID);
        // An empty ID means JPush has not registered yet, so nothing is uploaded.
        if(!TextUtils.isEmpty(RegistrationID)){
            postRegistId();
        }
        getVersion();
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
        // Resumes push delivery whenever this screen comes back to the foreground.
        JPushInterface.resumePush(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Only FinishMainTwoActivity closes this screen and FinishMainActivity events are ignored, so
     * each activity is closed by its own event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(Object obj) {
        if(obj instanceof FinishMainTwoActivity){
            finish();
        }
    }
    /**
     * Uploads the registration ID with the user's token. The response is only logged and the UI
     * runnable is empty.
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
                // Callable.call can throw only Exception, so any Throwable is wrapped before it
                // reaches handleFailed.
                try {
                    return (MyUtils.getHttpResult(params, getMyActivity()));
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }

    /**
     * Uses the same version check as MainActivity: state must be 1, then the V field is compared
     * with the installed version name by exact string equality. So "2.0" against "2.0.0" still
     * counts as different and shows the non-cancellable update dialog.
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
                            // A missing state defaults to -1 and skips the prompt.
                            int status = object.optInt("state", -1);
                            if (status == 1) {
                                String data = object.getString("data");
                                final VersionBean versionData = JSON.parseObject(data, VersionBean.class);
                                if (versionData != null) {
                                    String version = MyUtils.getAPKVersionName(activity);
                                    System.out.println("version--:" + version);
                                    String serverVersion = versionData.getV();
                                    System.out.println("vvv--:" + serverVersion);
                                    if (!serverVersion.equals(version)) {

                                        AlertDialog.Builder builder = new AlertDialog.Builder(getMyActivity());
                                        builder.setCancelable(false);
                                        builder.setTitle("发现新版本！")
                                                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent();
                                                        intent.setAction("android.intent.action.VIEW");
                                                        // The server path is opened as-is with ACTION_VIEW,
                                                        // leaving the choice of app to the system.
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
                            // Any parsing failure, including a missing data field, is printed and
                            // no dialog appears.
                            e.printStackTrace();
                        }
                    }
                });
            }

            // A failed version request is only logged, so the user sees nothing.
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

}
