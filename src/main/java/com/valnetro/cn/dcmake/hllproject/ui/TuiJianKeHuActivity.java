/*
 * Collects a referred customer's name, phone, age, sex, WeChat and note for the project id passed
 * in the launching intent, posts them to the referral endpoint, and closes the screen on success.
 * onViewClick does one of four things: it validates the required fields and submits, closes the
 * screen, opens a two-option sex picker, or starts the TuiJianActivity list for a result. When
 * that list returns a customer id, getData fetches the customer and prefills the form. getData and
 * doSubmit each build an xUtils request inside a Callable handed to DCTaskMonitorCallBack. Each
 * parses the JSON reply in handleDone, where a state of 1 means success.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.PersonTuiJianData;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 推荐 - 报备推荐客户
 */

public class TuiJianKeHuActivity extends BaseActivity {

    /**
     * Form values are copied from the widgets only when the user submits; sexy is also written by
     * the sex picker.
     */
    String c_name = "";
    String age = "";
    String sexy = "";
    String phone = "";
    String wei_xin = "";
    String mContent = "";
    /**
     * Set in initData from the "id" extra and sent as the "id" body parameter on submit; it is
     * null when the extra is absent.
     */
    String project_id = null;
    /**
     * Replaced by a new dialog on every tv_sex click; the picker listeners dismiss whichever
     * dialog is current.
     */
    Dialog sexDialog = null;

    /**
     * Holds the chosen sex; its trimmed text is what gets submitted, so both the prefill and the
     * picker write here.
     */
    TextView tv_sex;

