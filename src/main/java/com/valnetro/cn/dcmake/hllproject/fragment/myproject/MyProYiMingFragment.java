/*
 * Shows a paged list of MyProjectHouse records of one type, fetched from HttpUrl.wode_project.
 * onLazyInitView sets up the RecyclerView and adapter, wires load-more to loadMore and
 * pull-to-refresh to refreshData, and requests page 1. Every request goes through getData, which
 * runs the HTTP call through a DCTaskMonitorCallBack and applies the reply on the UI thread. Two
 * fields are shared across requests. page counts accepted pages and fixes the next page number.
 * requestGeneration lets replies that began before the latest refresh be dropped.
 */
package com.valnetro.cn.dcmake.hllproject.fragment.myproject;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.MyProjectYiMingAdapter;
import com.valnetro.cn.dcmake.hllproject.bean.MyProjectHouse;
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

public class MyProYiMingFragment extends BaseMainFragment {

    /**
     * Expected page length, and a shorter page counts as the last one. A reply of 7 items ends
     * loading, while 10 keeps load-more open.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    MyProjectYiMingAdapter mAdapter;//我的项目 异乡 适配器
    /**
     * Sent as the request's type parameter and overwritten in getNeedArguments. Bundle.getInt
     * yields 0 there if the key was never stored.
     */
    int type = -1;//传递过来的固定值
    ArrayList<MyProjectHouse> mList = new ArrayList<>();//我的项目 异乡 集合列表
    /**
     * Number of pages accepted so far. Requests always ask for page + 1, so the first request is
     * page 1.
     */
    int page = 0;//第几页
    /**
     * Raised on each refresh; a response whose request began before the latest refresh is ignored.
     */
    int requestGeneration = 0;


    /**
     * Putting type in the arguments bundle lets it reach getNeedArguments, including after the
     * system re-creates the fragment.
     */
    public static synchronized MyProYiMingFragment newInstance(int type) {
        MyProYiMingFragment frag = new MyProYiMingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected void getNeedArguments(Bundle arguments) {
        type = arguments.getInt("type");
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.my_download_mainfrag;
    }

    @Override
    protected void processBusiness() {

    }

    /**
     * Asks for the page after the last accepted one. page itself moves only when that reply is
     * accepted.
     */
    private void loadMore() {
        getData(page + 1, type);

    }

    /**
     * Empties the adapter and switches load-more off so scrolling cannot fire a request
     * mid-reload. It then resets page and raises the generation before asking for page 1. For
     * example, the generation goes from 0 to 1, and a load-more reply captured at 0 is then
     * ignored.
     */
    private void refreshData() {
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);
        page = 0;
        requestGeneration++;
        getData(page + 1, type);

    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new LinearItemDecorationNewSystem(getActivity()));
        mAdapter = new MyProjectYiMingAdapter(getActivity(), mList);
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
        // Load-more stays off until the first reply, so an empty list cannot request page 2 before
        // page 1 arrives.
        mAdapter.setEnableLoadMore(false);
        getData(page + 1, type);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        mPtrFrameLayout.disableWhenHorizontalMove(true);

    }

    /**
     * count is the 1-based page to request. The generation is captured now and compared on the UI
     * thread when the reply lands.
     */
    private void getData(int count, int type) {
        final int generation = requestGeneration;
        System.out.println("count--:" + count);
        System.out.println("type--:" + type);

        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {

            @Override
            protected void handleDone(final Object results) {
                final String result = (String) results;
                System.out.println("getData-dowload-:" + result);
                final Activity activity = getActivity();
                // If the fragment is no longer attached, the reply is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh began after this request was sent, and applying the reply
                        // would put a stale page into the reset list.
                        if (generation != requestGeneration) {
                            return;
                        }
                        try {
                            // The pull header closes before parsing, so it closes even when the
                            // body is not valid JSON.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject obj = new JSONObject(result);
                            int state = obj.optInt("state", -1);
                            // state 1 means success, and the items come from data.list. Example:
                            // with page 0, a 10-item reply makes page 1, adds the items and keeps
                            // load-more open.
                            if (state == 1) {
                                List<MyProjectHouse> list = null;
                                list = JSON.parseArray(obj.getJSONObject("data").getJSONArray("list").toString(), MyProjectHouse.class);
                                page = page + 1;
                                int size = list == null ? 0 : list.size();
                                if (size > 0) {
                                    mAdapter.addData(list);
                                }
                                if (size < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                // Any state other than 1, including a missing one (-1), stops
                                // load-more.
                                mAdapter.loadMoreEnd(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse error, such as a missing data or list key, puts the footer
                            // in its failed state. page stays unchanged.
                            mAdapter.loadMoreFail();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable t) {
                t.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same generation check as for success, so a failure from before a
                            // refresh cannot disturb the new load.
                            if (generation != requestGeneration) {
                                return;
                            }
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
                // Runs as the monitored task. It posts the current user's token with page and type
                // as body parameters and returns the response as a String for handleDone.
                final RequestParams req = MyUtils.buildParams(HttpUrl.wode_project);
                req.addBodyParameter("token", MyUtils.getCurrentUser(getActivity()).getToken());
                req.addBodyParameter("page", String.valueOf(count));
                req.addBodyParameter("type", String.valueOf(type));

                try {
                    return MyUtils.getHttpResult(req, getActivity());
                } catch (Throwable e) {
                    new Exception(e).printStackTrace();
                    throw new Exception(e);
                }
            }
        });
    }
}
