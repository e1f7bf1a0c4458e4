/*
 * Lets the user move the account to a new phone number in two steps: request a verification code
 * for the typed number, then submit that number and the code together with the stored user token.
 * When the server accepts a code request, a one-second countdown runs. dRunnable posts the
 * remaining seconds to handler, and handleMessage uses them to disable bt_getCode and show the
 * count, re-enabling the button at zero. handler stays null until initData assigns it, and both
 * the countdown and the code callback use it. A successful update posts ChangeBindSuccess on the
 * default EventBus and closes the screen.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.event.ChangeBindSuccess;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import butterknife.BindView;
import butterknife.OnClick;

public class ChangePhoneBindingActivity extends BaseActivity {

    @BindView(R.id.bt_getCode)
    TextView bt_getCode;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;

    Handler handler;

    /**
     * Each run decrements countNum, sends the new value to handler and reposts itself one second
     * later until the count hits zero. Starting from countNum = 60, the button shows 59 down to 1,
     * and the 60th run sends 0, which restores the button.
     */
    private Runnable dRunnable = new Runnable() {
        public void run() {
            countNum--;
            // Only arg1 is filled in, because handleMessage reads nothing else from the message.
            Message message = new Message();
            message.arg1 = countNum;
            handler.sendMessage(message);
            if (countNum == 0) {
                // This run is already executing, so removeCallbacks only drops another pending
                // copy. Returning without reposting is what ends the countdown.
                handler.removeCallbacks(dRunnable);
                return;
            }
            handler.postDelayed(dRunnable, 1000);
        }
    };
    /**
     * Seconds left in the countdown, shared by dRunnable and the code-request callback, which
     * resets it to 60.
     */
    int countNum = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_change_binding;
    }


    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // A Handler built without a Looper binds to the looper of the thread running initData.
        // handleMessage changes bt_getCode, so that thread must be the UI thread.
        handler = new Handler() {
            //创建handler
            @Override
            public void handleMessage(Message msg) {
                //接收msg的回调函数
                int arg1 = msg.arg1;
                // Zero restores the label and enables the button. Any other value keeps the button
                // disabled and shows the count, so arg1 = 59 displays 剩余(59)秒.
                if (arg1 == 0) {
                    bt_getCode.setText("获取验证码");
                    bt_getCode.setEnabled(true);
                } else {
                    bt_getCode.setEnabled(false);
                    bt_getCode.setText("剩余(" + arg1 + ")秒");
                }
            }

        };
    }


    @OnClick({R.id.iv_back, R.id.bt_getCode, R.id.bt_sure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_getCode:
                System.out.println("bt_getCode");
                // Taps within INTERVAL (2000 ms) of the last code request are ignored. mExitTime
                // starts at 0, so the first tap always passes. mExitTime is updated only after a
                // request is sent, so a tap with an empty phone field does not start the 2-second
                // window.
                if (System.currentTimeMillis() - mExitTime > INTERVAL) {
                    String phone = MyUtils.getEditTextContent(et_phone);
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showShort(getMyActivity(), "请输入新手机号码");
                        return;
                    }
                    getVerifyCode(phone, "3");
                    mExitTime = System.currentTimeMillis();
                }
                break;
            case R.id.bt_sure:
                System.out.println("bt_sure");
                // Both fields must be non-empty before the update request is sent. The phone check
                // comes first, so its toast wins when both are empty.
                String phone = MyUtils.getEditTextContent(et_phone);
                String code = MyUtils.getEditTextContent(et_code);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLong(getMyActivity(), "请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showLong(getMyActivity(), "请输入验证码");
                    return;
                }
                sureUpdatePhone(phone, code);
                break;
        }
    }

    /**
     * Time in milliseconds of the last code request sent, used by the 2-second tap filter.
     */
    private long mExitTime;
    //两次按下的时间间隔
    private static final int INTERVAL = 2000;


    /**
     * Asks the server to send a code to the given phone. Only state == 1 starts the 60-second
     * countdown. A failed request shows a toast, and the button stays enabled.
     */
    private void getVerifyCode(String phone, String type) {


        // The Callable passed to executeTaskOnMonitor builds and sends the request. handleDone
        // casts its argument to String and treats it as the response body. Both callbacks use
        // runOnUiThread before touching views or the handler.
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {


            @Override
            protected void handleDone(Object o) {
                String result = (String) o;
                System.out.println("getVerifyCode-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing or non-numeric state becomes -1 and goes to the failure
                            // branch. If "message" is absent, getString throws; the catch below
                            // only prints it, so no toast appears and the countdown does not
                            // start.
                            int state = jsonObject.optInt("state", -1);
                            if (state == 1) {// 成功
                                String string = jsonObject.getString("message");
                                ToastUtils.showShort(getMyActivity(), string);
                                countNum = 60;
                                // Removing any pending tick before posting means a second accepted
                                // request restarts at 60. Without it, two chains would decrement
                                // countNum twice a second.
                                handler.removeCallbacks(dRunnable);
                                handler.postDelayed(dRunnable, 1000);
                            } else {
                                //失败
                                String string = jsonObject.getString("message");
                                ToastUtils.showShort(getMyActivity(), string);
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
                        ToastUtils.showShort(getMyActivity(), "网络异常，请稍后重试");
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                System.out.println("url--:" + HttpUrl.get_verifycode);
                RequestParams buildParams = MyUtils.buildParams(HttpUrl.get_verifycode);
                buildParams.addBodyParameter("phone", phone);
                buildParams.addBodyParameter("type", type);
                try {
                    return MyUtils.getHttpResult(buildParams, getMyActivity());
                } catch (Throwable e) {
                    // call() may only throw Exception, so the Throwable from getHttpResult is
                    // wrapped before being rethrown.
                    Exception exception = new Exception(e);
                    exception.printStackTrace();
                    throw exception;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the pending tick stops the countdown from touching views after destruction. The
        // null check covers destruction before initData has created handler.
        if (handler != null) {
            handler.removeCallbacks(dRunnable);
        }
    }


    /**
     * Sends the new phone, the code and the current user's token to update_account. On state 1, it
     * shows the server message, posts ChangeBindSuccess so subscribers can react, and then
     * finishes. Any other state only shows the message.
     */
    private void sureUpdatePhone(String phone, String code) {

        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {
            @Override
            protected void handleDone(Object o) {
                String result = (String) o;
                System.out.println("sureUpdatePhone-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int state = jsonObject.optInt("state", -1);
                            if (state == 1) {// 成功
                                String string = jsonObject.getString("message");
                                ToastUtils.showShort(getMyActivity(), string);
                                EventBus.getDefault().post(new ChangeBindSuccess());
                                finish();
                            } else {
                                //失败
                                String string = jsonObject.getString("message");
                                ToastUtils.showShort(getMyActivity(), string);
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
                        ToastUtils.showShort(getMyActivity(), "网络异常，请稍后重试");
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams buildParams = MyUtils.buildParams(HttpUrl.update_account);
                buildParams.addBodyParameter("phone", phone);
                // The token is read from getCurrentUser each time the request is built, not cached
                // in the activity.
                buildParams.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                buildParams.addBodyParameter("code", code);
                try {
                    return MyUtils.getHttpResult(buildParams, getMyActivity());
                } catch (Throwable e) {
                    // Wrapped for the same reason as in getVerifyCode: call() may only throw
                    // Exception.
                    throw new Exception(e);
                }
            }
        });
    }
}
