/*
 * Shows a paged, pull-to-refresh list of ShareMoney items loaded from the share_money endpoint,
 * plus a dialog showing rule text loaded once from share_rule. initData sets up the RecyclerView
 * adapter and the refresh handler, then requests page 1 and the rule text. Load-more and refresh
 * both call getData. Its UI-thread callback appends the items, advances page and tells the adapter
 * whether more pages remain. page counts the pages loaded successfully, so each request asks for
 * page + 1, and msgRule is filled by getRule and read by showDialog.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.ShareMoneyAdapter;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.ShareMoney;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 分享赚钱
 */
public class ShareMoneyActivity extends BaseActivity {

    /**
     * Marks the last page: a response with fewer items than this ends load-more.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Backing list handed to the adapter, which changes its contents through addData and
     * setNewData.
     */
    ArrayList<ShareMoney> mList = new ArrayList<>();
    ShareMoneyAdapter mAdapter;
    /**
     * Number of pages loaded successfully, with 0 meaning none yet. getData increments it only on
     * state 1, and refreshData resets it to 0.
     */
    int page = 0;
    /**
     * Rule text stored by getRule and shown by showDialog; it stays null until that request
     * returns state 1.
     */
    String msgRule = null;

    @BindView(R.id.mList)
    RecyclerView mRecyclerView;

    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    @Override
    protected int getContentLayout() {
        return R.layout.share_money_activity;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);  // 状态栏文字颜色

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        LinearItemDecoration dec = new LinearItemDecoration();
        mRecyclerView.addItemDecoration(dec);
        mAdapter = new ShareMoneyAdapter(activity, mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls this when the user reaches the end of the list while load-more is
        // enabled.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        // Shown inside the RecyclerView's parent while the adapter has no items.
        mAdapter.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mRecyclerView.getParent());
        // Load-more stays off until the first response arrives, so scrolling during the first
        // request cannot start a second one. Both getData callbacks turn it back on.
        mAdapter.setEnableLoadMore(false);

        // page is 0 here, so this requests page 1.
        getData(page + 1);

        // 增加下拉刷新
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh can start only when the list is at its top and can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Horizontal swipes do not start a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);

        // The rule request runs alongside the first page request, and their callbacks do not
        // depend on each other.
        getRule();
    }

    /**
     * Requests the page after the last one loaded: after two successful pages, page is 2, so this
     * asks for page 3.
     */
    private void loadMore() {
        getData(page + 1);
    }

    /**
     * Clears the shown items and restarts paging at page 1. Load-more is off until the response
     * turns it back on, so no load-more for the old list can run in between.
     */
    private void refreshData() {
        // 刷新列表
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);
        page = 0;

        getData(page + 1);
    }

    /**
     * One handler for both bound views, told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_show})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_show:
                showDialog();
                break;
        }
    }

    // 获取数据
    private void getData(final int count) {
        // count is the 1-based page number sent as "page". The request runs through
        // DCTaskMonitorCallBack, and both callbacks switch to the UI thread because they touch
        // views and the adapter.
        System.out.println("count--:" + count);
        new DCTaskMonitorCallBack(this.getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object object) {
                final String result = (String) object;
                System.out.println("getData-sharemoney-:" + result);

                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Stops any refresh animation, whether or not the response succeeded.
                            mPtrFrameLayout.refreshComplete();

                            // Turns load-more back on after initData or refreshData disabled it.
                            mAdapter.setEnableLoadMore(true);

                            JSONObject newsjo = new JSONObject(result);
                            // A missing or non-integer "state" becomes -1 and is treated as a
                            // failure.
                            int state = newsjo.optInt("state", -1);
                            if (state == 1) {
                                // 加载成功
                                // 添加数据
                                List<ShareMoney> listData = JSON.parseArray(newsjo.getJSONObject("data").getJSONArray("list").toString(), ShareMoney.class);
                                // page advances only after the list parses. A parse exception
                                // leaves it unchanged, so the same page is requested next time.
                                page++;

                                // A null parse result counts as zero items.
                                int size = listData == null ? 0 : listData.size();
                                if (size > 0) {
                                    mAdapter.addData(listData);
                                }

                                // A short page ends paging: 7 items with PAGE_SIZE 10 calls
                                // loadMoreEnd and stops further requests. Exactly 10 items calls
                                // loadMoreComplete, so one more page is requested, and if it
                                // returns 0 items paging ends there.
                                if (size < PAGE_SIZE) {//每页长度
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                // When the server reports a failure, load-more is marked as failed
                                // and the server's top-level message is shown.
                                mAdapter.loadMoreFail();
                                String message = newsjo.getString("message");
                                ToastUtils.showLong(ShareMoneyActivity.this.activity, message);
                            }
                        } catch (Exception e) {
                            // Any JSON error, such as a missing "data", "list" or "message", also
                            // marks the load as failed.
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable t) {
                t.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");

                // The null check skips the UI updates when no activity is returned.
                final Activity myActivity = getMyActivity();
                if (myActivity != null) {
                    myActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.loadMoreFail();
                            // These steps match the success path, so a failed request also ends
                            // the refresh and re-enables load-more.
                            mPtrFrameLayout.refreshComplete();
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Runs on the background task: the current user's token and the page number go as
                // form fields.
                RequestParams params = MyUtils.buildParams(HttpUrl.share_money);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params.addBodyParameter("page", String.valueOf(count));

                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable ex) {
                    // Any Throwable is wrapped in an Exception so that call() can throw it.
                    new Exception(ex).printStackTrace();
                    throw new Exception(ex);
                }
            }
        });
    }

    /**
     * Builds a dialog from share_rule_dialog that shows msgRule. The back key closes it, touches
     * outside it do not, and bt_sure dismisses it.
     */
    private void showDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.share_rule_dialog, null);
        final Dialog mDialog = new Dialog(this.getMyActivity(), R.style.dialogTM);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);

        Button bt_sure = (Button) mDialog.findViewById(R.id.bt_sure);

        TextView tv_rule = (TextView) mDialog.findViewById(R.id.tv_rule);
        // msgRule is still null if getRule has not yet returned state 1.
        tv_rule.setText(msgRule);

        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.show();
    }

    // 获取分享规则
    private void getRule() {
        // Loads the rule text once. On state 1 it stores data.message in msgRule; otherwise it
        // shows the top-level message as a toast. JSON errors are only printed.
        new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(Object object) {
                final String result = (String) object;
                System.out.println("getRule-:" + result);

                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject newsjo = new JSONObject(result);
                            int state = newsjo.optInt("state", -1);
                            if (state == 1) {

                                msgRule = newsjo.getJSONObject("data").getString("message");
                                System.out.println("msgRule--:" + msgRule);

                            } else {
                                String message = newsjo.getString("message");
                                ToastUtils.showLong(getMyActivity(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable t) {
                // A failed request leaves msgRule unchanged and only logs.
                System.out.println("Throwable Throwable");

                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.share_rule);
                // Only the token is sent; the rule request has no paging.
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());

                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable ex) {
                    throw new Exception(ex);
                }
            }
        });
    }
}
