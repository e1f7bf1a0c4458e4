/*
 * Shows a paged list of MyProjectHouse records of one type, loaded from HttpUrl.wode_project.
 * onLazyInitView builds the RecyclerView and adapter, routes load-more to loadMore and
 * pull-to-refresh to refreshData, and asks for page 1. getData runs each HTTP call through a
 * DCTaskMonitorCallBack and applies the reply on the UI thread. The page field is shared by all
 * requests. It sets the next page number, and replies are accepted only for the page that directly
 * follows it.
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
import com.valnetro.cn.dcmake.hllproject.adapter.MyProjectHouseAdapter;
import com.valnetro.cn.dcmake.hllproject.bean.MyProjectHouse;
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

public class MyProZuLinFragment extends BaseMainFragment {

    /**
     * Expected page length, and a shorter page ends loading. For example, 4 items call
     * loadMoreEnd, while 10 call loadMoreComplete.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    MyProjectHouseAdapter mAdapter;//我的项目 适配器
    /**
     * Becomes the request's type parameter after getNeedArguments runs. Bundle.getInt gives 0
     * there if newInstance never stored it.
     */
    int type = -1;//传递过来的固定值
    ArrayList<MyProjectHouse> mList = new ArrayList<>();
    /**
     * Pages accepted so far. The next request is always page + 1, starting at page 1.
     */
    int page = 0;//第几页


    /**
     * type travels in the arguments bundle so getNeedArguments can read it back, even after the
     * system re-creates the fragment.
     */
    public static synchronized MyProZuLinFragment newInstance(int type) {
        MyProZuLinFragment frag = new MyProZuLinFragment();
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
     * Requests the page after the last accepted one. page is advanced only in handleDone, on
     * acceptance.
     */
    private void loadMore() {
        getData(page + 1, type);
    }

    /**
     * Clears the adapter and turns load-more off so no scroll-triggered request runs during the
     * reload. It then resets page to 0 and fetches page 1. Any reply still pending for a higher
     * page then fails the page check and is dropped.
     */
    private void refreshData() {
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);
        page = 0;
        getData(page + 1, type);
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mAdapter = new MyProjectHouseAdapter(getActivity(), mList);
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
        // Load-more stays disabled until a reply arrives, so the empty list cannot ask for page 2
        // ahead of page 1.
        mAdapter.setEnableLoadMore(false);
        getData(page + 1, type);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-to-refresh starts only when the list is already at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Horizontal drags do not start a pull.
        mPtrFrameLayout.disableWhenHorizontalMove(true);

    }

    /**
     * count is the 1-based page asked for, and it is compared with page when the reply arrives.
     */
    private void getData(int count, int type) {
        System.out.println("count--:" + count);
        System.out.println("type--:" + type);

        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {

            @Override
            protected void handleDone(final Object results) {
                final String result = (String) results;
                System.out.println("getData-dowload-:" + result);
                final Activity activity = getActivity();
                // If the fragment has left its activity, the reply is discarded.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response for a page other than the next one is out of date.
                        if (count != page + 1) {
                            // Example: after page 1 is accepted (page = 1), only a count-2 reply
                            // passes. A duplicate page-1 reply, or a page-2 reply arriving after a
                            // refresh reset page to 0, is skipped.
                            return;
                        }
                        try {
                            // Closing the pull header before parsing keeps it from staying open
                            // when parsing throws.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject obj = new JSONObject(result);
                            int state = obj.optInt("state", -1);
                            // state 1 means success, and the items come from data.list. page
                            // increments even when the list is empty.
                            if (state == 1) {
                                List<MyProjectHouse> list = JSON.parseArray(obj.getJSONObject("data").getJSONArray("list").toString(), MyProjectHouse.class);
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
                                // Any other state, or none (-1), stops further load-more calls.
                                mAdapter.loadMoreEnd(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A malformed body or a missing data or list key shows the failed
                            // footer and leaves page unchanged.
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
                            // Failures are applied without the page check, so any failed request
                            // resets the footer and the pull header.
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
                // Runs as the monitored task. It sends the current user's token, count and type as
                // body parameters and returns the response, which handleDone casts to String.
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
