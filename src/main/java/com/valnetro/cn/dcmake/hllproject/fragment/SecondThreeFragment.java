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
        getUserData();
    }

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
                new AlertDialog.Builder(getActivity())
                        .setMessage("确定要退出登录吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                User currentUser = MyUtils.getCurrentUser(getActivity());
                                currentUser.setToken("");
                                currentUser.setType(0);
                                //写入本地
                                String json = new Gson().toJson(currentUser);
                                NSharedPreferences.getInstance(getActivity()).update("user_info_valnetro_information", json);
                                Intent intent = new Intent(getActivity(), SplashActivity.class);
                                startActivity(intent);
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
                        if (SecondThreeFragment.this.getActivity() == null) return;
                        try {
                            JSONObject rootObject = new JSONObject(result1);
                            if (rootObject.optInt("state", -1) == 1) {
                                User currentUser = MyUtils.getCurrentUser(SecondThreeFragment.this.getActivity());
                                LoginUserVO currentU = JSON.parseObject(rootObject.getString("data"), LoginUserVO.class);
                                currentUser.id = currentU.id;
                                currentUser.type = currentU.type;
                                currentUser.name = currentU.name;
                                currentUser.phone = currentU.phone;
                                currentUser.pwd = currentU.pwd;
                                currentUser.add_time = currentU.add_time;
                                currentUser.role_id = currentU.role_id;
                                currentUser.department_id = currentU.department_id;
                                currentUser.email = currentU.email;
                                currentUser.state = currentU.state;
                                currentUser.is_del = currentU.is_del;
                                currentUser.path = currentU.path;
                                currentUser.registration_id = currentU.registration_id;
                                currentUser.wechat = currentU.wechat;
                                currentUser.tell = currentU.tell;
                                currentUser.content = currentU.content;
                                currentUser.money = currentU.money;
                                currentUser.code = currentU.code;
                                currentUser.sign_code = currentU.sign_code;
                                currentUser.role_name = currentU.role_name;
                                currentUser.department_name = currentU.department_name;
                                currentUser.houseNumber = currentU.houseNumber;
                                currentUser.imNumber = currentU.imNumber;
                                currentUser.liuxueNumber = currentU.liuxueNumber;
                                currentUser.daikuanNumber = currentU.daikuanNumber;
                                currentUser.renzheng = currentU.renzheng;
                                currentUser.yinhangka = currentU.yinhangka;
                                currentUser.token = currentU.token;
                                currentUser.shareUrl = currentU.shareUrl;
                                currentUser.shareTitle = currentU.shareTitle;
                                currentUser.shareContent = currentU.shareContent;
                                currentUser.shareImg = currentU.shareImg;
                                //写入本地
                                String json = new Gson().toJson(currentUser);
                                NSharedPreferences.getInstance(SecondThreeFragment.this.getActivity()).update("user_info_valnetro_information", json);
                                tv_name.setText(currentUser.name);
                                Glide.with(SecondThreeFragment.this.getActivity()).load(currentUser.path).placeholder(R.drawable.me_icon_head).error(R.drawable.me_icon_head).override(headwidth, headwidth).centerCrop().dontAnimate().into(iv_head);
                            } else {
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
                    throw new Exception(e);
                }
            }
        });
    }
}
