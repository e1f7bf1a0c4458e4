/*
 * Shows the signed-in user's profile tab: the name, a round avatar, rows that open the profile and
 * password screens, and a logout button. Each onResume calls getUserData, which fetches the
 * profile with the stored token and merges it into the locally saved User. The merged User is
 * written back to shared preferences under user_info_valnetro_information, and then the name and
 * avatar are refreshed on the UI thread. Logout writes the same preference key with an emptied
 * token, so the stored User is the state both paths share.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.LoginUserVO;
import com.valnetro.cn.dcmake.hllproject.bean.User;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.event.FinishMainTwoActivity;
import com.valnetro.cn.dcmake.hllproject.fragmentbase.BaseMainFragment;
import com.valnetro.cn.dcmake.hllproject.login.ChangePassWordActivity;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.ui.PersonInformationShowActivity;
import com.valnetro.cn.dcmake.hllproject.ui.SplashActivity;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.NSharedPreferences;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class SecondThreeFragment extends BaseMainFragment {
    CircleImageView iv_head;
    TextView tv_name;
    /**
     * Avatar edge in pixels, passed to Glide as the override size; it stays 0 until
     * processBusiness sets it.
     */
    int headwidth = 0;

    public static synchronized SecondThreeFragment newInstance() {
        return new SecondThreeFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.second_main_threetab;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    protected void processBusiness() {
        // Pixel size for 80 dp, obtained through DensityUtils, so that Glide decodes the avatar at
        // the size it is displayed.
        headwidth = DensityUtils.dp2px(getActivity(), 80.0F);
    }

    @Override
    public void onLazyInitView(Bundle arguments) {
        super.onLazyInitView(arguments);
        System.out.println("second_main_threetab");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back from the profile or password screen started
        // below shows the server's current data.
        getUserData();
    }

    /**
     * Click target for the three views bound in SecondThreeFragment_ViewBinding; it dispatches on
     * the clicked view's id.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_change_info:
                System.out.println("rl_change_info");
                startActivity(new Intent(getActivity(), PersonInformationShowActivity.class));
                break;
            case R.id.rl_change_pass:
                System.out.println("rl_change_pass");
                startActivity(new Intent(getActivity(), ChangePassWordActivity.class));
                break;
            case R.id.iv_login_out:
                System.out.println("iv_login_out");
                // Logout happens only on the positive button; the negative button does nothing and
                // the dialog simply closes.
                new AlertDialog.Builder(getActivity())
                        .setMessage("确定要退出登录吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                User currentUser = MyUtils.getCurrentUser(getActivity());
                                // An empty token is what TabFiveFragment reads as logged out when
                                // it picks which child page to show.
                                currentUser.setToken("");
                                currentUser.setType(0);
                                //写入本地
                                String json = new Gson().toJson(currentUser);
                                // Persists the cleared user under the same key that getUserData
                                // writes.
                                NSharedPreferences.getInstance(getActivity()).update("user_info_valnetro_information", json);
                                Intent intent = new Intent(getActivity(), SplashActivity.class);
                                startActivity(intent);
                                // Starts the splash screen, then posts FinishMainTwoActivity to
                                // the default EventBus; whether any screen closes is up to that
                                // event's subscribers.
                                EventBus.getDefault().post(new FinishMainTwoActivity());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).show();
                break;
        }
    }

    /**
     * Sends the profile request with the current token and, on success, merges the reply into the
     * saved User and updates the views.
     */
    private void getUserData() {
        new DCTaskMonitorCallBack(getActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(Object result) {
                final String result1 = (String) result;
                final Activity activity = SecondThreeFragment.this.getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the fragment can detach between posting the
                        // runnable and running it.
                        if (SecondThreeFragment.this.getActivity() == null) return;
                        try {
                            JSONObject rootObject = new JSONObject(result1);
                            if (rootObject.optInt("state", -1) == 1) {
                                // The reply is copied field by field onto the stored User instead
                                // of replacing it, so any User fields not listed here keep their
                                // saved values; the server's token replaces the local one.
                                User currentUser = MyUtils.getCurrentUser(SecondThreeFragment.this.getActivity());
                                LoginUserVO loadedUser = JSON.parseObject(rootObject.getString("data"), LoginUserVO.class);
                                currentUser.id = loadedUser.id;
                                currentUser.type = loadedUser.type;
                                currentUser.name = loadedUser.name;
                                currentUser.phone = loadedUser.phone;
                                currentUser.pwd = loadedUser.pwd;
                                currentUser.add_time = loadedUser.add_time;
                                currentUser.role_id = loadedUser.role_id;
                                currentUser.department_id = loadedUser.department_id;
                                currentUser.email = loadedUser.email;
                                currentUser.state = loadedUser.state;
                                currentUser.is_del = loadedUser.is_del;
                                currentUser.path = loadedUser.path;
                                currentUser.registration_id = loadedUser.registration_id;
                                currentUser.wechat = loadedUser.wechat;
                                currentUser.tell = loadedUser.tell;
                                currentUser.content = loadedUser.content;
                                currentUser.money = loadedUser.money;
                                currentUser.code = loadedUser.code;
                                currentUser.sign_code = loadedUser.sign_code;
                                currentUser.role_name = loadedUser.role_name;
                                currentUser.department_name = loadedUser.department_name;
                                currentUser.houseNumber = loadedUser.houseNumber;
                                currentUser.imNumber = loadedUser.imNumber;
                                currentUser.liuxueNumber = loadedUser.liuxueNumber;
                                currentUser.daikuanNumber = loadedUser.daikuanNumber;
                                currentUser.renzheng = loadedUser.renzheng;
                                currentUser.yinhangka = loadedUser.yinhangka;
                                currentUser.token = loadedUser.token;
                                currentUser.shareUrl = loadedUser.shareUrl;
                                currentUser.shareTitle = loadedUser.shareTitle;
                                currentUser.shareContent = loadedUser.shareContent;
                                currentUser.shareImg = loadedUser.shareImg;
                                //写入本地
                                String json = new Gson().toJson(currentUser);
                                // Writes the merged user back as Gson JSON under the shared
                                // preference key before the views are updated.
                                NSharedPreferences.getInstance(SecondThreeFragment.this.getActivity()).update("user_info_valnetro_information", json);
                                tv_name.setText(currentUser.name);
                                // The avatar loads from the user's path as a headwidth square,
                                // center-cropped, with me_icon_head shown while loading and on
                                // error; dontAnimate skips the cross-fade.
                                Glide.with(SecondThreeFragment.this.getActivity()).load(currentUser.path).placeholder(R.drawable.me_icon_head).error(R.drawable.me_icon_head).override(headwidth, headwidth).centerCrop().dontAnimate().into(iv_head);
                            } else {
                                // Any state other than 1 shows the server's message; if message is
                                // absent, getString throws and the JSONException is only logged.
                                String string = rootObject.getString("message");
                                ToastUtils.showLong(SecondThreeFragment.this.getActivity(), string);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable t) {
                // A failed request leaves the name and avatar as they were.
                System.out.println("Throwable Throwable");
                final Activity activity = SecondThreeFragment.this.getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.person_information);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getActivity()).getToken());
                try {
                    return MyUtils.getHttpResult(params, getActivity());
                } catch (Throwable e) {
                    // Wraps any Throwable, since Callable.call may only throw Exception.
                    throw new Exception(e);
                }
            }
        });
    }
}
