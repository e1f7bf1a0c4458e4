/*
 * Runs the phone-and-password sign-in screen. initData wires the password field's eye icon and the
 * agreement checkbox. onViewClick, which LoginActivity_ViewBinding attaches to each clickable
 * view, dispatches on the tapped view's id. A login tap passes only when the agreement box is
 * ticked and both fields are non-empty; loginUser then posts phone and pwd through
 * DCTaskMonitorCallBack and reads the JSON reply on the UI thread. On state 1 the reply's user
 * data is copied into the current User, stored as Gson JSON in NSharedPreferences, and the screen
 * closes after a follow-up chosen by the user's type.
 */
package com.valnetro.cn.dcmake.hllproject.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.valnetro.cn.dcmake.hllproject.MainActivityTwo;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.LoginUserVO;
import com.valnetro.cn.dcmake.hllproject.bean.User;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.event.FinishMainActivity;
import com.valnetro.cn.dcmake.hllproject.event.LoginAfter;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.ui.WebViewTwoActivity;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.NSharedPreferences;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class LoginActivity extends BaseActivity {
    /**
     * These views are null until LoginActivity_ViewBinding assigns them, and null again after its
     * unbind, so initData and onViewClick depend on the binding being in place.
     */
    ImageView iv_look_pass;
    EditText edit_passcode;
    EditText edit_phone;
    CheckBox check;
    /**
     * Mirrors the agreement checkbox and starts false, so login is refused until the user ticks
     * the box.
     */
    boolean readLaw = false;
    /**
     * True while the password is shown as plain text; each tap on iv_look_pass flips it.
     */
    boolean showPass = false;

    @Override
    protected void addHeadColor() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.login_main;
    }

    @Override
    protected void initData() {
        // Requests dark status-bar icons suited to a light background for this window.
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
                // Trimming makes whitespace-only input count as empty, so "   " keeps the eye icon
                // hidden while "a " shows it.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    iv_look_pass.setVisibility(View.GONE);
                } else {
                    iv_look_pass.setVisibility(View.VISIBLE);

                }
            }
        });
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only records the state; the check happens when login is tapped, so unticking the
                // box later blocks the next attempt.
                readLaw = b;
                System.out.println("readLaw--:" + readLaw);
            }
        });
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_look_pass:
                // Alternates between HideReturnsTransformationMethod (characters visible) and
                // PasswordTransformationMethod (masked); showPass keeps successive taps
                // alternating.
                if (!showPass) {
                    edit_passcode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPass = true;
                } else {
                    showPass = false;
                    edit_passcode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                break;
            case R.id.iv_finish:
                finish();
                break;
            case R.id.bt_login:
                System.out.println("bt_login");
                // Checks run in this order: agreement, phone, password. The first failure shows
                // its toast and returns, so with the box unticked and both fields empty, only the
                // agreement prompt appears.
                if (!readLaw) {
                    ToastUtils.showShort(getMyActivity(), "请阅读用户协议");
                    return;
                }
                String phone = MyUtils.getEditTextContent(edit_phone);
                String passcode = MyUtils.getEditTextContent(edit_passcode);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLong(getMyActivity(), "请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(passcode)) {
                    ToastUtils.showLong(getMyActivity(), "请输入密码");
                    return;
                }
                System.out.println("bt_login");
                loginUser(phone, passcode);
                break;
            case R.id.ll_gotoRegister:
                System.out.println("ll_gotoRegister");
                // Finishing after starting the register screen takes login off the back stack.
                // Forget-password below leaves it there, so Back returns here.
                startActivity(RegisterActivity.class);
                finish();
                break;
            case R.id.tv_forgetPass:
                System.out.println("tv_forgetPass");
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.tv_shiyongtiaokuan:
                // The viewer opens only when a URL has been stored under this preference key;
                // otherwise the tap does nothing. Type 2 and mUrl are the extras
                // WebViewTwoActivity is started with.
                String url = NSharedPreferences.getInstance(getMyActivity()).get("shiyong_tiaokuan", "");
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
        System.out.println("onDestroy  loginactivity");
        super.onDestroy();


    }

    /**
     * Sends the login request through an anonymous DCTaskMonitorCallBack: the Callable passed to
     * executeTaskOnMonitor builds and sends the request, and handleDone and handleFailed deal with
     * the outcome. phone and pwd are final because the anonymous classes capture them.
     */
    private void loginUser(final String phone, final String pwd) {

        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {

            @Override
            protected void handleDone(Object arg0) {

                // arg0 is cast to String, so the task's result must be the reply text.
                // runOnUiThread makes the parsing, toasts and navigation run on the UI thread,
                // whichever thread delivers the callback.
                final String result = (String) arg0;
                getMyActivity().runOnUiThread(new Runnable() {
                    @SuppressLint("ShowLongToast")
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            // optInt with -1 treats a missing or non-integer state as failure, so
                            // only an explicit 1 takes the success branch.
                            int state = object.optInt("state", -1);
                            if (state == 1) {
                                // Copies the parsed reply field by field into the User returned by
                                // getCurrentUser rather than replacing it, so any User field not
                                // assigned below keeps the value it already had.
                                User user = MyUtils.getCurrentUser(getMyActivity());
                                LoginUserVO loginUserVO = JSON.parseObject(object.getString("data"), LoginUserVO.class);
                                user.id = loginUserVO.id;
                                user.type = loginUserVO.type;
                                user.name = loginUserVO.name;
                                user.phone = loginUserVO.phone;
                                user.pwd = loginUserVO.pwd;
                                user.add_time = loginUserVO.add_time;
                                user.role_id = loginUserVO.role_id;
                                user.department_id = loginUserVO.department_id;
                                user.email = loginUserVO.email;

                                user.state = loginUserVO.state;
                                user.is_del = loginUserVO.is_del;
                                user.path = loginUserVO.path;
                                user.registration_id = loginUserVO.registration_id;
                                user.wechat = loginUserVO.wechat;
                                user.tell = loginUserVO.tell;
                                user.content = loginUserVO.content;
                                user.money = loginUserVO.money;
                                user.code = loginUserVO.code;
                                user.sign_code = loginUserVO.sign_code;
                                user.role_name = loginUserVO.role_name;
                                user.department_name = loginUserVO.department_name;
                                user.houseNumber = loginUserVO.houseNumber;
                                user.imNumber = loginUserVO.imNumber;
                                user.liuxueNumber = loginUserVO.liuxueNumber;
                                user.daikuanNumber = loginUserVO.daikuanNumber;
                                user.renzheng = loginUserVO.renzheng;
                                user.yinhangka = loginUserVO.yinhangka;
                                user.token = loginUserVO.token;
                                user.shareUrl = loginUserVO.shareUrl;
                                user.audit_status = loginUserVO.audit_status;

                                user.isRbac = loginUserVO.isRbac;
                                Gson gson = new Gson();
                                String string = gson.toJson(user);
                                // The whole merged User is written as a single Gson JSON string
                                // under this preference key.
                                NSharedPreferences.getInstance(getMyActivity()).update("user_info_valnetro_information", string);
                                String msg = object.getString("message");
                                ToastUtils.showLong(getMyActivity(), msg);
                                // Type 3 only posts LoginAfter; type 2 opens MainActivityTwo and
                                // posts FinishMainActivity; any other type gets neither. Every
                                // success path still reaches finish() below.
                                if (loginUserVO.type == 3) {
                                    EventBus.getDefault().post(new LoginAfter());

                                } else if (loginUserVO.type == 2) {
                                    startActivity(MainActivityTwo.class);
                                    EventBus.getDefault().post(new FinishMainActivity());
                                }

                                finish();
                            } else {
                                String msg = object.getString("message");
                                ToastUtils.showLong(getMyActivity(), msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showLong(getMyActivity(), "登录失败，请稍后重试");
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable e) {

                System.out.println("Throwable Throwable");

                // The failure toast is also posted through runOnUiThread, so it shows on the UI
                // thread.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong(getMyActivity(), "登录失败，请检查网络后重试");
                    }
                });


            }
        }.executeTaskOnMonitor(new Callable<Object>() {

            //调用此方法可以开始执行后台异步任务
            @Override
            public Object call() throws Exception {

                // Any Throwable from the HTTP call, including an Error, is rethrown wrapped in an
                // Exception, which fits call's throws clause.
                RequestParams RequestParams = MyUtils.buildParams(HttpUrl.login_user);
                RequestParams.addBodyParameter("phone", phone);
                RequestParams.addBodyParameter("pwd", pwd);
                try {
                    return MyUtils.getHttpResult(RequestParams, getMyActivity());

                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }
}
