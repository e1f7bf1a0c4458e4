/*
 * Shows a paged list of MyYongJin records with pull-to-refresh, lets the user tick entries and
 * submit their ids, and fills two text views with bank details. initData sets up the RecyclerView
 * and adapter, then starts the first page load and the bank lookup. The adapter's load-more
 * callback and the pull-to-refresh handler both reach getData, and they share the page counter.
 * Each request runs through DCTaskMonitorCallBack.executeTaskOnMonitor, and its handlers switch to
 * the UI thread before they touch views. A successful submit calls autoRefresh, which reloads the
 * list from page one.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.TiXianListAdapter;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.BankDetail;
import com.valnetro.cn.dcmake.hllproject.bean.MyYongJin;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.loadmore.CustomLoadMoreView;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class TiXianActivity extends BaseActivity {
    TiXianListAdapter mAdapter;
    RecyclerView mRecyclerView;
    TextView tv_bank;
    TextView tv_number;
    PtrFrameLayout mPtrFrameLayout;
    /**
     * The backing list is handed to the adapter, which then adds pages to it.
     */
    ArrayList<MyYongJin> mList = new ArrayList<>();
    private static final int PAGE_SIZE = 10; //页容量
    /**
     * This is the number of the last page that loaded successfully, with 0 meaning none, so every
     * request asks for page + 1 and pages start at 1.
     */
    int page = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.tixian_bank_card;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        // Replaces all of the decor view's UI flags with only the light status bar flag, so any
        // flags set earlier are cleared.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mAdapter = new TiXianListAdapter(activity, mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mRecyclerView.getParent());
        // Load-more stays off until the first response arrives, and getData's handlers turn it
        // back on, so the adapter cannot request another page before page 1 is in.
        mAdapter.setEnableLoadMore(false);
        // page is still 0 here, so this asks for page 1.
        getData(page+1);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts when the RecyclerView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        getBankInfor();
    }
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_tixian:
                System.out.println("bt_tixian--:");
                // Collects, in adapter order, the entries whose select flag is set.
                List<MyYongJin> data = mAdapter.getData();
                ArrayList<MyYongJin> newdata = new ArrayList<>();
                for (MyYongJin da : data) {
                    if (da.select) {
                        newdata.add(da);
                    }
                }
                if (newdata.size() == 0) {
                    ToastUtils.showShort(activity, "请选择佣金提现");
                    return;
                }
                // Joins the ids with commas. For example, ids 5 and 9 give "5,9," and the
                // substring drops the last comma to leave "5,9". The size check above guarantees
                // at least one id, so the cut never runs on an empty string.
                StringBuilder builder = new StringBuilder();
                for (MyYongJin da : newdata) {
                    builder.append(da.id);
                    builder.append(",");
                }
                String s = builder.toString();
                String useContent = s.substring(0, s.length() - 1);
                System.out.println("useContent--:" + useContent);
                doSubmit(useContent);
                break;
        }
    }
    /**
     * page only advances on a successful response, so after a failure the same page is requested
     * again.
     */
    private void loadMore(){
        getData(page+1);
    }
    /**
     * Clears the adapter and resets the counter before it reloads page 1. Load-more is disabled so
     * the adapter cannot fire its own request during the reload.
     */
    private void refreshData(){
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);
        page=0;
        getData(page + 1);
    }
    /**
     * count is the 1-based page number sent as the "page" body parameter.
     */
    private void getData(final int count) {
        System.out.println("count--:" + count);
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object object) {
                final String result = (String) object;
                System.out.println("getData-getData-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The pull indicator and load-more are both reset before parsing, so
                            // the UI is released even when the JSON is bad.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject jsonObject = new JSONObject(result);
                            int state = jsonObject.optInt("state", -1);
                            // State 1 means success. optInt returns -1 when the key is missing or
                            // not a number, which takes the else branch.
                            if (state == 1) {
                                page++;
                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                                List<MyYongJin> myList = JSON.parseArray(jsonArray.toString(), MyYongJin.class);
                                int newDataSize = myList == null ? 0 : myList.size();
                                if (newDataSize > 0) {
                                    mAdapter.addData(myList);
                                }
                                // A page shorter than PAGE_SIZE marks the end. For example, 7
                                // items call loadMoreEnd and stop further requests, while exactly
                                // 10 call loadMoreComplete and let scrolling request the next
                                // page.
                                if (newDataSize < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                // getString throws when "message" is absent, which lands in the
                                // catch and marks the load as failed.
                                String msg = jsonObject.getString("message");
                                ToastUtils.showLong(getMyActivity(),msg);
                                mAdapter.loadMoreEnd(false);
                            }
                        } catch (Exception e) {
                            // Parse errors, including a missing data or list key, mark the load as
                            // failed without advancing page.
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }
            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                // When no activity is available, the UI reset is skipped.
                final Activity activity = getMyActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.loadMoreFail();
                            mPtrFrameLayout.refreshComplete();
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Runs on the monitored task, off the UI thread. The token comes from the current
                // user and the page number from the captured count.
                RequestParams para = MyUtils.buildParams(HttpUrl.tixian_yongjing_list);
                para.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                para.addBodyParameter("page", String.valueOf(count));
                try {
                    return MyUtils.getHttpResult(para, getMyActivity());
                } catch (Throwable e) {
                    // Any Throwable, including an Error, is wrapped in an Exception so that it can
                    // leave call under Callable's throws clause.
                    new Exception(e).printStackTrace();
                    throw new Exception(e);
                }
            }
        });
    }
    //获取银行卡信息
    private void getBankInfor() {
        // Fills tv_bank and tv_number from the data object of a state 1 response. Any other state
        // or a parse error leaves them unchanged, and a failed request only logs.
        new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(Object object) {
                final String result = (String) object;
                System.out.println("getBankInfor-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int state = jsonObject.optInt("state", -1);
                            if (state == 1) {
                                BankDetail bankDetail = JSON.parseObject(jsonObject.getString("data"), BankDetail.class);
                                if (bankDetail != null) {
                                    tv_bank.setText(bankDetail.bank);
                                    tv_number.setText(bankDetail.number);
                                }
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
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams para = MyUtils.buildParams(HttpUrl.get_bank_information);
                para.addBodyParameter("token", MyUtils.getCurrentUser(activity).token);
                try {
                    return MyUtils.getHttpResult(para, getMyActivity());
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }
    //提交
    private void doSubmit(String useContent) {
        // Copies the argument into a final local so the anonymous Callable can capture it.
        final String useContent1 = useContent;
        new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(Object object) {
                final String result = (String) object;
                System.out.println("doSubmit-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int state = jsonObject.optInt("state", -1);
                            if (state == 1) {
                                // Starting the pull-to-refresh runs refreshData through the
                                // handler set in initData, so the list is fetched again from page
                                // 1.
                                mPtrFrameLayout.autoRefresh();
                            }
                            // The server's message is shown for both success and failure states.
                            // If it is missing, getString throws into the catch and no toast
                            // appears.
                            String msg = jsonObject.getString("message");
                            ToastUtils.showShort(getMyActivity(),msg);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            @Override
            protected void handleFailed(Throwable e) {
                System.out.println("Throwable Throwable");
                final Activity activity = getMyActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(activity, "提交失败");
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams para = MyUtils.buildParams(HttpUrl.tixian_submit);
                para.addBodyParameter("token", MyUtils.getCurrentUser(activity).token);
                // The comma-joined ids built in onViewClick go in the "wallet" parameter.
                para.addBodyParameter("wallet", useContent1);
                try {
                    return MyUtils.getHttpResult(para, getMyActivity());
                } catch (Throwable e) {
                    // Wrapping lets any Throwable from the HTTP call leave call as a checked
                    // Exception.
                    throw new Exception(e);
                }
            }
        });
    }
}
