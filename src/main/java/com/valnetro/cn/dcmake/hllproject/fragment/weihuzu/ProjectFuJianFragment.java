/*
 * Shows the attachment list for one item whose id arrives in the fragment arguments, and opens a
 * tapped attachment by downloading it into a folder on external storage and passing the local path
 * to TestX5WebViewActivityAA. getNeedArguments stores the id in useId, then onLazyInitView builds
 * the list and the pull-to-refresh frame and makes the first getData call. getData runs the list
 * request as a background task and appends the parsed rows on the UI thread. A pull or an
 * UpLoadFuJianSuccess event clears the adapter before fetching again, and the upload button passes
 * the same id to UpLoadFileActivity.
 */
package com.valnetro.cn.dcmake.hllproject.fragment.weihuzu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.valnetro.cn.dcmake.hllproject.adapter.WeiHuZuFuJianAdapter;
import com.valnetro.cn.dcmake.hllproject.bean.WeiHuZuFuJian;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.event.UpLoadFuJianSuccess;
import com.valnetro.cn.dcmake.hllproject.fragmentbase.BaseMainFragment;
import com.valnetro.cn.dcmake.hllproject.listener.IDownLoadService;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.ui.TestX5WebViewActivityAA;
import com.valnetro.cn.dcmake.hllproject.ui.UpLoadFileActivity;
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

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as the IDownLoadService given to the adapter, so a download started from a row runs here,
 * where it can use the fragment's dialog and activity.
 */
public class ProjectFuJianFragment extends BaseMainFragment implements IDownLoadService {
    WeiHuZuFuJianAdapter mAdapter;

    /**
     * Sent as the id parameter of the list request and passed on to the upload screen; it stays
     * null until getNeedArguments runs.
     */
    String useId = null;
    /**
     * Only the starting data handed to the adapter; later changes go through the adapter's addData
     * and setNewData.
     */
    ArrayList<WeiHuZuFuJian> mList = new ArrayList<>();

    /**
     * Dialog for the download in progress; it is set to null after it is dismissed, so each way a
     * download can end dismisses it at most once.
     */
    Dialog mDialog = null;

    /**
     * Stores the id under the key "id", which is the key getNeedArguments reads back.
     */
    public static synchronized ProjectFuJianFragment newInstance(String id) {
        ProjectFuJianFragment fragment = new ProjectFuJianFragment();
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void getNeedArguments(Bundle argument) {
        // Bundle.getString gives null when the caller put no "id" entry.
        useId = argument.getString("id");
        System.out.println("useId--:" + useId);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        System.out.println("second_main_twotab");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new LinearItemBottomDecoration8System(getActivity()));

        mAdapter = new WeiHuZuFuJianAdapter(getActivity(), mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // Row taps that ask for a file come back to downLoadFile below.
        mAdapter.setDownService(this);


        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mRecyclerView.getParent());
        // No paging: all attachments arrive in one response.
        mAdapter.setEnableLoadMore(false);

        // First load, started without the pull header.
        getData(useId);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the list is scrolled to its top, so an upward scroll
                // inside the list is not taken for a refresh.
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
     * The clear is needed because getData appends rows rather than replacing them; without it,
     * every refresh would repeat each attachment already shown.
     */
    private void refreshData() {
        mAdapter.setNewData(null);
        getData(useId);
    }


    @Override
    public void onEvent(Object mObject) {
        // Any other event is ignored.
        if (mObject instanceof UpLoadFuJianSuccess) {
            refreshData();
        }
    }

    @OnClick(R.id.tv_gotoFile)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_gotoFile:
                Intent intent = new Intent(getActivity(), UpLoadFileActivity.class);
                intent.putExtra("id", useId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void downLoadFile(String url) {
        // The dialog is shown before the local check, so the branch that finds the file already
        // present must dismiss it too.
        mDialog = MyUtils.createDialog(getActivity(), "请稍后");
        mDialog.show();
        System.out.println("url--:" + url);
        RequestParams params = new RequestParams(url);
        // Shared folder under the root of external storage, created on first use.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TbsReaderTemp/");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The local name comes from MyUtils.cachedFileName(url); the existence check below treats
        // a file already at that name as this URL's download and skips the network.
        String fileName = MyUtils.cachedFileName(url);
        System.out.println("fileName--:" + fileName);
        file = new File(file, fileName);
        System.out.println(file.getAbsolutePath());
        // An already downloaded file is opened directly
        if (file.exists()) {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }

            Intent mIntent = new Intent(getActivity(), TestX5WebViewActivityAA.class);
            mIntent.putExtra("filepath", file.getAbsolutePath());
            startActivity(mIntent);
            return;
        }
        // xUtils writes the response body to this path and hands that file to onSuccess.
        params.setSaveFilePath(file.getAbsolutePath());

        // Asynchronous request; a success opens the saved file in the viewer and an error shows a
        // toast, and both first close the dialog.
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
            public void onSuccess(File f) {
                System.out.println("down success");
                super.onSuccess(f);
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                String fPath = f.getAbsolutePath();
                System.out.println("down fffffpath--:" + fPath);
                Intent mIntent = new Intent(getActivity(), TestX5WebViewActivityAA.class);
                mIntent.putExtra("filepath", fPath);
                startActivity(mIntent);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println("down onError");
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                ToastUtils.showShort(getActivity(), "打开文件失败");
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });

    }