    EditText et_name;//姓名
    EditText et_age;//年龄
    EditText et_phone;//电话号码
    EditText et_weixin;//微信
    EditText et_content;//备注

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tuijian_kehu;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        //沉浸式状态栏, 黑色字体
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Read during setup, before any click, so doSubmit sees this value.
        project_id = getIntent().getStringExtra("id");

    }

    /**
     * Handles clicks from the four bound views; any other id matches no case and does nothing.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_sure:
                System.out.println("bt_sure");

                // Name and phone are the only required fields; if either is empty, a long toast is
                // shown and no request is made.
                String name = MyUtils.getEditTextContent(et_name);
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showLong(getMyActivity(), "请输入客户姓名");
                    return;
                }
                String phoneNumber = MyUtils.getEditTextContent(et_phone);
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showLong(getMyActivity(), "请输入客户手机号码");
                    return;
                }
                // Optional fields are read only after validation passes, so an empty age, sex,
                // WeChat or note is sent as an empty string.
                age = MyUtils.getEditTextContent(et_age);
                sexy = tv_sex.getText().toString().trim();
                wei_xin = MyUtils.getEditTextContent(et_weixin);
                mContent = MyUtils.getEditTextContent(et_content);
                doSubmit(project_id, name, phoneNumber, age, sexy, wei_xin, mContent);
                break;
            case R.id.rl_gotoList:
                System.out.println("rl_gotoList");
                // The list screen gets type 2; the request code 0 is not checked on return, only
                // the result code.
                Intent intent = new Intent(getMyActivity(), TuiJianActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_sex:
                // The dialog is inflated anew on each click rather than reused, so sexDialog
                // always refers to the one on screen.
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_sex_select, null);
                sexDialog = new Dialog(activity, R.style.dialogTM);
                sexDialog.setContentView(dialogView);
                sexDialog.setCancelable(true);
                sexDialog.setCanceledOnTouchOutside(true);
                TextView tv_nan = (TextView) sexDialog.findViewById(R.id.tv_nan);
                TextView tv_nv = (TextView) sexDialog.findViewById(R.id.tv_nv);
                tv_nan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the field and the label are updated, but submit rereads the label,
                        // so the label is what counts.
                        sexy = "男";
                        tv_sex.setText(sexy);
                        if (sexDialog != null) sexDialog.dismiss();
                    }
                });
                tv_nv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sexy = "女";
                        tv_sex.setText(sexy);
                        if (sexDialog != null) sexDialog.dismiss();
                    }
                });
                sexDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 101221 is acted on; it carries the chosen customer's id in the "id"
        // extra, and an empty id triggers no request.
        if (resultCode == 101221) {
            String id = data.getStringExtra("id");
            if (!TextUtils.isEmpty(id)) {
                getData(id);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches a customer's details by id and fills the form with them. The reply is handled on the
     * UI thread: with state 1, the "data" object is mapped to PersonTuiJianData by fastjson and
     * copied into the widgets; any other state shows the server's "message". For example,
     * {"state":1,"data":{"name":"A","sex":"男"}} sets et_name to A and tv_sex to 男.
     */
    private void getData(final String id) {
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {
            protected void handleDone(Object result) {
                final String result1 = (String) result;
                System.out.println("getData-:" + result1);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result1);
                            // A missing or non-integer state becomes -1 and counts as failure.
                            int state = object.optInt("state", -1);//1成功
                            if (state == 1) {
                                String jsons = object.getString("data");
                                PersonTuiJianData data = JSON.parseObject(jsons, PersonTuiJianData.class);
                                if (data != null) {
                                    et_name.setText(data.getName());//姓名
                                    et_age.setText(data.getAge());//年龄
                                    String sex = data.getSex();//性别
                                    // Only the two values the picker offers are copied; any other
                                    // sex value leaves the current label as it is.
                                    if (!TextUtils.isEmpty(sex)) {
                                        if ("男".equals(sex)) {
                                            tv_sex.setText(sex);
                                        } else if ("女".equals(sex)) {
                                            tv_sex.setText(sex);
                                        }
                                    }
                                    et_phone.setText(data.getPhone());//电话
                                    et_weixin.setText(data.getWechat());//微信
                                    et_content.setText(data.getContent());//备注
                                }
                            } else {
                                String message = object.getString("message");
                                ToastUtils.showShort(getMyActivity(), message);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }

			@Override
			protected void handleFailed(Throwable arg0) {
				System.out.println("Throwable Throwable");
				// The failure toast is posted to the UI thread, as handleDone does, before
				// touching the view layer.
				getMyActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtils.showShort(getMyActivity(), "获取客户信息失败，请稍后重试");
					}
				});
			}
        }.executeTaskOnMonitor(new Callable<Object>() {
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.customer_detail);
                // The current user's token is sent with the customer id so the server can match
                // the request to the account.
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params.addBodyParameter("id", id);
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable e) {
                    // getHttpResult may throw any Throwable; it is wrapped because Callable.call
                    // may only throw Exception.
                    throw new Exception(e);
                }
            }
        });
    }

    // 提交接口
    private void doSubmit(final String project_id,
                          final String name,
                          final String phone,
                          final String age,
                          final String sex,
                          final String wechat,
                          final String content) {
        //显示进度框
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {
            // Success (state 1) shows the server's message and finishes the activity; any other
            // state leaves the screen open so the user can retry.
            protected void handleDone(Object result) {
                final String result1 = (String) result;
                System.out.println("doSubmit-:" + result1);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result1);
                            int state = object.optInt("state", -1);//1成功
                            if (state == 1) {
                                String message = object.getString("message");
                                ToastUtils.showShort(activity, message);
                                finish();
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }

			@Override
			protected void handleFailed(Throwable arg0) {
				System.out.println("Throwable Throwable");
				getMyActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtils.showShort(getMyActivity(), "提交失败，请稍后重试");
					}
				});
			}
        }.executeTaskOnMonitor(new Callable<Object>() {
            public Object call() throws Exception {
                // The project id travels as "id" with the form fields under the server's names;
                // values arrive from onViewClick already validated.
                RequestParams params = MyUtils.buildParams(HttpUrl.tuijianb_kehu);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params.addBodyParameter("id", project_id);
                params.addBodyParameter("name", name);
                params.addBodyParameter("phone", phone);
                params.addBodyParameter("age", age);
                params.addBodyParameter("sex", sex);
                params.addBodyParameter("wechat", wechat);
                params.addBodyParameter("content", content);
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

}
