/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more on scroll.
 * onLazyInitView sets up the adapter and the refresh header, then asks for page 1. loadMore and
 * refreshData both go through getData, which sends the user's token and a page number through the
 * task monitor and applies the reply on the UI thread. The page and requestGeneration fields tie
 * these paths together: page counts the pages loaded since the last refresh, and a reply is
 * applied only if the generation it captured still matches.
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
import com.valnetro.cn.dcmake.hllproject.adapter.HomeMessageAdapter;
import com.valnetro.cn.dcmake.hllproject.bean.HomeMsgBean;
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
 * 我的消息
 */
public class MyMessageFragment extends BaseMainFragment {

    /**
     * Assigned from the view with id mList by MyMessageFragment_ViewBinding.
     */
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Given to the adapter as its starting list; rows are later added only through the adapter,
     * never through mList.
     */
    HomeMessageAdapter mAdapter;
    ArrayList<HomeMsgBean> mList = new ArrayList<>();

    /**
     * A reply with fewer items than this is taken as the last page; exactly ten means another page
     * may follow.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Number of pages loaded since the last refresh; every request asks for page + 1, so 0 means
     * page 1 is next.
     */
    int page = 0;
    /** Bumped on every refresh; replies from requests made before it are ignored. */
    int requestGeneration = 0;

    public static synchronized MyMessageFragment newInstance() {
        return new MyMessageFragment();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        LinearItemDecoration decoration = new LinearItemDecoration();
        mRecyclerView.addItemDecoration(decoration); //添加分割线

        mAdapter = new HomeMessageAdapter(getActivity(), mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // 加载更多的视图
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Called when the user scrolls to the footer while load-more is enabled; it asks for the
        // page after the last one loaded.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // 空视图
        mAdapter.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mRecyclerView.getParent());

        // Load-more stays off until the first reply arrives, so scrolling cannot start a second
        // request while page 1 is pending; both reply handlers turn it back on.
        mAdapter.setEnableLoadMore(false);

        // page is still 0 here, so this asks for page 1.
        getData( page+1);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list cannot scroll further up; the check uses
                // mRecyclerView rather than the content view passed in by the frame.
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

    private void loadMore() {
        getData(page+1);
    }

    /**
     * Starts over from page 1. Example: page is 3, a request for page 4 is pending, and the user
     * pulls. The items are cleared, page becomes 0 and the generation goes from 0 to 1, so page 1
     * is requested. When the page 4 reply arrives, it is dropped instead of being appended to the
     * new list.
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
        // Captured now, before the request goes out, and compared on the UI thread when the reply
        // comes back.
        final int generation = requestGeneration;
        // 创建taskCallBack对象
        DCTaskMonitorCallBack taskCallBack = new DCTaskMonitorCallBack(getActivity(),false, "加载中…") {
            @Override
            protected void handleDone(Object msg) {

                final String myMsg = (String) msg;
                System.out.println("getData-msg-:"+msg);
                // The reply can arrive after the fragment has lost its activity; there is then
                // nowhere to post the update, so it is dropped.
                Activity activity = MyMessageFragment.this.getActivity();
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This reply belongs to a request made before a refresh, so the list and
                        // the header are left untouched.
                        if (generation != requestGeneration)
                            return;
                        try {

                            // The indicator is closed and load-more is turned back on before
                            // parsing, so both are reset even if parsing throws below.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);

                            JSONObject baseJson = new JSONObject(myMsg);
                            // A missing or non-numeric state gives -1, which goes to the error
                            // branch.
                            int status = baseJson.optInt("state", -1);
                            if( status == 1){
                                // Advanced after the list is read, so a state 1 reply with a
                                // broken list does not move page forward.
                                JSONObject json = baseJson.getJSONObject("data");
                                JSONArray jsonArray = json.getJSONArray("list");
                                List<HomeMsgBean> tempList = JSON.parseArray(jsonArray.toString(), HomeMsgBean.class);
                                page++;
                                // A null result from the parser counts as an empty page.
                                int size = tempList == null ? 0 : tempList.size();
                                if (size > 0) {
                                    mAdapter.addData(tempList);
                                }
                                // Example: 7 items means no more pages. 10 items resets the
                                // footer, and the next scroll asks for page + 1. If the last real
                                // page holds exactly 10, one more request returns 0 items and ends
                                // the list.
                                if (size < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }

                            }else {
                                // If the reply has no message, getString throws and the catch
                                // marks the load failed a second time.
                                mAdapter.loadMoreFail();
                                // 弹出界面，提示用户具体原因
                                String errMsg = new String(baseJson.getString("message"));
                                ToastUtils.showLong(MyMessageFragment.this.getActivity(),errMsg);
                            }

                        } catch ( Exception e) {
                            // Any parse error, such as a body that is not JSON or lacks data or
                            // list, leaves page unchanged.
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }
                    }
                });

            }

            // Applies the same activity and generation checks as the success path. It then turns
            // load-more back on and marks it failed so a scroll can retry, and closes the refresh
            // header.
            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();

                System.out.println("ThrowableThrowable Throwable");
                Activity activity = MyMessageFragment.this.getActivity();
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
                String urlString = HttpUrl.home_message_list;

                RequestParams requestParams = MyUtils.buildParams(urlString);
                // 参数
                requestParams.addBodyParameter("token", MyUtils.getCurrentUser(getActivity()).getToken());
                // The page number sent to the server is count, not the field page, which only
                // moves once a state 1 reply has been read.
                requestParams.addBodyParameter("page",String.valueOf( count));
                try {
                    return MyUtils.getHttpResult(requestParams,getActivity());
                } catch (Throwable e) {
                    // 数据请求不到,抛出异常
                    new Exception(e).printStackTrace();
                    // The Throwable is wrapped because call() may only declare Exception, so an
                    // Error can leave the method this way too.
                    throw new Exception(e);
                }
            }
        });
    }


    @Override
    protected int getLayoutView() {
        return R.layout.my_message_activity2;
    }

    /**
     * This fragment reads no arguments.
     */
    @Override
    protected void getNeedArguments(Bundle arguments) {

    }

    @Override
    protected void processBusiness() {

    }

    /**
     * Returning false leaves the back press unconsumed here.
     */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }


}
