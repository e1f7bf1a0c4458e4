/*
 * Shows the user's messages as a paged RecyclerView with pull-to-refresh and load-more. initData
 * wires the adapter and asks for page 1. Load-more asks for page plus one, and refresh clears the
 * list, resets page to 0 and asks for page 1 again. getData sends the user's token and the page
 * number in a background task, then on the UI thread appends the items and advances page only on
 * state 1. Load-more ends once a page returns fewer than PAGE_SIZE items.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.HomeMessageAdapter;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.HomeMsgBean;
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

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class MyMessageActivity extends BaseActivity {

    /**
     * A page shorter than this is taken as the last one; the value itself is never sent to the
     * server.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;

    HomeMessageAdapter mAdapter;
    ArrayList<HomeMsgBean> mList = new ArrayList<>();
    /**
     * Number of the last page loaded successfully; 0 before any, so page plus one is always the
     * next page to ask for.
     */
    int page = 0;

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mAdapter = new HomeMessageAdapter(activity, mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is placed in the recycler view's parent and shows while the list has no
        // items.
        mAdapter.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mRecyclerView.getParent());
        // Load-more stays off until the first response turns it on, so it cannot fire before page
        // 1 arrives.
        mAdapter.setEnableLoadMore(false);
        getData(page + 1);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Horizontal drags do not start a refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    private void loadMore() {
        getData(page + 1);
    }

    private void refreshData() {
        // The list is cleared and load-more disabled before the refetch, so the emptied list
        // cannot trigger a load-more while page 1 is pending.
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);
        page = 0;
        getData(page + 1);
    }

    @OnClick(R.id.iv_back)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * count is the page number sent to the server, not an item count.
     */
    private void getData(final int count) {
        System.out.println("count--:" + count);
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {

            @Override
            protected void handleDone(final Object o) {
                String result = (String) o;
                System.out.println("getData-msg-:" + result);
                MyMessageActivity.this.getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The refresh indicator is stopped and load-more re-enabled on every
                            // response, whether or not it succeeded.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject src = new JSONObject((String) o);
                            int state = src.optInt("state", -1);
                            if (state == 1) {
                                // Advancing only here means a failed page keeps page unchanged, so
                                // the next load-more asks for the same page again; for example,
                                // success on page 2 sets page to 2 and the next request is for
                                // page 3.
                                page++;
                                List<HomeMsgBean> lists = JSON.parseArray(src.getJSONObject("data").getJSONArray("list").toString(), HomeMsgBean.class);
                                // This local count holds the number of items returned; it shadows
                                // the page-number parameter.
                                int count = (lists == null) ? 0 : lists.size();
                                if (count > 0) {
                                    mAdapter.addData(lists);
                                }
                                // For example, 7 items ends load-more; exactly 10 items allows
                                // another request, even if that next page turns out to be empty.
                                if (count < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                mAdapter.loadMoreFail();
                                String message = src.getString("message");
                                ToastUtils.showLong(MyMessageActivity.this.activity, message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable ex) {
                ex.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                // The activity may already be gone, in which case the UI cleanup is skipped.
                final Activity activity = MyMessageActivity.this.getMyActivity();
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
                RequestParams params = MyUtils.buildParams(HttpUrl.home_message_list);
                // The token comes from the current user, and the page number is sent as a string.
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params.addBodyParameter("page", String.valueOf(count));
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable ex) {
                    // The error is printed here and then rethrown, wrapped, to the task's failure
                    // path.
                    new Exception(ex).printStackTrace();
                    throw new Exception(ex);
                }
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.my_message_activity;
    }
}
