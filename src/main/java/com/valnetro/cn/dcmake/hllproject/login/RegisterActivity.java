/*
 * Runs the sign-up screen: phone, password and a verification code requested from the server.
 * onViewClick dispatches by view id. bt_getCode calls getVerifyCode at most once per two seconds;
 * on success, dRunnable and handler run a one-second countdown that relabels and disables the
 * button until it reaches 0. bt_register checks the agreement box and the three fields, then
 * register posts them, and a successful reply closes the screen. Both requests go through
 * DCTaskMonitorCallBack and parse their JSON reply on the UI thread.
 */
package com.valnetro.cn.dcmake.hllproject.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.ui.WebViewTwoActivity;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.NSharedPreferences;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class RegisterActivity extends BaseActivity {
    ImageView iv_look_pass;
    EditText edit_passcode;
    EditText edit_phone;
    CheckBox check;
    EditText edit_yanzheng;
    Button bt_getCode;
    /**
     * Minimum gap in milliseconds between accepted verification-code taps.
     */
    private static final int INTERVAL = 2000; //2秒
    /**
     * Time of the last accepted code request. It starts at 0, so the first tap always passes the
     * gap check.
     */
    private long mExitTime;

    // Counts down once per second and pushes the remaining seconds to the handler
    private Runnable dRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run decrements countNum before sending it, so a start of 60 yields messages 59,
            // 58, … 0, one per second.
            countNum--;
            Message msg = new Message();
            msg.arg1 = countNum;
            handler.sendMessage(msg);
            // At 0 the chain stops reposting itself, and removeCallbacks drops any copy that is
            // still queued.
            if (countNum == 0) {
                handler.removeCallbacks(dRunnable);
            } else {
                handler.postDelayed(dRunnable, 1000);
            }
        }
    };
    /**
     * Created in initData with the no-argument constructor, so it is tied to the looper of the
     * thread running initData. dRunnable and getVerifyCode both post to it and rely on initData
     * having run first.
     */
    Handler handler;
    boolean readLaw = false;
    /**
     * Seconds left in the code countdown. A successful getVerifyCode sets it to 60, and only
     * dRunnable lowers it.
     */
    int countNum = 0;
    boolean showPass = false;

    @Override
    protected void addHeadColor() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.register_main;
    }

    @Override
    protected void initData() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        edit_passcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    iv_look_pass.setVisibility(View.GONE);
                } else {
                    iv_look_pass.setVisibility(View.VISIBLE);

                }
            }
        });

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int num = msg.arg1;
                // At 0 the button's label is restored and it is re-enabled. Any other value
                // disables it and shows the remaining seconds; for example, arg1 = 45 shows
                // 剩余(45)秒.
                if (num == 0) {
                    bt_getCode.setText("获取验证码");
                    bt_getCode.setEnabled(true);
                } else {
                    bt_getCode.setEnabled(false);
                    bt_getCode.setText("剩余(" + num + ")秒");
                }

            }
        };
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                readLaw = b;
                System.out.println("readLaw--:" + readLaw);
            }
        });


    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_look_pass:
                // Same show/hide toggle as in LoginActivity, with showPass tracking the current
                // state.
                if (!showPass) {
                    edit_passcode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPass = true;
                } else {
                    showPass = false;
                    edit_passcode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                break;
            case R.id.bt_getCode:
                System.out.println("bt_getCode");
                // Taps within INTERVAL of the last accepted one are ignored. With mExitTime at
                // 10000, a tap at 11500 is dropped (1500 is not > 2000) and one at 12100 proceeds.
                // mExitTime is set only after a request is sent, so a tap with an empty phone does
                // not start the gap.
                if (System.currentTimeMillis() - mExitTime > INTERVAL) {
                    String phone = MyUtils.getEditTextContent(edit_phone);
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showShort(getMyActivity(), "请输入手机号码");
                        return;
                    }
                    getVerifyCode(phone, "1");
                    mExitTime = System.currentTimeMillis();

                }
                break;
            case R.id.bt_register:
                System.out.println("bt_register");
                // Checks run in this order: agreement, phone, password, code. The first failure
                // toasts and returns, so register is never called with an empty field.
                if (!readLaw) {
                    ToastUtils.showShort(getMyActivity(), "请阅读法律声明");
                    return;
                }
                String phone = MyUtils.getEditTextContent(edit_phone);
                String passcode = MyUtils.getEditTextContent(edit_passcode);
                String code = MyUtils.getEditTextContent(edit_yanzheng);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLong(getMyActivity(), "请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(passcode)) {
                    ToastUtils.showLong(getMyActivity(), "请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showLong(getMyActivity(), "请输入验证码");
                    return;
                }
                register(phone, passcode, code);


                break;
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_falv:
                // Reads the falv_shengming key instead of LoginActivity's terms key; nothing opens
                // when no URL is stored.
                String url = NSharedPreferences.getInstance(getMyActivity()).get("falv_shengming", "");
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(getMyActivity(), WebViewTwoActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("mUrl", url);
                    startActivity(intent);
                }

                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing dRunnable stops a running countdown from posting further ticks after the screen
        // is destroyed. handler is null only if initData never ran.
        if (handler != null) {
            handler.removeCallbacks(dRunnable);
        }
    }

    /**
     * Requests a verification code for phone. On state 1 it toasts the reply's message and starts
     * the countdown from 60; on any other state it only toasts the message.
     */
    private void getVerifyCode(final String phone, final String type) {

        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {

            @Override
            protected void handleDone(Object arg0) {

                final String result = (String) arg0;
                System.out.println("getVerifyCode-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @SuppressLint("ShowLongToast")
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            // As in login, a missing or non-integer state becomes -1 and counts as
                            // failure.
                            int state = object.optInt("state", -1);

                            if (state == 1) {
                                String msg = object.getString("message");
                                ToastUtils.showShort(getMyActivity(), msg);
                                countNum = 60;
                                // Removing before posting keeps a single countdown chain: a second
                                // successful request restarts the count from 60 instead of adding
                                // a second chain that would tick twice per second.
                                handler.removeCallbacks(dRunnable);
                                handler.postDelayed(dRunnable, 1000);
                            } else {
                                String msg = object.getString("message");
                                ToastUtils.showShort(getMyActivity(), msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable e) {

                System.out.println("Throwable Throwable");
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getMyActivity(), "获取验证码失败，请检查网络");
                    }
                });

            }
        }.executeTaskOnMonitor(new Callable<Object>() {

            //调用此方法可以开始执行后台异步任务
            @Override
            public Object call() throws Exception {
                System.out.println("url--:" + HttpUrl.get_verifycode);
                RequestParams RequestParams = MyUtils.buildParams(HttpUrl.get_verifycode);
                RequestParams.addBodyParameter("phone", phone);
                RequestParams.addBodyParameter("type", type);
                try {
                    return MyUtils.getHttpResult(RequestParams, getMyActivity());

                } catch (Throwable e) {
                    // The Throwable is wrapped, its trace is printed, and it is rethrown as an
                    // Exception to fit call's throws clause.
                    Exception exception = new Exception(e);
                    exception.printStackTrace();
                    throw exception;
                }
            }
        });
    }

    /**
     * Posts phone, pwd and code to the register URL. On state 1 it toasts the message and closes
     * the screen; on other states it toasts the message and stays. An unparsable reply shows a
     * generic data-error toast.
     */
    private void register(final String phone, final String pwd, final String code) {

        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {

            @Override
            protected void handleDone(Object arg0) {

                final String result = (String) arg0;
                System.out.println("register-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @SuppressLint("ShowLongToast")
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            int state = object.optInt("state", -1);

                            if (state == 1) {
                                String msg = object.getString("message");
                                ToastUtils.showShort(getMyActivity(), msg);
                                finish();
                            } else {
                                String msg = object.getString("message");
                                ToastUtils.showShort(getMyActivity(), msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(getMyActivity(), "服务器返回数据异常");
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable e) {

                System.out.println("Throwable Throwable");
                // The failure path only shows a network toast on the UI thread, and the form keeps
                // its contents for another attempt.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getMyActivity(), "注册失败，请检查网络");
                    }
                });

            }
        }.executeTaskOnMonitor(new Callable<Object>() {

            //调用此方法可以开始执行后台异步任务
            @Override
            public Object call() throws Exception {

                RequestParams RequestParams = MyUtils.buildParams(HttpUrl.register);
                RequestParams.addBodyParameter("phone", phone);
                RequestParams.addBodyParameter("pwd", pwd);
                RequestParams.addBodyParameter("code", code);
                try {
                    return MyUtils.getHttpResult(RequestParams, getMyActivity());

                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }
}
