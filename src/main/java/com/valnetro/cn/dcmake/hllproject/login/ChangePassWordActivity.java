/*
 * Lets a signed-in user change their password. The binding class wires the back and submit views
 * to onViewClick. On submit, onViewClick checks that the old, new and confirmation fields are
 * filled and that the two new values match, and then changePass sends them with the current user's
 * token in a monitored background task. The JSON reply is read on the UI thread. A state of 1
 * shows the server's message and closes the screen; any other state only shows the message.
 */
package com.valnetro.cn.dcmake.hllproject.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class ChangePassWordActivity extends BaseActivity {
    /**
     * Package-private so the binding class in this package can assign it; it is null until binding
     * runs and again after unbind.
     */
    EditText et_old_passcode;
    EditText et_new_pass;
    EditText edit_sure_new_pass;
    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        // Requests a light status bar, so the system draws dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
               finish();
                break;
            case R.id.bt_submit:
                System.out.println("bt_submit");
                // Checks run in field order and stop at the first empty one, so each tap shows at
                // most one toast.
                String old_passcode = MyUtils.getEditTextContent(et_old_passcode);
                String new_pass =MyUtils.getEditTextContent(et_new_pass);
                String sure_new_pass =MyUtils.getEditTextContent(edit_sure_new_pass);
                if(TextUtils.isEmpty(old_passcode)) {
                    ToastUtils.showLong(getMyActivity(), "请输入旧密码");
                    return;
                }else if(TextUtils.isEmpty(new_pass)) {
                    ToastUtils.showLong(getMyActivity(), "请输入新密码");
                    return;
                }else if(TextUtils.isEmpty(sure_new_pass)) {
                    ToastUtils.showLong(getMyActivity(), "请再次输入新密码");
                    return;
                }else {
                    // Only an exact match is sent; for example, new "abc" with confirmation "abd"
                    // shows the mismatch toast and no request is made.
                    if(new_pass.equals(sure_new_pass)) {
                        System.out.println("bt_change");
                        changePass(new_pass,sure_new_pass,old_passcode);
                    }else {
                        ToastUtils.showLong(getMyActivity(), "两次输入的新密码不一致");
                    }
                }
               break;
        }
    }

    /**
     * The Callable passed to executeTaskOnMonitor builds and sends the request; handleDone treats
     * its result as the raw response text and casts it to String.
     */
    private void changePass(final String new_pass, final String sure_new_pass, final String old_passcode) {
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {

            @Override
            protected void handleDone(Object result) {
                String data = (String) result;
                System.out.println("changePass-:" + data);
                final String finalData1 = data;
                // View and toast work is posted with runOnUiThread, so it runs on the main thread
                // whichever thread calls handleDone.
                ChangePassWordActivity.this.getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(finalData1);
                            // A missing or unparsable state becomes -1 and takes the failure
                            // branch. A missing message throws JSONException, which is only
                            // printed, so no toast appears.
                            int state = json.optInt("state", -1);
                            if (state == 1) {
                                String message = json.getString("message");
                                ToastUtils.showLong(ChangePassWordActivity.this.getMyActivity(), message);
                               // The screen closes only on state 1, so after a rejected change the
                               // entered values stay on screen for another try.
                               ChangePassWordActivity.this.finish();
                            } else {
                                String message = json.getString("message");
                                ToastUtils.showLong(ChangePassWordActivity.this.getMyActivity(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable ex) {
                System.out.println("Throwable Throwable");
                ex.printStackTrace();
                ChangePassWordActivity.this.getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong(ChangePassWordActivity.this.getMyActivity(), "修改密码失败，请稍后重试");
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.change_password);
                // pwd and repwd get values that onViewClick already checked as equal, so both
                // carry the same new password.
                params.addBodyParameter("pwd", new_pass);
                params.addBodyParameter("repwd", sure_new_pass);
                params.addBodyParameter("oldpwd",old_passcode);
                // Sends the stored user's token alongside the three passwords.
                params.addBodyParameter("token",MyUtils.getCurrentUser(getMyActivity()).getToken());
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable e) {
                    // Wraps any Throwable, Errors included, in an Exception so it fits the call()
                    // signature.
                    throw new Exception(e);
                }
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.change_password;
    }
}
