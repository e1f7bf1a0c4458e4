/*
 * Shows a paged list of MyTuiJianVO items for one type in a RecyclerView, with pull-to-refresh and
 * load-more at the bottom. getData posts the user's token, the page number and, when type is not
 * 0, the type to HttpUrl.tujian_list from a background Callable, then applies the JSON reply on
 * the UI thread. A reply with state 1 appends data.list and advances page, and any other state
 * shows the message as a toast. page counts the pages already loaded, so each request asks for
 * page+1. refreshData clears the list, resets page and bumps requestGeneration so that replies
 * from earlier requests are dropped.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.MyTuiJianAdapter;
import com.valnetro.cn.dcmake.hllproject.bean.MyTuiJianVO;
import com.valnetro.cn.dcmake.hllproject.bean.User;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.fragmentbase.BaseMainFragment;
import com.valnetro.cn.dcmake.hllproject.loadmore.CustomLoadMoreView;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemTopDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class TuiJianItemFragment extends BaseMainFragment {

    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    MyTuiJianAdapter mAdapter;

    /**
     * Stays -1 until getNeedArguments reads the "type" argument. A value of 0 means no
     * item_id_type parameter is sent.
     */
    int type = -1;

    ArrayList<MyTuiJianVO>mList = new ArrayList<>();

    /**
     * Counts pages loaded so far and rises only on a state-1 reply. It starts at 0, so the first
     * request asks for page 1.
     */
    int page = 0;
    /** Bumped on every refresh; replies to requests made before it are ignored. */
    int requestGeneration = 0;
    /**
     * Each reply's item count is compared with this value. For example, 10 items keep load-more
     * available and 7 items end it. The value is not sent to the server.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Stores type in the arguments Bundle so it survives recreation and reaches getNeedArguments.
     */
    public static synchronized TuiJianItemFragment newInstance(int type) {
        TuiJianItemFragment fragment = new TuiJianItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.tuijian_fragment_main;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

        type = bundle.getInt("type");
    }

    @Override
    protected void processBusiness() {

    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        System.out.println("onSupportVisible CustomerMainFragment");
        // 8192 = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (dark status bar icons)
        getActivity().getWindow().getDecorView().setSystemUiVisibility(8192);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);


        // The list is built only when the fragment is first shown. The adapter wraps mList,
        // load-more calls loadMore, and pull-to-refresh calls refreshData.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new LinearItemTopDecoration());

        mAdapter = new MyTuiJianAdapter(getActivity(), mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off until the first reply or failure, so the empty list cannot trigger a
        // second page request.
        mAdapter.setEnableLoadMore(false);

        getData(page+1,type);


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
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    /**
     * The list is cleared and the generation bumped before the new request. A reply to an older
     * request still in flight then sees a stale generation and is ignored instead of appending to
     * the fresh list.
     */
    private void refreshData(){
        try{
            mAdapter.setNewData(null);
            mAdapter.setEnableLoadMore(false);
            requestGeneration++;
            page=0;
            getData(page+1,type);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadMore(){
        getData(page+1,type);
    }

    /**
     * count is the 1-based page to request. type is sent as item_id_type unless it is 0.
     */
    private void getData(final int count, final int type) {
        System.out.println("count--:" + count);
        System.out.println("type--:" + type);
        // Captures the generation current when the request is made, to compare when the reply
        // arrives.
        final int generation = requestGeneration;

        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {

            @Override
            protected void handleDone(Object result) {

                final String result2 = (String) result;

                System.out.println("getData-myapply-:" + result2);

                final Activity activity = getActivity();
                // A null activity means the fragment is detached, so the reply is discarded
                // without touching any views.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a load-more is sent at generation 0, then a refresh raises
                        // requestGeneration to 1. The old reply sees 0 != 1 and returns.
                        if (generation != requestGeneration) {
                            return;
                        }
                        try {
                            // Ends any pull-to-refresh indicator, whichever kind of request this
                            // was.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);

                            JSONObject jsonObject = new JSONObject(result2);
                            // A missing state reads as -1 and falls into the error branch.
                            int state = jsonObject.optInt("state", -1);

                            if (state == 1) {

                                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                String listStr = dataJsonObject.getJSONArray("list").toString();

                                List<MyTuiJianVO> listDate = JSON.parseArray(listStr, MyTuiJianVO.class);
                                // page advances even when the list is empty, because the request
                                // for this page succeeded.
                                page++;
                               int totalItemCount = listDate == null ? 0 : listDate.size();
                                if (totalItemCount > 0) {
                                    mAdapter.addData(listDate);
                                }
                                // fewer items than a full page means there is nothing more to load
                                if (totalItemCount < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                // getString throws if message is absent. The catch below then
                                // marks load-more as failed.
                                String msg = jsonObject.getString("message");
                                ToastUtils.showLong(getActivity(), msg);
                                mAdapter.loadMoreEnd(false);
                            }
                        } catch (Exception e) {
                            // Any parse or lookup error marks load-more as failed, so the user can
                            // retry.
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable ex) {

                ex.printStackTrace();

                System.out.println("ThrowableThrowable Throwable");
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (generation != requestGeneration) {
                                return;
                            }
                            // Re-enables load-more and marks it failed, so the footer offers a
                            // retry. It also stops the refresh indicator.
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
                // 网络请求代码
                RequestParams params = MyUtils.buildParams(HttpUrl.tujian_list);

                User user = MyUtils.getCurrentUser(getActivity());
                // The token comes from the stored current user at the moment the task runs, not
                // when getData was called.
                params.addBodyParameter("token", user.getToken());

                params.addBodyParameter("page", String.valueOf(count));
                if (type != 0) {
                    params.addBodyParameter("item_id_type", String.valueOf(type));
                }

                try {
                    return MyUtils.getHttpResult(params, getActivity());
                } catch (Throwable throwable) {
                    new Exception(throwable).printStackTrace();
                    // call() may only throw Exception, so the Throwable is wrapped before it is
                    // rethrown.
                    throw new Exception(throwable);
                }
            }
        });
    }


    @Override
    public boolean onBackPressedSupport() {

        // Returning false leaves the back press unhandled here, so Fragmentation passes it on.
        return false;
    }
}
