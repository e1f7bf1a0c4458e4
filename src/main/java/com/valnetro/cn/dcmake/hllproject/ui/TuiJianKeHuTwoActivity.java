/*
 * This is the referral form with an added project-type picker. project_id starts from the "id"
 * intent extra and can be replaced by a selection returned from SelectProjectActivity, whose text
 * is shown in tv_show_leixing. onViewClick validates name, phone and project before submitting,
 * and also opens the sex picker, the customer list or the project selection. onActivityResult
 * tells these returns apart by result code. getData prefills the form from a chosen customer, and
 * doSubmit posts it. Both run a Callable through DCTaskMonitorCallBack, and a JSON reply counts as
 * success only when state is 1.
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
 * 推荐 - 报备推荐客户 - 报备推荐添加报备信息二
 */

public class TuiJianKeHuTwoActivity extends BaseActivity {

    /**
     * These fields are filled from the widgets at submit time; sexy is also set directly by the
     * sex picker.
     */
    String c_name = "";
    String age = "";
    String sexy = "";
    String phone = "";
    String wei_xin = "";
    String mContent = "";
    /**
     * Holds the project id, taken first from the launching intent and then from any later project
     * pick. Submit is refused while it is null or empty.
     */
    String project_id = null;
    /**
     * A new dialog is stored here on each tv_sex click, so the picker listeners always dismiss the
     * dialog currently shown.
     */
    Dialog sexDialog = null;

    /**
     * Displays the picked project's "content" text; it is for display only and is not sent on
     * submit.
     */
    TextView tv_show_leixing;//项目类型
    /**
     * Its trimmed text is submitted as the sex, so prefill and picker both write the value here.
     */
    TextView tv_sex;

    EditText et_name;//姓名
    EditText et_age;//年龄
    EditText et_phone;//电话号码
    EditText et_weixin;//微信
    EditText et_content;//备注

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tuijian_kehu2;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        //沉浸式状态栏, 黑色字体
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Only a starting value; onActivityResult may overwrite it with a selected project.
        project_id = getIntent().getStringExtra("id");

    }

    /**
     * Dispatches clicks by view id; an id with no case is ignored.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_sure:
                System.out.println("bt_sure");

                // Required fields are checked in order (name, then phone, then project), and the
                // first missing one shows a long toast and stops.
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
                // This check has no input widget behind it, so the user must pick a project via
                // rl_select_pro unless the intent already carried an id.
                if (TextUtils.isEmpty(project_id)) {
                    ToastUtils.showLong(getMyActivity(), "请选择项目类型");
                    return;
                }
                // Optional fields are read only after every check passes, and empty values are
                // sent as empty strings.
                age = MyUtils.getEditTextContent(et_age);
                sexy = tv_sex.getText().toString().trim();
                wei_xin = MyUtils.getEditTextContent(et_weixin);
                mContent = MyUtils.getEditTextContent(et_content);
                doSubmit(project_id, name, phoneNumber, age, sexy, wei_xin, mContent);
                break;
            case R.id.rl_gotoList:
                System.out.println("rl_gotoList");
                Intent intent = new Intent(getMyActivity(), TuiJianActivity.class);
                intent.putExtra("type", 2);
                // Both screens started here use request code 0, so onActivityResult tells them
                // apart by result code alone.
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_select_pro:
                System.out.println("rl_select_pro rl_select_pro");
                Intent intent2 = new Intent(getMyActivity(), SelectProjectActivity.class);
                startActivityForResult(intent2, 0);
                break;
            case R.id.tv_sex:
                // The sex dialog is rebuilt on each click; its two options set sexy and the label
                // and then close it.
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
        // Result code 101221 returns a customer id for prefilling, and 101222 returns a project id
        // with its display text. Any other code, including a cancelled result, changes nothing.
        if (resultCode == 101221) {
            String id = data.getStringExtra("id");
            if (!TextUtils.isEmpty(id)) {
                getData(id);
            }
        } else if (resultCode == 101222) {
            // A project pick overwrites project_id even if the intent supplied one; a pick without
            // an "id" extra sets it to null, and submit is then refused.
            project_id = data.getStringExtra("id");
            System.out.println("project_id 10222--:" + project_id);
            String content = data.getStringExtra("content");
            tv_show_leixing.setText(content);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads one customer by id and copies the fields into the form on the UI thread. With state 1,
     * "data" is mapped to PersonTuiJianData; otherwise the server's "message" is shown. For
     * example, {"state":2,"message":"x"} shows x and changes no field.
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
                            // A missing state defaults to -1 and falls into the failure branch.
                            int state = object.optInt("state", -1);//1成功
                            if (state == 1) {
                                String jsons = object.getString("data");
                                PersonTuiJianData data = JSON.parseObject(jsons, PersonTuiJianData.class);
                                if (data != null) {
                                    et_name.setText(data.getName());//姓名
                                    et_age.setText(data.getAge());//年龄
                                    String sex = data.getSex();//性别
                                    // Only the two picker values reach tv_sex, so an unexpected
                                    // sex string keeps whatever the label already shows.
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
                // The request carries the current user's token and the customer id, posted to the
                // customer-detail endpoint.
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params.addBodyParameter("id", id);
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable e) {
                    // Any Throwable from getHttpResult is wrapped so it fits Callable's
                    // checked-exception signature and reaches handleFailed.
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
            // Only state 1 leads to a toast of the server message and finish(); any other state
            // keeps the form open for another try.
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
                // Network or task failure shows a generic submit-failed toast posted to the UI
                // thread.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(getMyActivity(), "提交失败，请稍后重试");
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            public Object call() throws Exception {
                // project_id is sent under "id" alongside the form fields; the submit checks
                // ensure it is not empty here.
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
