/*
 * Shows one project's attachment list and a header of that project's details, both fetched by the
 * id passed to newInstance. newInstance stores the id in the arguments, getNeedArguments copies it
 * into useId, and processBusiness sizes the header thumbnail. onLazyInitView builds the list
 * adapter over mList and starts two independent requests: getData fills the list and getCustomData
 * fills the header views. The adapter calls back into downLoadFile, which opens a cached copy or
 * downloads it first, then hands the file path to the viewer activity. An UpLoadFuJianSuccess
 * event clears and reloads the list, and mDialog is shared between downLoadFile and its download
 * callbacks.
 */
package com.valnetro.cn.dcmake.hllproject.fragment.weihuzu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.WeiHuZuFuJianAdapter;
import com.valnetro.cn.dcmake.hllproject.bean.WeiHuDetail;
import com.valnetro.cn.dcmake.hllproject.bean.WeiHuZuFuJian;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.event.UpLoadFuJianSuccess;
import com.valnetro.cn.dcmake.hllproject.fragmentbase.BaseMainFragment;
import com.valnetro.cn.dcmake.hllproject.listener.IDownLoadService;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.ui.TestX5WebViewActivityAA;
import com.valnetro.cn.dcmake.hllproject.ui.UpLoadFileActivity;
import com.valnetro.cn.dcmake.hllproject.usecallback.DownLoadUseCallBack;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemBottomDecoration8System;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//我的项目的附件
public class ProjectFuJianTwoFragment extends BaseMainFragment implements IDownLoadService {

    /**
     * Project id read back from the arguments. It is sent as the "id" body parameter of both
     * requests and passed to the upload screen. It stays null until getNeedArguments runs.
     */
    String useId = null;
    /**
     * Stores the id under the key "id", which is the key getNeedArguments reads back. The method
     * is synchronized on the class.
     */
    public static synchronized ProjectFuJianTwoFragment newInstance( String id) {
        ProjectFuJianTwoFragment fragment = new ProjectFuJianTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getNeedArguments(Bundle arguments) {
        // If the bundle has no "id" entry, useId becomes null and null is what both requests send.
        useId = arguments.getString("id");
        System.out.println("useId--:"+useId);
    }

    /**
     * Pixel size of the header thumbnail, used as the Glide override size in getCustomData. Both
     * values are 0 until processBusiness converts 90 by 68 dp.
     */
    int picWidth = 0;
    int picHeight = 0;

    @Override
    protected void processBusiness() {
        picWidth = DensityUtils.dp2px(getActivity(), 90.0F);
        picHeight = DensityUtils.dp2px(getActivity(), 68.0F);

    }

    /**
     * Header views filled by getCustomData, assigned through the matching ViewBinding class.
     */
    @BindView(R.id.iv_style)
    ImageView iv_style;
    @BindView(R.id.tv_type_name)
    TextView tv_type_name;
    @BindView(R.id.tv_xiaoguo)
    TextView tv_xiaoguo;

    @BindView(R.id.iv_pic_show)
    ImageView iv_pic_show;
    @BindView(R.id.tv_item_name)
    TextView tv_item_name;

    @BindView(R.id.tv_tuijian_time)
    TextView tv_tuijian_time;
    @BindView(R.id.tv_yongjin)
    TextView tv_yongjin;

    @BindView(R.id.tv_kehu_name)
    TextView tv_kehu_name;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_kefu_name)
    TextView tv_kefu_name;


    @BindView(R.id.tv_jieshou_time)
    TextView tv_jieshou_time;

    /**
     * Holds the attachment rows that getData loads.
     */
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;


