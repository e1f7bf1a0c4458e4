/*
 * Shows a list of rental entries fetched by getData, which initData starts, and routes taps on
 * tv_peixun by the user's login and verification state. getData runs the HTTP request through a
 * DCTaskMonitorCallBack, passing a wait text, then parses the JSON on the UI thread. Only a
 * response whose state is 1 builds the layout manager, the decoration and a ZuLinListAdapter from
 * its data array. A JSONException and a failed request both end in the same load-failed toast.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.ZuLinListAdapter;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.ZuLinListBean;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.login.LoginActivity;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemBottomYongJinDecorationSystem;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Description :
 * 租赁列表
 */
public class ZuLinListActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.mList)
    RecyclerView mList;

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.zu_ling_project;
    }

    @Override
    protected void initData() {
        // The light-status-bar flag makes the status bar icons dark.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getData();
    }

    /**
     * For tv_peixun: an empty token opens LoginActivity. A user whose renzheng is true goes to
     * FuJianPeiXunActivity. Otherwise the user sees the tishi_two toast and is sent to
     * ShiMingRenZhengActivity.
     */
    @OnClick({R.id.iv_back,R.id.tv_peixun})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_peixun:
                System.out.println("tv_peixun zulin--");
                if (TextUtils.isEmpty(MyUtils.getCurrentUser(activity).getToken())) { // 说明没有登录
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (MyUtils.getCurrentUser(getMyActivity()).renzheng) {
                        Intent intent = new Intent(activity, FuJianPeiXunActivity.class);
                        // Passes the string "2" under the key "type".
                        intent.putExtra("type","2");
                        startActivity(intent);
                    } else {
//                      提示去实名认证
                        ToastUtils.showLong(activity, getResources().getString(R.string.tishi_two));
                        Intent intent = new Intent(activity, ShiMingRenZhengActivity.class);
                        startActivity(intent);
                    }
                }

                break;
        }
    }


    private void getData(){
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {
            @Override
            protected void handleDone(Object o) {
                // The value returned by call() below, which is the raw response text from
                // MyUtils.getHttpResult.
                final String result = (String) o;
                System.out.println("getData-:"+result);
                // The RecyclerView is touched here, so the work is posted to the UI thread;
                // runOnUiThread runs it at once if it is already there.
                ZuLinListActivity.this.getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json1 = new JSONObject(result);
                            // With optInt and a default of -1, a missing or non-numeric state
                            // counts as not 1, and the list is then left unset with no message.
                            int state1 = json1.optInt("state", -1);

                            if (state1 == 1) {
                                // getString throws JSONException when "data" is absent, which
                                // reaches the catch and its toast.
                                String data2 = json1.getString("data");
                                List<ZuLinListBean> list = JSON.parseArray(data2, ZuLinListBean.class);

                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(ZuLinListActivity.this.getMyActivity());
                                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                mList.setLayoutManager(mLayoutManager);
                                // The decoration is added each time this success branch runs.
                                mList.addItemDecoration(new LinearItemBottomYongJinDecorationSystem(ZuLinListActivity.this.activity));
                                ZuLinListAdapter mAdapter = new ZuLinListAdapter(ZuLinListActivity.this.getMyActivity(), list);
                                mList.setAdapter(mAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showLong(ZuLinListActivity.this.activity, "数据加载失败，请稍后重试");
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable e) {
                System.out.println("Throwable Throwable");
                e.printStackTrace();
                ZuLinListActivity.this.getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong(ZuLinListActivity.this.activity, "数据加载失败，请稍后重试");
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Builds the request for the zulin_list endpoint.
                RequestParams mappingNameParams = MyUtils.buildParams(HttpUrl.zulin_list);
                String result = null;
                try {
                    result = MyUtils.getHttpResult(mappingNameParams, getMyActivity());
                    return result;
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }
}
