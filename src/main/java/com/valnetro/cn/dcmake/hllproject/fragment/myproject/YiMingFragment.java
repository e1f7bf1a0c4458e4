/*
 * Displays fifteen default-constructed MyProjectYiMing entries that are built locally, without any
 * network request. onLazyInitView fills mList, creates the adapter with load-more wired to
 * loadMore but disabled, and hooks pull-to-refresh to refreshData. A refresh waits about a second
 * on a new background thread and then closes the pull header on the UI thread. The list contents
 * stay as they were.
 */
package com.valnetro.cn.dcmake.hllproject.fragment.myproject;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.MyProjectYiMingAdapter;
import com.valnetro.cn.dcmake.hllproject.bean.MyProjectYiMing;
import com.valnetro.cn.dcmake.hllproject.fragmentbase.BaseMainFragment;
import com.valnetro.cn.dcmake.hllproject.loadmore.CustomLoadMoreView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class YiMingFragment extends BaseMainFragment {

    private static final int PAGE_SIZE = 10;
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    MyProjectYiMingAdapter mAdapter;
    ArrayList<MyProjectYiMing> mList = new ArrayList<>();
    int page = 0;


    /**
     * No arguments are stored, so getNeedArguments has nothing to read.
     */
    public static synchronized YiMingFragment newInstance() {
        return new YiMingFragment();
    }

    @Override
    protected void getNeedArguments(Bundle arguments) {

    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.my_project_house;
    }

    @Override
    protected void processBusiness() {

    }

    private void loadMore() {

    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fifteen entries exist before the adapter is created, so they are displayed once the
        // adapter is set.
        for (int i = 0; i < 15; i++) {
            MyProjectYiMing dynamic = new MyProjectYiMing();
            mList.add(dynamic);
        }
        // The raw List cast skips the compile-time element-type check of the adapter's
        // constructor.
        mAdapter = new MyProjectYiMingAdapter(getActivity(), (java.util.List) mList);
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
        // Load-more is switched off here, and nothing in this class turns it back on.
        mAdapter.setEnableLoadMore(false);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull begins only when the list is scrolled to its top.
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
     * The wait runs on a separate thread so the UI thread is not blocked. Only refreshComplete is
     * posted back.
     */
    private void refreshData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(1000);
                Activity activity = getActivity();
                // The fragment may detach during the one-second wait, and in that case nothing is
                // posted.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrameLayout.refreshComplete();
                    }
                });
            }
        }).start();
    }
}