    /**
     * Created in onLazyInitView, so refreshData, onEvent and the getData callback all rely on that
     * setup having already run.
     */
    WeiHuZuFuJianAdapter mAdapter;

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        System.out.println("second_main_twotab");
        //列表显示.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new LinearItemBottomDecoration8System(getActivity()));
        // The adapter is backed by mList. setDownService(this) lets its rows call downLoadFile on
        // this fragment.
        mAdapter = new WeiHuZuFuJianAdapter(getActivity(),mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setDownService(this);
        mRecyclerView.setAdapter(mAdapter);
        // The empty layout is inflated into the RecyclerView's parent and is shown while the
        // adapter has no rows. Load-more is off because one request returns the whole list.
        mAdapter.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mRecyclerView.getParent());
        mAdapter.setEnableLoadMore(false);
        // The two requests run separately, and each posts its own UI update, so the list and the
        // header may fill in either order.
        getData(useId);

        getCustomData(useId);

    }

    /**
     * The list is cleared before refetching because getData only appends. Without the clear, each
     * reload would show every row twice.
     */
    private void refreshData() {
        mAdapter.setNewData(null);
        getData(useId);
    }

    /**
     * Backing list handed to the adapter; rows come in through mAdapter.addData.
     */
    ArrayList<WeiHuZuFuJian> mList = new ArrayList<>();

    @Override
    protected int getLayoutView() {
        return R.layout.frag_weihu_project2;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning false does not consume the back press.
        return false;
    }


    /**
     * Only UpLoadFuJianSuccess triggers a reload; any other event object is ignored.
     */
    @Override
    public void onEvent(Object o) {
        if (o instanceof UpLoadFuJianSuccess) {
            refreshData();
        }
    }


    //点击:跳到上传文件的活动
    @OnClick({R.id.tv_gotoFile})
    public void onViewClick(View view) {
        // Only tv_gotoFile is routed here. It opens the upload screen with useId under the "id"
        // extra.
        switch (view.getId()) {
            case R.id.tv_gotoFile://去到上传文件的地方
                Intent intent = new Intent(getActivity(), UpLoadFileActivity.class);
                intent.putExtra("id",useId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Files are cached under TbsReaderTemp by a hash of the whole URL followed by the text after
     * the last '/', so a URL ending in /x/doc.pdf is stored as <hash>_doc.pdf. Any existing file
     * with that name is opened without downloading again.
     */
    @Override
    public void downLoadFile(String url) {
        // The dialog is shown before the cache check. The cache-hit, success and error paths each
        // dismiss it and set mDialog to null.
        mDialog = MyUtils.createDialog(getActivity(), "请稍后");
        mDialog.show();
        System.out.println("url--:"+url);
        RequestParams params = new RequestParams(url);
        // Cache directory under the external storage root, created along with any missing parent
        // folders.
        final File tbsReaderTemp = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +"/TbsReaderTemp/");
        if (!tbsReaderTemp.exists()) {
            tbsReaderTemp.mkdirs();
        }
        String fileName = MyUtils.cachedFileName(url);
        System.out.println("fileName--:"+fileName);
        final File file = new File(tbsReaderTemp, fileName);
        System.out.println(file.getAbsolutePath());
        //如果文件已存在，则直接打开，否则去下载。
        if (file.exists()) {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            Intent intent = new Intent(getActivity(), TestX5WebViewActivityAA.class);
            intent.putExtra("filepath", file.getAbsolutePath());
            startActivity(intent);
            return;
        }

        // The download is saved to the same cache path, so the next call for this URL takes the
        // cache-hit branch.
        params.setSaveFilePath(file.getAbsolutePath());
        // The request is sent as a POST. Most callback overrides only delegate to
        // DownLoadUseCallBack.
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

            // result is the saved file, and its absolute path goes to the viewer under the same
            // "filepath" key the cache-hit branch uses.
            @Override
            public void onSuccess(File result) {
                System.out.println("down success");
                super.onSuccess(result);
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                String resultPath = result.getAbsolutePath();
                System.out.println("down fffffpath--:"+resultPath);
                Intent intent = new Intent(getActivity(), TestX5WebViewActivityAA.class);
                intent.putExtra("filepath", resultPath);
                startActivity(intent);
            }

            // On error the dialog is dismissed and a toast is shown, and nothing is opened.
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
     * ①:获取附件列表.
     */
    private void getData(String id) {
        // Attachment list request: the Callable below makes the network call, and handleDone
        // receives its result, which is cast to a String.
        DCTaskMonitorCallBack mRefuResultTask = new DCTaskMonitorCallBack(getActivity(),false,"加载中…") {
            @Override
            protected void handleDone(Object result) {
                String tt = (String) result;
                System.out.println("getData-fujian-weihu:"+ tt);
                final String r = tt;
                // A detached fragment has no activity, so the response is dropped.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Expected shape: a top-level "state" equal to 1 and a "data" object whose
                        // "fileArr" is read as text and parsed by fastjson into rows. A missing
                        // state counts as -1, and any other state leaves the list unchanged. Parse
                        // errors are caught and printed, and the list is left unchanged.
                        try {
                            //解析数据：
                            JSONObject jobj = new JSONObject(r);
                            int state = jobj.optInt("state", -1);
                            if (state == 1) {
                                JSONObject data = jobj.getJSONObject("data");
                                String fileArr = data.getString("fileArr");
                                List<WeiHuZuFuJian> lll = JSON.parseArray(fileArr, WeiHuZuFuJian.class);
                                // A null or empty parse result adds nothing, so the empty view
                                // stays visible.
                                int size = (lll == null ? 0 : lll.size());
                                if (size > 0) {
                                    mAdapter.addData(lll);
                                }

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
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure only the load-more flag changes; the rows already shown
                            // stay.
                            mAdapter.setEnableLoadMore(true);
                        }
                    });
                }
            }
        };
        // Sends the current user's token and the project id as body parameters. Any Throwable is
        // wrapped in an Exception because call() may only throw Exception.
        Callable<Object> contentRefreshCallable = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams newParams = MyUtils.buildParams(HttpUrl.weihu_fujian_list);
                newParams.addBodyParameter("token", MyUtils.getCurrentUser(getActivity()).getToken());
                newParams.addBodyParameter("id", id);
                try {
                    return MyUtils.getHttpResult(newParams, getActivity());
                } catch (Throwable ex) {
                    new Exception(ex).printStackTrace();
                    throw new Exception(ex);
                }
            }
        };
        mRefuResultTask.executeTaskOnMonitor(contentRefreshCallable);
    }

    /**
     * Progress dialog for downLoadFile. It is set back to null after each dismiss so the later
     * null checks skip it.
     */
    Dialog mDialog = null;

    /**
     * ①:获取推荐详情．
     */
    private void getCustomData(String id) {
         // Detail request: same pattern as getData, but the result fills the header views instead
         // of the list.
         DCTaskMonitorCallBack mRefuResultTask = new DCTaskMonitorCallBack(getActivity(),false,"请稍后...") {
            @Override
            protected void handleDone(Object result) {
                String tt = (String) result;
                System.out.println("getCustomData-:" + tt);
                final String r = tt;
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // When state is 1, the "data" value is read as text and parsed into
                            // WeiHuDetail. The message value is read but not used.
                            JSONObject respData = new JSONObject(r);
                            int state = respData.optInt("state", -1);
                            if (state == 1) {
                                String message = respData.getString("message");
                                String s = respData.getString("data");
                                WeiHuDetail weiHuDetail = JSON.parseObject(s, WeiHuDetail.class);
                                // item_id_type picks the icon: 1 and 2 both show the house icon,
                                // and 3, 4 and 5 each have their own. Any other number keeps the
                                // current background. A non-numeric value throws
                                // NumberFormatException, which is caught below, so every header
                                // field after this point is left unset.
                                int type = Integer.parseInt(weiHuDetail.item_id_type);
                                switch (type) {
                                    case 1:
                                        iv_style.setBackgroundResource(R.mipmap.house_small);
                                        break;
                                    case 2:
                                        iv_style.setBackgroundResource(R.mipmap.house_small);
                                        break;
                                    case 3:
                                        iv_style.setBackgroundResource(R.mipmap.yiming_small);
                                        break;
                                    case 4:
                                        iv_style.setBackgroundResource(R.mipmap.liuxue_small);
                                        break;
                                    case 5:
                                        iv_style.setBackgroundResource(R.mipmap.daikuan_small);
                                        break;
                                }
                                tv_type_name.setText(weiHuDetail.type_name);
                                // The state text is set before state is parsed, so it still shows
                                // even when the parse below fails.
                                tv_xiaoguo.setText(weiHuDetail.getState_name());
                                int xState = Integer.parseInt(weiHuDetail.getState());
                                // States 1 and 2 share style3 and one text color, 3 uses style2,
                                // and 4 uses style1. Any other value keeps the view's existing
                                // styling.
                                switch (xState) {
                                    case 1:
                                        tv_xiaoguo.setBackgroundResource(R.drawable.tuijian_style3);
                                        tv_xiaoguo.setTextColor(Color.parseColor("#ffac00"));
                                        break;
                                    case 2:
                                        tv_xiaoguo.setBackgroundResource(R.drawable.tuijian_style3);
                                        tv_xiaoguo.setTextColor(Color.parseColor("#ffac00"));
                                        break;
                                    case 3:
                                        tv_xiaoguo.setBackgroundResource(R.drawable.tuijian_style2);
                                        tv_xiaoguo.setTextColor(Color.parseColor("#00bc27"));
                                        break;
                                    case 4:
                                        tv_xiaoguo.setBackgroundResource(R.drawable.tuijian_style1);
                                        tv_xiaoguo.setTextColor(Color.parseColor("#ff7474"));
                                        break;
                                }
                                // imgpath is loaded at picWidth by picHeight and centre-cropped,
                                // with default_pic shown while loading and on error.
                                Glide.with(getActivity())
                                        .load(weiHuDetail.imgpath)
                                        .placeholder(R.mipmap.default_pic)
                                        .error(R.mipmap.default_pic)
                                        .override(picWidth, picHeight)
                                        .centerCrop()
                                        .into(iv_pic_show);
                                tv_item_name.setText(weiHuDetail.item_name);
                                tv_tuijian_time.setText("推荐日期: " + weiHuDetail.add_time);
                                tv_yongjin.setText(weiHuDetail.commission);
                                tv_kehu_name.setText(weiHuDetail.name);
                                // A sex icon is set only for exactly 男 or 女; any other value
                                // leaves iv_sex unchanged.
                                if ("男".equals(weiHuDetail.sex)) {
                                    iv_sex.setBackgroundResource(R.mipmap.sex_nan);
                                } else if ("女".equals(weiHuDetail.sex)) {
                                    iv_sex.setBackgroundResource(R.mipmap.sex_nv);
                                }
                                tv_phone.setText(weiHuDetail.phone);
                                tv_kefu_name.setText(weiHuDetail.set_uid_name);
                                tv_jieshou_time.setText(weiHuDetail.set_time);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            @Override
            protected void handleFailed(Throwable ex) {
                // On failure this only logs, and the header keeps its layout defaults.
                System.out.println("Throwable Throwable");
            }
        };
        // Same token-plus-id body as getData, sent to the detail endpoint; failures are wrapped
        // without printing.
        Callable<Object> contentRefreshCallable = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams newParams =  MyUtils.buildParams(HttpUrl.tuijian_xiangqing);
                newParams.addBodyParameter("token", MyUtils.getCurrentUser(getActivity()).getToken());
                newParams.addBodyParameter("id", id);
                try {
                    return MyUtils.getHttpResult(newParams, getActivity());
                } catch (Throwable ex) {
                    throw new Exception(ex);
                }
            }
        };
        mRefuResultTask.executeTaskOnMonitor(contentRefreshCallable);
    }
}
