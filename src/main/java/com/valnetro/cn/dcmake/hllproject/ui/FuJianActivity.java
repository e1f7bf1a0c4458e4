/*
 * Shows a paged list of attachments for the item id passed in the launching Intent, and lets the
 * user delete or open entries. initData sets up the RecyclerView adapter and the pull-to-refresh
 * frame, then asks for page 1. Load-more and refresh both go through getData, which sends the page
 * request as a monitored background task and applies the JSON reply on the UI thread. The page
 * field counts pages loaded successfully, so each request asks for page + 1. A successful
 * deleteFuJian starts an automatic refresh that reloads from page 1, and downLoadFile opens a
 * cached copy or downloads it before starting the viewer activity.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.FuJianAdapter;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.FuJianVO;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.loadmore.CustomLoadMoreView;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.usecallback.DownLoadUseCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemBottomDecoration8System;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FuJianActivity extends BaseActivity {
    /**
     * Passed to the adapter when it is created; later rows are added through the adapter's addData
     * and setNewData calls.
     */
    ArrayList<FuJianVO> mList = new ArrayList<>();

    FuJianAdapter mAdapter;

    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    /**
     * Read from the "item_id" Intent extra and sent unchanged with every page request, so it is
     * null when the extra is absent.
     */
    String item_id = null;
    /**
     * A reply with fewer rows than this is taken as the last page and ends load-more.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Pages loaded so far; 0 means none. It advances only after a reply with state 1, so every
     * request asks for page + 1.
     */
    int page = 0;

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        // Asks for dark status-bar icons; setSystemUiVisibility replaces any other visibility
        // flags with this single one.
        getWindow().getDecorView().
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new LinearItemBottomDecoration8System(activity));
        mAdapter = new FuJianAdapter(getMyActivity(), mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is attached to the RecyclerView's parent, so mRecyclerView must already
        // be bound and have a ViewGroup parent.
        mAdapter.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mRecyclerView.getParent());
        // Load-more stays off until the first reply comes in; both callbacks in getData switch it
        // back on.
        mAdapter.setEnableLoadMore(false);

        item_id = getIntent().getStringExtra("item_id");

        System.out.println("item_id--:" + item_id);

        // page is still 0 here, so this asks for page 1.
        getData(page + 1);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts when the RecyclerView itself is scrolled to the top, checked
                // on mRecyclerView rather than on the frame's content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });

        // Keeps horizontal drags from starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    /**
     * The adapter calls this when the list is scrolled to its end; for example, once page 1 has
     * succeeded, it asks for page 2.
     */
    private void loadMore() {
        getData(page + 1);
    }

    /**
     * Clears the shown rows and resets the counter before asking for page 1; load-more stays off
     * until the reply turns it back on.
     */
    private void refreshData() {
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);
        page = 0;
        getData(page + 1);
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_fujian_main;
    }

    @OnClick({R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //-----------------------------------------------------------------------------------------------------------------


    private void getData(final int count) {

        // count is the page number sent to the server; the page field only catches up with it when
        // the reply succeeds.
        System.out.println("count--:" + count);

        // handleDone casts its argument to the String returned by the Callable below, then moves
        // to the UI thread before it touches any views.
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {

            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                System.out.println("getData-fujian-:" + result);

                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // The refresh animation ends and load-more is switched back on for
                            // every reply, before any parsing that might throw.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject result1 = new JSONObject(result);
                            int state = result1.optInt("state", -1);

                            // Only state 1 counts as success. page is advanced first, so the next
                            // request asks for the following page even when this one returned no
                            // rows.
                            if (state == 1) {
                                page++;
                                int size = 0;
                                // Rows are read from data.list. If the data or list key is
                                // missing, a JSONException is thrown and the catch below only
                                // prints it.
                                List<FuJianVO> list = JSON.parseArray(result1.getJSONObject("data").getJSONArray("list").toString(), FuJianVO.class);
                                if (list == null) {
                                    size = 0;
                                } else {
                                    size = list.size();
                                }

                                if (size > 0) {
                                    mAdapter.addData(list);
                                }

                                // Fewer than PAGE_SIZE rows marks the end. For example, 7 rows on
                                // page 3 shows the end footer, while exactly 10 rows keeps
                                // load-more open for page 4.
                                if (size < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                // Any other state, including a missing one read as -1, also ends
                                // loading.
                                mAdapter.loadMoreEnd(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable t) {
                t.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity activity = getMyActivity();
                if (activity != null) {
                    activity.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // A failed request switches load-more back on and shows the
                                    // retry footer; page stays the same, so a retry asks for the
                                    // same page.
                                    mAdapter.setEnableLoadMore(true);
                                    mAdapter.loadMoreFail();
                                    mPtrFrameLayout.refreshComplete();
                                }
                            }
                    );

                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // getCurrentUser must return a user here, because its token is read without a
                // check.
                RequestParams params1 = MyUtils.buildParams(HttpUrl.fujian_list_download);
                params1.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params1.addBodyParameter("page", String.valueOf(count));
                params1.addBodyParameter("item_id", item_id);
                try {
                    // Any Throwable is wrapped in an Exception so it matches the throws clause of
                    // Callable.call.
                    return MyUtils.getHttpResult(params1, getMyActivity());
                } catch (Throwable throwable) {
                    new Exception(throwable).printStackTrace();
                    throw new Exception(throwable);
                }
            }
        });
    }

    /**
     * Deletes the attachment with this id on the server and shows the server's message whatever
     * the state. On state 1, autoRefresh starts the pull-to-refresh, whose handler calls
     * refreshData and reloads from page 1. A failed request is only printed to the console.
     */
    public void deleteFuJian(final String id) {
        new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {

            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                System.out.println("deleteFuJian-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject result1 = new JSONObject(result);
                            int state = result1.optInt("state", -1);
                            if (state == 1) {
                                String message = result1.getString("message");
                                ToastUtils.showLong(getMyActivity(), message);
                                mPtrFrameLayout.autoRefresh();
                            } else {
                                String message = result1.getString("message");
                                ToastUtils.showLong(getMyActivity(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable t) {
                System.out.println("Throwable Throwable");
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params1 = MyUtils.buildParams(HttpUrl.fujian_delete);
                params1.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params1.addBodyParameter("id", id);

                try {
                    return MyUtils.getHttpResult(params1, getMyActivity());
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }

    /**
     * Progress dialog for the current download. It is set back to null once dismissed, so the null
     * checks in the callbacks skip a dialog that is already closed.
     */
    Dialog mDialog = null; /*loading进度条*/

    /**
     * Opens the file at urll in the viewer activity. It is downloaded first unless the file of that
     * url is already in TbsReaderTemp, named by a hash of the url and the url's last part.
     */
    public void downLoadFile(final String urll) {

        // The dialog opens before the cache check, so both the cached path and the download
        // callbacks have to dismiss it.
        mDialog = MyUtils.createDialog(activity, "请稍后");
        mDialog.show();

        System.out.println("url--:" + urll);
        final RequestParams params = new RequestParams(urll);
        // Files are cached in TbsReaderTemp under the external storage root; mkdirs also creates
        // any missing parent folders.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TbsReaderTemp/");
        if (!file.exists()) {
            file.mkdirs();
        }
        String fileName = MyUtils.cachedFileName(urll);
        System.out.println("fileName--:" + fileName);
        File file1 = new File(file, fileName);
        System.out.println(file1.getAbsolutePath());

        // A cached copy skips the download and is opened straight away by its absolute path.
        if (file1.exists()) {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            Intent intent = new Intent(activity, TestX5WebViewActivityAA.class);
            intent.putExtra("filepath", file1.getAbsolutePath());
            startActivity(intent);
            return;
        }

        // The download is written directly to the cache path, so a later call for the same url
        // finds it there.
        params.setSaveFilePath(file1.getAbsolutePath());


        // The request is sent as a POST; onSuccess receives the saved File.
        x.http().post(params, new DownLoadUseCallBack() {

            @Override
            public void onWaiting() {
                super.onWaiting();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                super.onCancelled(cex);
            }

            @Override
            public void onStarted() {
                super.onStarted();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                super.onLoading(total, current, isDownloading);
            }

            @Override
            public void onSuccess(final File result) {
                System.out.println("down success");
                super.onSuccess(result);
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }


                String path = result.getAbsolutePath();
                System.out.println("down fffffpath--:" + path);

                Intent intent = new Intent(activity, TestX5WebViewActivityAA.class);
                intent.putExtra("filepath", path);
                startActivity(intent);


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println("down onError");
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                // On error the dialog is closed and a short toast says the file could not be
                // opened.
                ToastUtils.showShort(getMyActivity(), "打开文件失败");
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });

    }

}
