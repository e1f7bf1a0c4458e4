/*
 * Shows a paged, pull-to-refresh list of MyProjectHouse entries from HttpUrl.wode_project for the
 * type given to newInstance, drawn by MyProjectLiuXueAdapter. onLazyInitView wires the adapter and
 * loads page 1, the load-more callback loads page + 1, and a pull empties the list, resets page
 * and bumps requestGeneration before loading page 1 again. getData posts the token, page and type
 * from a background Callable and moves the outcome onto the UI thread. There, replies from an
 * older generation are ignored, and page advances only when a list parses.
 */
package com.valnetro.cn.dcmake.hllproject.fragment.myproject;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.MyProjectLiuXueAdapter;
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

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class MyProLiuXueFragment extends BaseMainFragment {

    @BindView(R.id.mList)
    RecyclerView mRecyclerView;

    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    MyProjectLiuXueAdapter mAdapter;

    /**
     * Sent as the "type" body parameter; -1 until getNeedArguments reads it.
     */
    int type = -1;

    @Override
    protected void getNeedArguments(Bundle arguments) {
        // Reads what newInstance stored; Bundle.getInt returns 0 when the key is missing.
        type = arguments.getInt("type");
    }

    ArrayList<MyProjectHouse> mList = new ArrayList<>();

    private static final int PAGE_SIZE = 10;
    /**
     * Last page loaded; each request asks for page + 1, so 0 makes the next request page 1.
     */
    int page = 0;
    /**
     * Advances on each refresh, so responses to requests sent before it are ignored.
     */
    int requestGeneration = 0;

    public static synchronized MyProLiuXueFragment newInstance(int type) {
        MyProLiuXueFragment fragment = new MyProLiuXueFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.my_download_mainfrag;
    }

    private void loadMore() {
        getData(page + 1, type);
    }

    private void refreshData() {
        // Emptying the list and disabling load-more first keeps a load-more from firing during the
        // reset.
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);
        page = 0;
        // Both the reset and the bump come before getData captures the generation, so their order
        // between themselves does not matter; a reply for the old list, such as a late page 3, is
        // then ignored.
        requestGeneration++;
        getData(page + 1, type);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new LinearItemDecorationNewSystem(getActivity()));
        // mList backs the adapter; addData appends to it.
        mAdapter = new MyProjectLiuXueAdapter(getActivity(), mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is inflated into the RecyclerView's parent and shows while there are no
        // rows.
        mAdapter.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mRecyclerView.getParent());
        // Stays off until the first reply enables it, so page 2 is never requested before page 1
        // returns.
        mAdapter.setEnableLoadMore(false);

        getData(page + 1, type);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    @Override
    protected void processBusiness() {

    }

    /**
     * count is the page number to fetch; the type parameter hides the field.
     */
    private void getData(final int count, final int type) {
        System.out.println("count--:" + count);
        System.out.println("type--:" + type);
        // Taken at send time and checked on the UI thread against requestGeneration, so replies to
        // requests from before a refresh are skipped.
        final int generation = requestGeneration;

        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");

                Activity activity = MyProLiuXueFragment.this.getActivity();
                // A detached fragment has no activity to post the update to.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != requestGeneration) {
                            return;
                        }
                        // Failing the load-more keeps page as it is, so the next attempt fetches
                        // the same page; the header is released as well.
                        mAdapter.setEnableLoadMore(true);
                        mAdapter.loadMoreFail();
                        mPtrFrameLayout.refreshComplete();
                    }
                });
            }

            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                System.out.println("getData-dowload-:" + result);

                Activity activity = MyProLiuXueFragment.this.getActivity();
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
                            // Placed before parsing so the header and load-more are restored even
                            // if parsing throws.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject mObject = new JSONObject(result);
                            int state = mObject.optInt("state", -1);
                            //State: -1[获取数据失败]     1[获取数据成功]
                            if (state == 1) {
                                // page advances only on state 1, once the list has parsed. Any
                                // other state keeps page and ends paging.
                                JSONObject objData = mObject.getJSONObject("data");
                                JSONArray arrayList = objData.getJSONArray("list");
                                List<MyProjectHouse> arr = JSON.parseArray(arrayList.toString(), MyProjectHouse.class);
                                page = page + 1;

                                // A null parse is treated as an empty page.
                                int size = arr == null ? 0 : arr.size();
                                if (size > 0) {
                                    mAdapter.addData(arr);
                                }
                                // A page under PAGE_SIZE ends paging: 3 items on page 4 gives 33
                                // rows and stops, while exactly 10 keeps load-more open for a next
                                // page that may come back empty.
                                if (size < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                mAdapter.loadMoreEnd(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Bad JSON or a missing data or list key throws before page advances,
                            // so a retry fetches the same page.
                            mAdapter.loadMoreFail();
                        }
                    }
                });


            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Runs on a background thread; sends the current user's token, the page number and
                // the type.
                RequestParams mRequestParams = MyUtils.buildParams(HttpUrl.wode_project);
                mRequestParams.addBodyParameter("token", MyUtils.getCurrentUser(getActivity()).getToken());
                mRequestParams.addBodyParameter("page", String.valueOf(count));
                mRequestParams.addBodyParameter("type", String.valueOf(type));
                String result;
                try {
                    result = MyUtils.getHttpResult(mRequestParams, getActivity());
                } catch (Throwable e) {
                    // Wrapped so that any Throwable, Errors included, matches call()'s throws
                    // Exception.
                    new Exception(e).printStackTrace();
                    throw new Exception(e);
                }
                return result;
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // false means this fragment does not handle the back press.
        return false;
    }
}
