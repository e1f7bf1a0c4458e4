/*
 * Shows a paged list of WeiHuZuData records with pull-to-refresh and scroll-to-load-more.
 * onLazyInitView wires the RecyclerView, the adapter and the refresh handler, then asks for the
 * first page. loadMore and refreshData both lead into getData, which sends the HTTP request
 * through DCTaskMonitorCallBack and applies the JSON reply on the UI thread. Two fields carry
 * state across requests: page, the last page loaded successfully, and requestGeneration, which
 * refreshData bumps so that replies to requests sent before a refresh are dropped.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.WeiHuZuProjectAdapter;
import com.valnetro.cn.dcmake.hllproject.bean.WeiHuZuData;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.fragmentbase.BaseMainFragment;
import com.valnetro.cn.dcmake.hllproject.loadmore.CustomLoadMoreView;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class SecondOneFragment extends BaseMainFragment {
    PtrFrameLayout mPtrFrameLayout;
    RecyclerView mRecyclerView;
    WeiHuZuProjectAdapter mAdapter;
    ArrayList<WeiHuZuData> mList = new ArrayList<>();
    /**
     * Last page number applied from a successful reply; 0 means none yet, and every request asks
     * for page+1, so the first request is for page 1.
     */
    int page = 0;
    /**
     * Changed only by refreshData; each request captures its value, and the reply is ignored if it
     * has changed since. Example: a page-3 load-more is in flight with generation 0, the user
     * pulls to refresh, generation becomes 1, and the late page-3 reply is discarded instead of
     * appending stale rows and pushing page past the fresh page 1.
     */
    int requestGeneration = 0;
    /**
     * A reply with fewer items than this is treated as the last page.
     */
    private static final int PAGE_SIZE = 10;
    public static synchronized SecondOneFragment newInstance() {
        return new SecondOneFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.second_main_onetab;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    protected void processBusiness() {

    }

    @Override
    public void onLazyInitView(Bundle arguments) {
        super.onLazyInitView(arguments);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mAdapter = new WeiHuZuProjectAdapter(getActivity(),mList);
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
        // Load-more stays off until the first reply arrives; both reply handlers turn it back on.
        mAdapter.setEnableLoadMore(false);
        getData(page+1);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the RecyclerView is already scrolled to its
                // top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                refreshData();
            }
        });
        // Horizontal drags are not taken as refresh pulls.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    private void loadMore(){
        getData(page+1);
    }
    private void refreshData(){
        // Rows are cleared first so that the reloaded page 1 is not appended after the old data;
        // load-more stays off until the reply comes back.
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);
        requestGeneration++;
        page=0;
        getData(page+1);
    }
    /**
     * count is the page number sent as the "page" body parameter; page itself advances only when a
     * reply with state 1 is applied.
     */
    private void getData(final int count){
        System.out.println("count--:" + count);
        // Captured at send time and compared against the current value once the reply reaches the
        // UI thread.
        final int generation = requestGeneration;
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object result) {
                final String result1 = (String) result;
                Activity activity = SecondOneFragment.this.getActivity();
                if(activity==null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stale reply from before a refresh: page and the list are left untouched.
                        if (generation != requestGeneration) {
                            return;
                        }
                        try {
                            // These run before parsing, so the pull header closes and load-more is
                            // re-enabled even if the JSON below fails.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject rootObject = new JSONObject(result1);
                            if (rootObject.optInt("state", -1) == 1) {
                                List<WeiHuZuData> list2 = JSON.parseArray(rootObject.getJSONObject("data").getJSONArray("list").toString(), WeiHuZuData.class);
                                // The page counts as loaded even when its list is empty or null.
                                page++;
                                int l = 0;
                                if(list2==null){
                                    l  = 0;
                                }else {
                                    l=list2.size();
                                }
                                if(l>0) {
                                    mAdapter.addData(list2);
                                }
                                // Example: 7 items means no further page is requested; exactly 10
                                // keeps load-more live, and the next scroll asks for page+1, which
                                // may come back empty and then ends the list.
                                if(l<PAGE_SIZE){
                                    //不足一页，没有更多数据
                                    mAdapter.loadMoreEnd(false);
                                }else {
                                    mAdapter.loadMoreComplete();
                                }
                            }else {
                                // A state other than 1, or a missing state (read as -1), ends
                                // paging without advancing page.
                                mAdapter.loadMoreEnd(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse error marks the load as failed, so a retry asks for the
                            // same page number.
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable t) {
                t.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity activity = SecondOneFragment.this.getActivity();
                if(activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (generation != requestGeneration) {
                                return;
                            }
                            mAdapter.setEnableLoadMore(true);
                            // Failure leaves page unchanged, so a retry from the load-more footer
                            // requests the same page.
                            mAdapter.loadMoreFail();
                            mPtrFrameLayout.refreshComplete();
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.project_weihu_list);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getActivity()).getToken());
                params.addBodyParameter("page", String.valueOf(count));
                try {

                    return MyUtils.getHttpResult(params, getActivity());

                } catch (Throwable e) {
                    new Exception(e).printStackTrace();
                    // Callable.call may only throw Exception, so any Throwable, Errors included,
                    // is wrapped before being rethrown.
                    throw new Exception(e);
                }
            }
        });
    }
}