    /**
     * Runs the list request in a Callable under DCTaskMonitorCallBack; handleDone casts its result
     * to String, parses it, and adds rows, while handleFailed only ends the pull indicator.
     */
    private void getData(final String id) {
        DCTaskMonitorCallBack mCallBack = new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object resultObject) {
                final String result = (String) resultObject;
                System.out.println("getData-fujian-weihu:" + result);

                // The fragment may have left its activity by the time the reply arrives; the
                // result is then dropped.
                Activity mActivity = getActivity();
                if (null == mActivity) {
                    return;
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The pull indicator is stopped before parsing, so it still ends if
                            // the reply cannot be parsed.
                            mPtrFrameLayout.refreshComplete();

                            JSONObject mObject = new JSONObject(result);
                            // A reply without a "state" field reads as -1, so like any state other
                            // than 1 it adds nothing.
                            int state = mObject.optInt("state", -1);
                            if (state == 1) {
                                // Expects data.fileArr to hold a JSON array as text; if data or
                                // fileArr is missing, getJSONObject or getString throws, and the
                                // catch below handles it.
                                String mData = mObject.getJSONObject("data").getString("fileArr");
                                List<WeiHuZuFuJian> mMiddData = JSON.parseArray(mData, WeiHuZuFuJian.class);
                                // A null parse result counts as zero rows; for example fileArr
                                // "[]" gives size 0 and the list is left unchanged.
                                int size = mMiddData == null ? 0 : mMiddData.size();
                                if (size > 0) {
                                    mAdapter.addData(mMiddData);
                                }
                            }

                        } catch (Exception mE) {
                            // Parse errors are only logged; the list keeps whatever rows it had,
                            // which after refreshData is none.
                            mE.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable mFailed) {
                mFailed.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity mActivity = getActivity();
                if (null != mActivity) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setEnableLoadMore(true);
                            mPtrFrameLayout.refreshComplete();
                        }
                    });
                }
            }

        };
        // The request is built and sent inside this Callable; the String it returns is what
        // handleDone later casts back.
        mCallBack.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.weihu_fujian_list);
                // The current user's token is sent with every list request, together with the item
                // id.
                String token = MyUtils.getCurrentUser(getActivity()).getToken();
                params.addBodyParameter("token", token);
                params.addBodyParameter("id", id);

                String result = null;
                try {
                    result = MyUtils.getHttpResult(params, getActivity());
                } catch (Throwable mThrowable) {
                    new Exception(mThrowable).printStackTrace();
                    // Rethrows as Exception, the only checked type call() declares, so the failure
                    // leaves the Callable rather than a null result being returned.
                    throw new Exception(mThrowable);
                }

                return result;
            }
        });
    }

    /**
     * Left empty; loading starts in onLazyInitView.
     */
    @Override
    protected void processBusiness() {

    }

    @Override
    protected int getLayoutView() {
        // This layout must contain mList, fragment_ptr_home_ptr_frame and tv_gotoFile, which the
        // binding class looks up as required views.
        return R.layout.frag_weihu_project;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning false leaves the back press unhandled here, so it goes on to the default
        // handling.
        return false;
    }


    /**
     * Both view fields are filled by ProjectFuJianFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
}
