/*
 * Shows one customer's details, fetched from the server using the id passed in the launching
 * Intent, and offers call, edit and delete actions. initData starts the detail request and
 * attaches TuiJianRecordAdapter over mList. When a state-1 response arrives, the text fields are
 * filled and the record list is handed to the adapter. dataBean holds the parsed response for the
 * edit screen and stays null until then. Calling asks for confirmation, then either dials or
 * requests permissions with code 13, which onRequestPermissionsResult handles. Deleting also asks
 * for confirmation and closes the screen on success.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.TuiJianRecordAdapter;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.PersonTuiJianData;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import butterknife.BindView;
import butterknife.OnClick;

public class CustomerPersonInforActivity extends BaseActivity {
    @BindView(R.id.tv_xing)
    TextView tv_xing;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.iv_xingbie)
    ImageView iv_xingbie;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_weixin)
    TextView tv_weixin;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Built over mList in initData; the detail response passes its records to it through addData.
     */
    TuiJianRecordAdapter mAdapter;
    /**
     * Customer id read from the Intent extra "id". It is null if the extra is absent and is sent
     * in both requests unchanged.
     */
    String useId= null;
    ArrayList<PersonTuiJianData.ListBean> mList =new ArrayList<PersonTuiJianData.ListBean>();

    /**
     * Requested together under code 13. grantResults follows this order, so
     * onRequestPermissionsResult checks only the first entry, CALL_PHONE.
     */
    public String[] current_use_permission = new String[]{
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.USE_SIP,
    };

    /**
     * Parsed detail response. It is handed to the edit screen and is null until a state-1 response
     * is parsed.
     */
    PersonTuiJianData dataBean=null;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_customer_infor;
    }


    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        useId = getIntent().getStringExtra("id");
        System.out.println("useId--:" + useId);
        // The detail request starts before the adapter is attached.
        getData(useId);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getMyActivity()));
        mAdapter = new TuiJianRecordAdapter(activity, mList);
        mRecyclerView.setAdapter(mAdapter);

    }


    /**
     * ACTION_CALL dials immediately without the dialer's confirmation. Without CALL_PHONE,
     * startActivity would throw a SecurityException, so the method returns silently instead.
     */
    public void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }






    @OnClick({R.id.iv_back,R.id.bt_sure,R.id.iv_edit,R.id.tv_phone})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                // Passes the type value 2, the parsed bean and the id to AddKeHuActivity. This
                // screen then finishes, so leaving the edit screen does not return here.
                Intent intent = new Intent(activity, AddKeHuActivity.class);
                intent.putExtra("type",2);
                intent.putExtra("bean",dataBean);
                intent.putExtra("id",useId);
                startActivity(intent);
                finish();
                break;
            case R.id.bt_sure:
                // Only the positive button triggers deleteCustomer; the negative button just
                // dismisses the dialog.
                new AlertDialog.Builder(getMyActivity()).setMessage("确定要删除客户吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        deleteCustomer(useId);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                }).show();
                break;
            case R.id.tv_phone:
                //二次提醒确认拨打电话
                final String phoneContent = tv_phone.getText().toString().trim();
                new AlertDialog.Builder(getMyActivity()).setMessage("确定要拨打电话" + phoneContent + "?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        if (ContextCompat.checkSelfPermission(getMyActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            //没有拨打电话权限，申请权限
                            System.out.println("没有权限  没有权限");
                            // Code 13 links this request to the branch in
                            // onRequestPermissionsResult, which places the call once permission is
                            // granted.
                            ActivityCompat.requestPermissions(getMyActivity(), current_use_permission, 13);
                        } else {
                            callPhone(phoneContent);
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                }).show();
                break;
        }
    }


    //权限回调的方法
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
        //requestCode即所声明的权限获取码，在requestPermissions时传入
        if (requestCode == 13) {
            // An empty grantResults, as when the request is interrupted, counts as denied. On
            // success, the number is read again from tv_phone rather than reused from the dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                System.out.println("权限通过 权限通过权限通过权限通过");
                //权限获取成功
                callPhone(tv_phone.getText().toString().trim());
            } else {
                //权限被禁止
                ToastUtils.showLong(getMyActivity(), "权限被禁止,可能无法拨打电话哦");
            }
            // Results for code 13 are handled here alone. Other codes go on to the superclass.
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 获取客户详情
     */
    private void getData(String id) {
        // Posts the token and customer id to customer_detail. On state 1, fastjson parses the
        // "data" string into dataBean, the views are filled and non-empty records are appended.
        // Any other state shows the server message.
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {
            @Override
            protected void handleDone(Object o) {
                String result = (String) o;
                System.out.println("getData-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing state becomes -1, which goes to the failure branch.
                            int state = jsonObject.optInt("state", -1);
                            if (state == 1) {
                                dataBean = JSON.parseObject(jsonObject.getString("data"), PersonTuiJianData.class);
                                if(dataBean !=null) {
                                    tv_xing.setText(dataBean.getName().charAt(0) + "");
                                    tv_name.setText(dataBean.getName());
                                    tv_age.setText(dataBean.getAge() + "岁");
                                    tv_count.setText("已推荐" + dataBean.getNumber() + "次");
                                    String sex = dataBean.getSex();
                                    // Only 男 or 女 selects a gender icon. An empty or other value
                                    // leaves the layout's default background.
                                    if (!TextUtils.isEmpty(sex)) {
                                        if ("男".equals(sex)) {
                                            iv_xingbie.setBackgroundResource(R.mipmap.sex_nan);
                                        } else if ("女".equals(sex)) {
                                            iv_xingbie.setBackgroundResource(R.mipmap.sex_nv);
                                        }
                                    }
                                    tv_phone.setText(dataBean.getPhone());
                                    tv_weixin.setText(dataBean.getWechat());
                                    tv_content.setText(dataBean.getContent());
                                    List<PersonTuiJianData.ListBean> list = dataBean.getList();
                                    // A null or empty list leaves the adapter untouched.
                                    if(list!=null&&list.size()>0){
                                        mAdapter.addData(list);
                                    }
                                }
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
                // Unlike the other requests, a failure here only prints, so the screen keeps its
                // layout defaults with no toast.
                System.out.println("Throwable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams buildParams = MyUtils.buildParams(HttpUrl.customer_detail);
                buildParams.addBodyParameter("token",
                        MyUtils.getCurrentUser(getMyActivity()).getToken());
                buildParams.addBodyParameter("id",
                        id);
                try {
                    return MyUtils.getHttpResult(buildParams, getMyActivity());
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }


    /**
     * Posts the token and customer id to customer_delete. On state 1, it shows the server message
     * and finishes. Any other state shows the message and stays open.
     */
    private void deleteCustomer(String id) {
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {
            @Override
            protected void handleDone(Object o) {
                String result = (String) o;
                System.out.println("deleteCustomer-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int state = jsonObject.optInt("state", -1);
                            if (state == 1) {// 成功
                                String string = jsonObject.getString("message");
                                ToastUtils.showLong(getMyActivity(), string);
                                finish();
                            } else {
                                //失败
                                String string = jsonObject.getString("message");
                                ToastUtils.showLong(getMyActivity(), string);
                            }
                        } catch (JSONException e) {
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
                        // Network or request failure shows a long toast, and the screen stays open
                        // so the user can retry.
                        ToastUtils.showLong(getMyActivity(), "删除失败,请检查网络后重试");
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams buildParams = MyUtils.buildParams(HttpUrl.customer_delete);
                buildParams.addBodyParameter("token",
                        MyUtils.getCurrentUser(getMyActivity()).getToken());
                // Uses the same useId as the detail request, passed in from the confirmation
                // dialog.
                buildParams.addBodyParameter("id",
                        id);
                try {
                    return MyUtils.getHttpResult(buildParams, getMyActivity());
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

}
