/*
 * Shows system notices as a paged list with pull-to-refresh and load-more on scroll.
 * onLazyInitView wires the adapter and the refresh header, then fetches page 1. Both loadMore and
 * refreshData call getData, which sends the user's token and a page number through the task
 * monitor and applies the reply on the UI thread. The page field and requestGeneration are shared
 * across these calls: page is the count of pages loaded since the last refresh, and each reply is
 * applied only while its captured generation is still current.
 */
package com.valnetro.cn.dcmake.hllproject.fragment.message;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.SystemMessageAdapter;
import com.valnetro.cn.dcmake.hllproject.bean.SystemMessage;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.fragmentbase.BaseMainFragment;
import com.valnetro.cn.dcmake.hllproject.loadmore.CustomLoadMoreView;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemDecoration;

import butterknife.BindView;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 通知公告，系统消息
 */
public class XiTongMessageFragment extends BaseMainFragment {

    /**
     * Assigned from the view with id mList by XiTongMessageFragment_ViewBinding.
     */
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * mList is the adapter's starting list; new rows always go through mAdapter.addData, never
     * through mList directly.
     */
    SystemMessageAdapter mAdapter;
    ArrayList<SystemMessage> mList = new ArrayList<>();

    /**
     * A page that returns fewer items than this ends the list; a full page of ten leaves load-more
     * open.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Number of pages read since the last refresh; each request asks for page + 1, so 0 means page
     * 1 comes next.
     */
    int page = 0;
    /** Bumped on each refresh so replies to requests sent before it are dropped. */
    private int requestGeneration = 0;

    public static synchronized XiTongMessageFragment newInstance() {
        return new XiTongMessageFragment();
    }

    @Override
    protected int getLayoutView() {
        // Layout resource id for this fragment's view.
        return R.layout.activity_tongzhi_gonggao;
    }

    /**
     * No arguments are read.
     */
    @Override
    protected void getNeedArguments(Bundle arguments) {

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        LinearItemDecoration decoration = new LinearItemDecoration();
        mRecyclerView.addItemDecoration(decoration); //添加分割线

        mAdapter = new SystemMessageAdapter(getActivity(), mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // 加载更多的视图
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Runs when the footer scrolls into view while load-more is enabled, and asks for the next
        // page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // 空视图
        mAdapter.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mRecyclerView.getParent());

        // Disabled until the first reply, so a scroll cannot send another page 1 request while one
        // is in flight; each reply handler turns it back on.
        mAdapter.setEnableLoadMore(false);

        // First fetch: page is 0, so page 1 is requested.
        getData( page+1);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the list cannot scroll further up; mRecyclerView is
                // checked rather than the frame's content argument.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Sideways drags are not treated as a pull.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }


    private void loadMore() {
        getData(page+1);
    }

    /**
     * Reloads from page 1. Example: page is 2 and a request for page 3 is still pending when the
     * user pulls. The list is cleared, page is set to 0 and the generation goes from 4 to 5, so
     * page 1 is fetched. The page 3 reply then fails the generation check and is discarded.
     */
    private void refreshData() {
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);
        page = 0;
        requestGeneration++;
        getData(page+1);
    }

    private void getData(final int count) {
        System.out.println("count--:"+count);
        // Taken before sending and compared against the field once the reply reaches the UI
        // thread.
        final int generation = requestGeneration;
        // 创建taskCallBack对象
        DCTaskMonitorCallBack taskCallBack = new DCTaskMonitorCallBack(getActivity(),false, "加载中…") {
            @Override
            protected void handleDone(Object msg) {

                final String myMsg = (String) msg;
                System.out.println("getData-msg-xitong:"+msg);
                // If the fragment has lost its activity by the time the reply arrives, the reply
                // is dropped.
                Activity activity = XiTongMessageFragment.this.getActivity();
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This reply belongs to a request made before the latest refresh, so
                        // nothing is changed.
                        if (generation != requestGeneration)
                            return;
                        try {

                            // The indicator is closed and load-more is re-enabled ahead of
                            // parsing, so a parse failure below still leaves them reset.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);

                            JSONObject baseJson = new JSONObject(myMsg);
                            // A missing or non-numeric state becomes -1 and is handled as an error
                            // reply.
                            int status = baseJson.optInt("state", -1);
                            if( status == 1){
                                // Incremented after the data is read, so a state 1 reply whose
                                // list fails to parse does not count as a loaded page.
                                JSONObject json = baseJson.getJSONObject("data");
                                JSONArray jsonArray = json.getJSONArray("list");
                                List<SystemMessage> tempList = JSON.parseArray(jsonArray.toString(), SystemMessage.class);
                                page++;
                                // A null list from the parser is treated as zero items.
                                int size = tempList == null ? 0 : tempList.size();
                                if (size > 0) {
                                    mAdapter.addData(tempList);
                                }
                                // Example: 4 items ends the list. 10 items completes this load,
                                // and the next scroll requests page + 1. If the final real page
                                // holds exactly 10, the following request returns 0 items and ends
                                // the list then.
                                if (size < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }

                            }else {
                                // 弹出界面，提示用户具体原因
                                mAdapter.loadMoreFail();
                                // A reply without a message makes getString throw, so the catch
                                // below runs and marks load-more failed again.
                                String errMsg = new String(baseJson.getString("message"));
                                ToastUtils.showLong(XiTongMessageFragment.this.getActivity(),errMsg);
                            }

                        } catch ( Exception e) {
                            // Reached on any parse failure, such as a non-JSON body or a missing
                            // data or list; page is not advanced.
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }
                    }
                });

            }

            // Uses the same activity and generation checks as handleDone. It then re-enables
            // load-more in a failed state so the user can retry, and closes the refresh header.
            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity activity = XiTongMessageFragment.this.getActivity();
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != requestGeneration)
                            return;
                        mAdapter.setEnableLoadMore(true);
                        mAdapter.loadMoreFail();
                        mPtrFrameLayout.refreshComplete();
                    }
                });
            }
        };

        // 开始执行网络请求
        taskCallBack.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                String urlString = HttpUrl.xitong_xiaoxi_list;
                // 开始联网操作
                RequestParams requestParams = MyUtils.buildParams(urlString);
                // 参数
                requestParams.addBodyParameter("token", MyUtils.getCurrentUser(getActivity()).getToken());
                // count goes out as the page parameter; the field page is advanced only after a
                // state 1 reply parses.
                requestParams.addBodyParameter("page",String.valueOf( count));
                try {
                    return MyUtils.getHttpResult(requestParams,getActivity());
                } catch (Throwable e) {
                    // 数据请求不到,抛出异常
                    new Exception(e).printStackTrace();
                    // Wrapping is needed because call() may only declare Exception; any Throwable,
                    // including an Error, leaves as an Exception.
                    throw new Exception(e);
                }
            }
        });
    }


    /**
     * No extra work is done here.
     */
    @Override
    protected void processBusiness() {

    }

    /**
     * Returns false so the back press is not consumed by this fragment.
     */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }


}
