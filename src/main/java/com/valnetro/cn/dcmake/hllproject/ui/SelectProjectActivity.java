/*
 * Lets the user pick a project type from a list fetched from the tuijian_leixing endpoint and
 * returns the choice to the calling activity. initData sets up the RecyclerView with a
 * ProjectLeiXingAdapter over mList, registers this activity as the adapter's IProcessPro, and then
 * calls getData. The reply is parsed on the UI thread and appended to the adapter. When the
 * adapter calls process, the chosen id and content go back as the result and the screen closes.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.ProjectLeiXingAdapter;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.TuiJianData;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.listener.IProcessPro;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class SelectProjectActivity extends BaseActivity implements IProcessPro{

    @Override
    protected int getContentLayout() {
        return R.layout.new_project_select;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }
    /**
     * Passed to the adapter at construction; fetched entries are added later through
     * mAdapter.addData.
     */
    List<TuiJianData> mList = new ArrayList<TuiJianData>();
    ProjectLeiXingAdapter mAdapter;
    LinearLayoutManager layoutManager;
    RecyclerView mRecyclerView;
    /**
     * mRecyclerView must already be bound here. The adapter is set before getData so that fetched
     * rows have somewhere to go.
     */
    @Override
    protected void initData() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mAdapter = new ProjectLeiXingAdapter(activity, mList);
        // Registering this activity lets a tap on a row reach process.
        mAdapter.setMprocessPro(this);
        mRecyclerView.setAdapter(mAdapter);
        getData();
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
    private void getData(){

        // Each callback posts its view work with runOnUiThread, so views are touched only on the
        // UI thread.
        new DCTaskMonitorCallBack(getMyActivity(),false,"加载中…") {

            @Override
            protected void handleDone(Object arg0) {
                final String result = (String) arg0;
                System.out.println("getData-getData-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result);
                            // A missing state reads as -1 and takes the same branch as any other
                            // non-success state.
                            if (json.optInt("state", -1) == 1) {
                                List<TuiJianData> list = JSON.parseArray(json.getJSONArray("data").toString(), TuiJianData.class);
                                // A null list counts as size 0, so an empty or null reply skips
                                // addData and leaves the list as it was.
                                int list_sze = list == null ? 0 : list.size();
                                if (list_sze > 0) {

                                    mAdapter.addData(list);
                                }

                            } else {
                                String msg = json.getString("message");
                                ToastUtils.showLong(getMyActivity(), msg);
                            }
                        } catch(Exception e){
                            e.printStackTrace();

                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");

                // getMyActivity is null-checked before posting; the posted Runnable does nothing.
                Activity activity1 = getMyActivity();
                if (activity1 != null) {
                    activity1.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }

            }

        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams param = MyUtils.buildParams(HttpUrl.tuijian_leixing);
                try {
                    return MyUtils.getHttpResult(param, getMyActivity());
                } catch (Throwable e) {
                    // The wrapped exception is printed before it is rethrown, so a failure also
                    // leaves a second trace in the log from handleFailed.
                    new Exception(e).printStackTrace();
                    throw new Exception(e);
                }
            }
        });
    }

    // Returns the chosen project type to the caller
    @Override
    public void process(TuiJianData tui) {
        // Result code 101222 carries the extras "id" and "content". The opener's onActivityResult
        // must match that code rather than RESULT_OK.
        Intent it = new Intent();
        it.putExtra("id",tui.getId());
        it.putExtra("content",tui.getContent());
        setResult(101222,it);
        // Finishing right after setResult delivers the result to the opener.
        finish();
    }
}
