/*
 * Shows attachment rows in fujian_item_indetail, each with share, open and collect actions. Share
 * and open work goes to an ISharePDFService and an IDownLoadService set after construction; while
 * either is null, the matching tap does nothing. Opening needs a non-empty token and a true
 * renzheng flag on the current user, otherwise it shows a toast or sends the user to
 * ShiMingRenZhengActivity. The collect icon calls fileCollect, which posts file_id and the token
 * on a DCTaskMonitorCallBack task. On state 1 it sets the item's is_dowload flag and redraws,
 * which hides the icon.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.FuJianVO;
import com.valnetro.cn.dcmake.hllproject.bean.User;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.listener.IDownLoadService;
import com.valnetro.cn.dcmake.hllproject.listener.ISharePDFService;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.ui.ShiMingRenZhengActivity;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class FuJianAdapterInDetail extends BaseQuickAdapter<FuJianVO, BaseViewHolder> {

    private Context mContext;
    int picWidth = 0;
    int picHeight = 0;
    private IDownLoadService downService = null;
    private ISharePDFService shareService = null;

    /**
     * The context must be an Activity: fileCollect casts it to run the monitored task and to post
     * the reply back to the UI thread.
     */
    public FuJianAdapterInDetail(Context context, List data) {
        super(R.layout.fujian_item_indetail, data);
        this.mContext = context;

    }

    /**
     * This is optional; until it is set, taps on the share icon are ignored.
     */
    public void setShareService(ISharePDFService shareService) {
        this.shareService = shareService;
    }

    public void setDownService(IDownLoadService downService) {
        this.downService = downService;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FuJianVO item) {
        helper.setText(R.id.tv_name, item.title);
        ImageView iv_share_down = helper.getView(R.id.iv_share_down);
        // An is_share of 0 hides the share icon; any other value shows it and attaches the
        // listener.
        if(item.is_share==0){
            iv_share_down.setVisibility(View.GONE);
        }else {
            iv_share_down.setVisibility(View.VISIBLE);
            iv_share_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(shareService!=null) shareService.sharePDF(item);
                }
            });
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("itemView click--:" + item.id);
                // The user is read again at tap time, so a login or verification done after
                // binding takes effect without a rebind.
                User user = MyUtils.getCurrentUser(mContext);
                if(TextUtils.isEmpty(user.getToken())){
                    ToastUtils.showShort(mContext,"请前往登录");
                }else {
                    // An unverified user gets the tishi_two toast and is sent to
                    // ShiMingRenZhengActivity instead of downloading.
                    if (!user.renzheng) {
                        ToastUtils.showLong(mContext, mContext.getResources().getString(R.string.tishi_two));
                        Intent intent = new Intent(mContext, ShiMingRenZhengActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        if(downService!=null) downService.downLoadFile(item.path);
                    }
                }

            }
        });

        ImageView iv_down = helper.getView(R.id.iv_down);
        // When is_dowload is true the icon is hidden. fileCollect sets that flag and calls
        // notifyDataSetChanged, and that is how a collected file's icon disappears.
        if (item.is_dowload) {
            iv_down.setVisibility(View.GONE);
        } else {
            iv_down.setVisibility(View.VISIBLE);
            iv_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    fileCollect(item.id, item);

                }
            });
        }

    }

    /**
     * Runs the collect request off the UI thread through executeTaskOnMonitor, then parses the
     * string reply in handleDone and applies it on the UI thread.
     */
    private void fileCollect(final String file_id, final FuJianVO item) {
        DCTaskMonitorCallBack sendRequest = new DCTaskMonitorCallBack((Activity) mContext, false, "请稍后...") {

            @Override
            protected void handleDone(final Object response) {
                final String result = (String) response;
                System.out.println("fileCollect-:" + result);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(result);
                            // A missing or non-numeric state reads as -1, so only an explicit 1
                            // marks the item as collected. The message toast appears whatever the
                            // state. If message is absent, getString throws, the catch swallows
                            // it, and no toast is shown.
                            int state = obj.optInt("state", -1);
                            if (state == 1) {
                                item.is_dowload = true;
                                notifyDataSetChanged();
                            }
                            String message = obj.getString("message");
                            ToastUtils.showShort(mContext, message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable ex) {
                System.out.println("Throwable Throwable");
            }
        };
        sendRequest.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                Object response = null;
                RequestParams params = MyUtils.buildParams(HttpUrl.file_collect);
                params.addBodyParameter("token", MyUtils.getCurrentUser(mContext).getToken());
                params.addBodyParameter("file_id", file_id);
                try {
                    response = MyUtils.getHttpResult(params, (Activity) mContext);
                } catch (Throwable ex) {
                    // call() may throw only Exception, so any Throwable from the HTTP call is
                    // wrapped here; handleFailed just prints a line.
                    throw new Exception(ex);

                }
                return response;
            }
        });


    }

}
