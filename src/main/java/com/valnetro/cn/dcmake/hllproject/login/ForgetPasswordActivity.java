/*
 * Resets a forgotten password by phone. Tapping the code button requests a verification code, and
 * a state-1 reply starts a 60-second countdown that keeps the button disabled. The confirm button
 * sends the phone, the new password and the code, and the screen closes on state 1. Both requests
 * run as monitored background tasks, and their JSON replies are read on the UI thread. The
 * countdown is dRunnable re-posting itself once a second on handler, and handler turns each tick's
 * remaining seconds into button text. initData creates handler, and onDestroy stops the countdown.
 */
package com.valnetro.cn.dcmake.hllproject.login;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class ForgetPasswordActivity  extends BaseActivity {
    EditText edit_passcode;

    EditText edit_phone;

    EditText edit_yanzheng;

    ImageView iv_look_pass;

    /**
     * Disabled with a remaining-seconds label while the countdown runs; re-enabled when it reaches
     * zero.
     */
    Button bt_getCode;
    /**
     * Assigned in initData; dRunnable and getVerifyCode both use it, so neither may run before
     * initData.
     */
    Handler handler;
    /**
     * Each tick decrements countNum first and then reports it. Starting at 60, it sends 59, 58 and
     * so on down to 0, about one second apart, so the button comes back about 60 seconds after the
     * countdown starts.
     */
    private Runnable dRunnable = new Runnable() {
        @Override
        public void run() {
            countNum--;
            Message msg = new Message();
            // arg1 carries the seconds left; handleMessage reads only this field.
            msg.arg1 = countNum;
            handler.sendMessage(msg);
            // At zero the chain ends with no re-post, and the 0 message just sent restores the
            // button.
            if (countNum == 0) {
                handler.removeCallbacks(dRunnable);
                return;
            }
            handler.postDelayed(dRunnable, 1000);
        }
    };

    @Override
    protected void addHeadColor() {

    }
    /**
     * Seconds left in the countdown; set to 60 by getVerifyCode's success path and lowered only by
     * dRunnable.
     */
    int countNum = 0;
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
                // The eye icon shows only when the password has non-blank text; for example, three
                // spaces trim to empty and hide it.
                String s = editable.toString().trim();
                if(TextUtils.isEmpty(s)) {
                    iv_look_pass.setVisibility(View.GONE);
                }else {
                    iv_look_pass.setVisibility(View.VISIBLE);
                }
            }
        });

        // A Handler made with no arguments binds to the looper of the thread that runs initData,
        // and the button updates below run on that thread.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                int b = msg.arg1;
                // An arg1 of 0 means the countdown has finished. Any other value is the seconds
                // left; for example, 42 shows the remaining-seconds label with 42 and keeps the
                // button disabled.
                if(b == 0) {
                    bt_getCode.setText("获取验证码");
                    bt_getCode.setEnabled(true);
                }else {
                    bt_getCode.setEnabled(false);
                    bt_getCode.setText("剩余("+b+")秒");
                }
            }
        };

    }

    /**
     * false means the password field is masked; each tap on iv_look_pass flips it.
     */
    boolean showPass = false;
    /**
     * Minimum gap in milliseconds between code requests from the button.
     */
    private static final int INTERVAL = 2000;
    /**
     * Time of the last code request sent; it starts at 0, so the first tap always passes the gap
     * check.
     */
    private long mExitTime;

    @Override
    protected int getContentLayout() {
        return R.layout.forget_password_main;
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.bt_getCode:
                long nowTime = System.currentTimeMillis();
                // Taps within 2000 ms of the last request are ignored silently; for example, a tap
                // 1500 ms after sending does nothing. A tap with an empty phone leaves mExitTime
                // unchanged, so it starts no wait.
                if(nowTime - mExitTime > INTERVAL) {
                    System.out.println("bt_getCode");
                    String phone = MyUtils.getEditTextContent(edit_phone);
                    if(TextUtils.isEmpty(phone)) {
                        ToastUtils.showShort(getMyActivity(),"请输入手机号码");
                        return;
                    }else {
                        getVerifyCode(phone,"2");
                        // Stamped right after the request starts and before any reply, so a failed
                        // request still blocks retries for 2000 ms.
                        mExitTime = System.currentTimeMillis();
                    }
                }
                break;

            case R.id.bt_sure_update:
                System.out.println("bt_sure_update");
                String phone = MyUtils.getEditTextContent(edit_phone);
                String password = MyUtils.getEditTextContent(edit_passcode);
                String yanzheng = MyUtils.getEditTextContent(edit_yanzheng);
                // Checks stop at the first empty field, in the order phone, password, code.
                if(TextUtils.isEmpty(phone)) {
                    ToastUtils.showLong(getMyActivity(),"请输入手机号码");
                    return;
                }else if(TextUtils.isEmpty(password)) {
                    ToastUtils.showLong(getMyActivity(),"请输入密码");
                    return;
                }else if(TextUtils.isEmpty(yanzheng)) {
                    ToastUtils.showLong(getMyActivity(),"请输入验证码");
                    return;
                }else {
                    surePass(phone,password,yanzheng);
                }
                break;
                // Only logs; the tap has no other effect.
                case R.id.tv_forgetPass:
                System.out.println("tv_forgetPass");
                break;
            case R.id.iv_look_pass:

                // HideReturnsTransformationMethod shows the password as plain text;
                // PasswordTransformationMethod masks it again.
                if(!showPass) {
                    edit_passcode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPass = true;
                }else {
                    showPass = false;
                    edit_passcode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handler is null if initData never ran. Removing dRunnable stops the countdown from
        // re-posting after the screen is destroyed.
        if(handler != null) {
            handler.removeCallbacks(dRunnable);
        }
    }

    //修改密码
    private void surePass(final String phone, final String password, final String yanzheng) {
        // The Callable below sends the reset request. handleDone reads the response text, and
        // handleFailed only shows a network-error toast.
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {

            @Override
            protected void handleDone(Object result) {
                String data = (String) result;
                System.out.println("surePass-:" + data);
                final String finalData1 = data;
                ForgetPasswordActivity.this.getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(finalData1);
                            // A missing state counts as -1, which is a failure. On success the
                            // message is shown and the screen closes; otherwise the message is
                            // shown and the inputs stay for another try. Any parse error,
                            // including a missing message, is only printed.
                            int state = json.optInt("state", -1);
                            if (state == 1) {
                                String message = json.getString("message");
                                ToastUtils.showLong(ForgetPasswordActivity.this.getMyActivity(), message);
                                ForgetPasswordActivity.this.finish();
                            } else {
                                String message = json.getString("message");
                                ToastUtils.showShort(ForgetPasswordActivity.this.getMyActivity(), message);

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
                ForgetPasswordActivity.this.getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(ForgetPasswordActivity.this.getMyActivity(), "修改密码失败，请检查网络后重试");
                    }
                });
            }


        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Sends the verification code with the phone and new password; no user token is
                // attached.
                RequestParams params = MyUtils.buildParams(HttpUrl.forget_password);
                params.addBodyParameter("phone", phone);
                params.addBodyParameter("pwd", password);
                params.addBodyParameter("code", yanzheng);
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

    /**
     * Requests a code for phone; type is passed through as given, and the only caller here passes
     * "2".
     */
    private void getVerifyCode(final String phone, final String type) {
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {

            @Override
            protected void handleDone(Object result) {
                String data = (String) result;
                System.out.println("getVerifyCode-:" + data);
                final String finalData1 = data;
                ForgetPasswordActivity.this.getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(finalData1);
                            int state = json.optInt("state", -1);
                            if (state == 1) {
                                String message = json.getString("message");
                                ToastUtils.showShort(ForgetPasswordActivity.this.getMyActivity(), message);
                                // Restarts the countdown at 60. Pending dRunnable posts are
                                // removed first so that two chains never tick at once, since two
                                // chains would count down twice as fast.
                                ForgetPasswordActivity.this.countNum = 60;
                                ForgetPasswordActivity.this.handler.removeCallbacks(ForgetPasswordActivity.this.dRunnable);
                                ForgetPasswordActivity.this.handler.postDelayed(ForgetPasswordActivity.this.dRunnable, 1000);

                            } else {
                                // On failure the countdown does not start, so the button stays
                                // enabled for a retry once 2000 ms have passed.
                                String message = json.getString("message");
                                ToastUtils.showShort(ForgetPasswordActivity.this.getMyActivity(), message);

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
                ForgetPasswordActivity.this.getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(ForgetPasswordActivity.this.getMyActivity(), "获取验证码失败，请检查网络后重试");
                    }
                });
            }


        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                System.out.println("url--:" + HttpUrl.get_verifycode);
                RequestParams params = MyUtils.buildParams(HttpUrl.get_verifycode);
                params.addBodyParameter("phone", phone);
                params.addBodyParameter("type",type);
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable e) {
                    // Prints the wrapped cause before rethrowing, so call() can throw it as an
                    // Exception.
                    Exception exception = new Exception(e);
                    exception.printStackTrace();
                    throw exception;
                }
            }
        });
    }
}
