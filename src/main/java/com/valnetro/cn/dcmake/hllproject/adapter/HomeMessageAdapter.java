/*
 * Lists HomeMsgBean messages in my_message_item rows, colouring each title by its state. A tap
 * first starts setMsgRead and then, without waiting for it, opens a screen chosen by type.
 * setMsgRead posts the message id with the user's token on a DCTaskMonitorCallBack task and
 * redraws the list when the reply's state is 1.
 */
package com.valnetro.cn.dcmake.hllproject.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.bean.HomeMsgBean;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.ui.MyYongJinActivity;
import com.valnetro.cn.dcmake.hllproject.ui.PersonInformationShowActivity;
import com.valnetro.cn.dcmake.hllproject.ui.ShiMingRenZhengActivity;
import com.valnetro.cn.dcmake.hllproject.ui.TuiJianDetailActivity;
import com.valnetro.cn.dcmake.hllproject.ui.WeiHuDetailActivity;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class HomeMessageAdapter extends BaseQuickAdapter<HomeMsgBean,BaseViewHolder> {
    private Context mContext;
    int picWidth = 0;
    int picHeight = 0;
    /**
     * The context must be an Activity, because setMsgRead casts it to run the task and to post the
     * reply to the UI thread.
     */
    public HomeMessageAdapter(Context context, List data) {
        super(R.layout.my_message_item,data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeMsgBean item) {

        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.title);

        helper.setText(R.id.tv_time,item.add_time);
        // A state of 0 uses wf_gray_ziti_shen and any other value uses wf_gray_ziti; both branches
        // set a colour, so a recycled row never keeps the previous row's colour.
        if(item.state == 0){
            tv_title.setTextColor(mContext.getResources().getColor(R.color.wf_gray_ziti_shen));
        }else {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.wf_gray_ziti));
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is asynchronous, so the navigation below starts before the server
                // has answered.
                setMsgRead(item.id);
                // Types 4 and 7 pass is_id as a String "id" extra; 5 and 6 both open
                // MyYongJinActivity; 8 opens PersonInformationShowActivity and 9 opens
                // ShiMingRenZhengActivity; any other type only sends the read request.
                switch (item.type){
                    case 4://推荐客户，进入推荐详情页
                        Intent tuiJianDetail = new Intent(mContext, TuiJianDetailActivity.class);
                        // Concatenating with "" makes the extra a String whatever type is_id has.
                        tuiJianDetail.putExtra("id",""+item.is_id);
                        mContext.startActivity(tuiJianDetail);
                        break;
                    case 5://计佣成功，去提现已打开计佣明细页
                        Intent myyongjin = new Intent(mContext, MyYongJinActivity.class);
                        mContext.startActivity(myyongjin);

                        break;
                    case 6:
                        Intent myyongjin_two = new Intent(mContext, MyYongJinActivity.class);
                        mContext.startActivity(myyongjin_two);
                        break;
                    case 7://维护客户，进入维护详情页
                        Intent weiHu = new Intent(mContext, WeiHuDetailActivity.class);
                        weiHu.putExtra("id",""+item.is_id);
                        mContext.startActivity(weiHu);

                        break;
                    case 8:
                        Intent intent = new Intent(mContext, PersonInformationShowActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 9:
                        Intent intent2 = new Intent(mContext, ShiMingRenZhengActivity.class);
                        mContext.startActivity(intent2);
                        break;

                }
            }
        });

    }

    /**
     * Sends the read mark for msgId off the UI thread and, on success, redraws the list on the UI
     * thread.
     */
    private void setMsgRead(final String msgId){
        DCTaskMonitorCallBack sendRequest = new DCTaskMonitorCallBack((Activity) mContext, false, "请稍后...") {

            @Override
            protected void handleDone(final Object response) {
                final String result = (String) response;
                System.out.println("setMsgRead-:" + result);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(result);
                            // A missing state reads as -1, and only 1 triggers the redraw. This
                            // method does not change item.state, so the redraw uses whatever state
                            // the items already hold.
                            int state = obj.optInt("state", -1);
                            if (state == 1) {
                                notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable ex) {
                // A failure is only printed, and the list stays as it is.
                System.out.println("Throwable Throwable");

            }
        };
        sendRequest.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                Object response = null;
                RequestParams params = MyUtils.buildParams(HttpUrl.set_msg_read);
                params.addBodyParameter("token", MyUtils.getCurrentUser(mContext).getToken());
                params.addBodyParameter("id", msgId);
                try {
                    response = MyUtils.getHttpResult(params, (Activity) mContext);
                } catch (Throwable ex) {
                    // Any Throwable is wrapped because call() may throw only Exception.
                    throw new Exception(ex);
                }
                return response;
            }
        });

    }
}
