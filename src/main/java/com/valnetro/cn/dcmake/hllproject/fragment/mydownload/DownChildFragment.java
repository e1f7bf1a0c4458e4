/*
 * The category type comes from the arguments, and the first page loads in onLazyInitView. Later
 * pages come from the adapter's load-more callback, and pull-to-refresh starts over from page 1.
 * Each request runs through a DCTaskMonitorCallBack whose Callable posts token, page and type, and
 * both handlers post to the UI thread before touching views. page counts the pages received, and
 * requestGeneration tags each request so that replies from before a refresh are dropped.
 */
package com.valnetro.cn.dcmake.hllproject.fragment.mydownload;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.MyDownLoadAdapter;
import com.valnetro.cn.dcmake.hllproject.bean.MyDownLoadVO;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.fragmentbase.BaseMainFragment;
import com.valnetro.cn.dcmake.hllproject.loadmore.CustomLoadMoreView;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemDecorationNewSystem;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 我的下载 of one project category (argument "type"): paged list of the items whose attachments
 * the user downloaded, with pull-to-refresh and load-more.
 */
public class DownChildFragment extends BaseMainFragment {

    RecyclerView mRecyclerView;
    PtrFrameLayout mPtrFrameLayout;
    MyDownLoadAdapter mAdapter;
    ArrayList<MyDownLoadVO> mList = new ArrayList<>();

    /**
     * Stays -1 only if the fragment has no arguments Bundle, because getNeedArguments is then
     * skipped. A Bundle without the key gives 0 instead.
     */
    int type = -1;
    /** A page with fewer items than this is the last one. */
    private static final int PAGE_SIZE = 10;
    /** Last page loaded successfully (0 = none); requests ask for page + 1. */
    int page = 0;
    /** Bumped on every refresh so replies to older requests are ignored. */
    int requestGeneration = 0;

    /**
     * Puts type into the arguments Bundle, so it survives the system recreating the fragment.
     */
    public static DownChildFragment newInstance(int type) {
        DownChildFragment fragment = new DownChildFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.frag_down_child;
    }

    @Override
    protected void getNeedArguments(Bundle arguments) {
        // Runs from onCreateView, so type is set before any request reads it.
        type = arguments.getInt("type");
    }

    /**
     * Empty, because the views and the first load are set up in onLazyInitView instead.
     */
    @Override
    protected void processBusiness() {
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.mList);
        mPtrFrameLayout = (PtrFrameLayout) getView().findViewById(R.id.fragment_ptr_home_ptr_frame);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new LinearItemDecorationNewSystem(getActivity()));
        mAdapter = new MyDownLoadAdapter(getActivity(), mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Asks for the page after the last one that arrived with state 1. A failed page leaves
        // page unchanged, so the retry asks for the same page again.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(page + 1);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The adapter shows this view whenever its data is empty, including right after a refresh
        // clears it.
        mAdapter.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mRecyclerView.getParent());
        // Load-more stays off until the first response arrives.
        mAdapter.setEnableLoadMore(false);

        // page is 0 here, so this asks for page 1.
        getData(page + 1);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clears the list first because handleDone appends with addData, so the new page 1
                // starts a fresh list.
                mAdapter.setNewData(null);
                mAdapter.setEnableLoadMore(false);
                // Any reply to an earlier request now fails its generation check and is dropped,
                // so a late page 3 cannot land after the new page 1.
                requestGeneration++;
                // After this reset the next successful reply becomes page 1, and load-more then
                // asks for page 2.
                page = 0;
                getData(page + 1);
            }
        });
        // Keeps a mostly horizontal drag from starting a refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    /** count is the 1-based page asked for; page only advances on state 1. */
    private void getData(final int count) {
        // Captured when the request starts and compared with the field when the reply arrives.
        // Only replies from the current refresh cycle touch the adapter.
        final int generation = requestGeneration;
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                // getActivity() is null once the fragment is detached, and the reply is then
                // dropped.
                Activity activity = DownChildFragment.this.getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != requestGeneration) {
                            return;
                        }
                        // Load-more is re-enabled so the footer can show its failed state. Tapping
                        // it retries the same page, because page was not advanced.
                        mAdapter.setEnableLoadMore(true);
                        mAdapter.loadMoreFail();
                        // Also stops the pull-to-refresh spinner when this was the refresh
                        // request.
                        mPtrFrameLayout.refreshComplete();
                    }
                });
            }

            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                Activity activity = DownChildFragment.this.getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != requestGeneration) {
                            return;
                        }
                        try {
                            // The spinner is stopped before parsing, so it stops even if parsing
                            // throws below.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject mObject = new JSONObject(result);
                            // A state other than 1, or a missing one (default -1), counts as no
                            // more data. The end footer shows and page stays as it was.
                            if (mObject.optInt("state", -1) == 1) {
                                // If data or list is missing, getJSONObject or getJSONArray throws
                                // and the catch marks the load as failed.
                                String list = mObject.getJSONObject("data").getJSONArray("list").toString();
                                List<MyDownLoadVO> arr = JSON.parseArray(list, MyDownLoadVO.class);
                                mAdapter.addData(arr);
                                // page advances only after the items are added, so it always
                                // equals the number of pages shown since the last refresh.
                                page = page + 1;
                                // A full page of 10 items keeps load-more open for the next page.
                                // A page of 7 items, or 0, is the last one, so the end footer is
                                // shown.
                                if (arr.size() < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                mAdapter.loadMoreEnd(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse error leaves page unchanged, so a retry from the footer asks
                            // for the same page.
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams mRequestParams = MyUtils.buildParams(HttpUrl.my_download_list);
                // Needs a stored current user, because the result of getCurrentUser is used
                // directly for its token.
                mRequestParams.addBodyParameter("token", MyUtils.getCurrentUser(getActivity()).getToken());
                // count is the 1-based page number, sent as text, for example "2" for the second
                // page.
                mRequestParams.addBodyParameter("page", String.valueOf(count));
                mRequestParams.addBodyParameter("type", String.valueOf(type));
                try {
                    // getHttpResult may throw any Throwable. It is wrapped in an Exception because
                    // call() may only throw Exception.
                    return MyUtils.getHttpResult(mRequestParams, getActivity());
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }
}
