/*
 * Shows the user's commission total and a paged, pull-to-refresh list of commission records.
 * initData sets up the list and its adapter, then requests page 1 through getData and the total
 * through getYongjin. The adapter's load-more callback asks for the next page, and a pull on the
 * refresh frame restarts from page 1. page counts the pages already appended, mList is handed to
 * the adapter when it is created, and requestGeneration ties each reply to the refresh it belongs
 * to. Every view update from a reply is posted to the UI thread.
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
import com.valnetro.cn.dcmake.hllproject.adapter.MyYongJinAdapter;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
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
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class MyYongJinActivity extends BaseActivity {
    TextView tv_total_yongjin;
    RecyclerView mRecyclerView;
    PtrFrameLayout mPtrFrameLayout;

    @Override
    protected int getContentLayout() {
        return R.layout.wode_yongjin;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    /**
     * A page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;
    ArrayList<MyYongJin> mList = new ArrayList<>();
    MyYongJinAdapter mAdapter;
    /**
     * Counts the pages appended so far. Requests always ask for page + 1, so 0 means the next
     * request is page 1.
     */
    int page = 0;
    /**
     * Bumped on each pull-to-refresh so replies to requests sent before it are ignored.
     */
    int requestGeneration = 0;

    @Override
    protected void initData() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // LinearLayoutManager gives a vertical list, and LinearItemDecoration draws between its
        // items.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mAdapter = new MyYongJinAdapter(activity, mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is attached to the list's parent, so that parent must be a ViewGroup or
        // this cast fails.
        mAdapter.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mRecyclerView.getParent());
        // Load-more stays off until the first reply, so the adapter cannot ask for page 2 while
        // page 1 is still loading; both getData callbacks switch it back on.
        mAdapter.setEnableLoadMore(false);
        // The list and total requests start here and finish independently; neither waits for the
        // other.
        getData(page + 1);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when mRecyclerView is scrolled to its top; it checks
                // mRecyclerView itself rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Keeps the refresh gesture from starting while the user swipes sideways.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        getYongjin();

    }

    private void loadMore() {
        getData(page + 1);
    }

    private void refreshData() {
        // Clears the shown records and turns load-more off first, so the stale list cannot request
        // a page before page 1 arrives.
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);
        page = 0;
        // Example: a page 3 request is in flight under generation 0. Refresh moves to 1 and asks
        // for page 1. When the page 3 reply returns, its 0 no longer matches, so it is dropped
        // instead of being appended to the fresh list.
        requestGeneration++;
        getData(page + 1);

    }


    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.tv_goto_tixian:
                // Opens TiXianActivity only when the current user's yinhangka flag is set;
                // otherwise a toast appears and nothing opens.
                if (MyUtils.getCurrentUser(activity).yinhangka) {
                    startActivity(TiXianActivity.class);
                } else {
                    ToastUtils.showLong(getMyActivity(), "请您绑定银行卡");
                }
                break;
        }
    }

    /**
     * 佣金
     */
    private void getYongjin() {

        // Runs once at start. refreshData does not call it again, so pulling to refresh leaves the
        // total as first loaded.
        new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {

            @Override
            protected void handleDone(Object _resultMixed) {
                String result = (String) _resultMixed;
                System.out.println("getYongjin-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result);
                            int state = json.optInt("state", -1);
                            if (state == 1) {
                                // The total is read as a string from data.number and shown as is.
                                // A missing field throws JSONException, which is only printed.
                                JSONObject data = json.getJSONObject("data");
                                String number = data.getString("number");
                                tv_total_yongjin.setText(number);
                            } else {
                                String message = json.getString("message");
                                ToastUtils.showLong(getMyActivity(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable _throwable) {
                System.out.println("Throwable Throwable");
                // A failed total request leaves tv_total_yongjin unchanged and shows nothing to
                // the user.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                    }
                });
            }

        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.my_yongjin_count);
                // Both the total request and every page request send the current user's token as a
                // body parameter.
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }

            }
        });
    }

    /**
     * =======获取佣金列表===========
     */
    private void getData(final int count) {
        System.out.println("count--:" + count);
        // Captures the generation at request time; both callbacks compare it with the current
        // value and drop the reply if a refresh happened in between.
        final int generation = requestGeneration;
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {

            @Override
            protected void handleDone(Object _resultMixed) {
                final String result = (String) _resultMixed;
                System.out.println("getData-getData-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A dropped reply skips refreshComplete; the newer request's reply calls
                        // it instead.
                        if (generation != requestGeneration) {
                            return;
                        }
                        try {
                            // Ends the refresh animation and re-enables load-more before parsing,
                            // so even a malformed reply leaves the list usable.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject json = new JSONObject(result);
                            int state = json.optInt("state", -1);
                            if (state == 1) {
                                JSONObject data = json.getJSONObject("data");
                                JSONArray jsonArray = data.getJSONArray("list");
                                List<MyYongJin> items = JSON.parseArray(jsonArray.toString(), MyYongJin.class);
                                // page advances on any state-1 reply, even one with no items, so
                                // the next load-more asks for the following page number.
                                page += 1;
                                // A null parse result counts as zero items, which ends paging
                                // below.
                                int current_size = (items == null ? 0 :items.size());
                                if (current_size > 0) {
                                    mAdapter.addData(items);

                                 }
                                // Example with PAGE_SIZE 10: page 1 brings 10 items, so
                                // loadMoreComplete lets the adapter ask for page 2. Page 2 brings
                                // 4 items, so loadMoreEnd(false) stops further load-more requests.
                                if (current_size < PAGE_SIZE) {//说明已加载完毕，没有下一页
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }


                            } else {
                                // A state other than 1 ends paging without showing the server's
                                // message, and page is not advanced.
                                mAdapter.loadMoreEnd(false);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A missing data or list field lands here before page is advanced, so
                            // a retry from the failed load-more view asks for the same page.
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable _throwable) {
                _throwable.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                final Activity activity = getMyActivity();
                // When getMyActivity returns null, the failure is only printed and no view is
                // touched.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (generation != requestGeneration) {
                                return;
                            }
                            // The same reset as a successful reply, but the load is marked failed
                            // so the same page can be requested again.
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
                RequestParams params = MyUtils.buildParams(HttpUrl.yongjing_list);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                // The page number is sent as a decimal string, for example "1" for the first
                // request.
                params.addBodyParameter("page", String.valueOf(count));
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable throwable) {
                    Exception e = new Exception(throwable);
                    e.printStackTrace();
                    throw new Exception(throwable);
                }
            }
        });

    }

}
