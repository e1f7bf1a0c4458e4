/*
 * Shows one recommendation's details. On start it reads the "id" extra, converts the picture and
 * head sizes from dp to pixels, and calls getData once. getData posts a request carrying the
 * user's token and that id through DCTaskMonitorCallBack, parses the reply's "data" into
 * WeiHuDetail, and on the UI thread spreads it over the bound views, a commission list and up to
 * four head images. headList and the pixel sizes are set in initData before the request and are
 * read when the reply is applied. onViewClick either closes the screen or opens
 * WeiHuDetailActivity with the same id.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.JieYongRecordAdapter;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.WeiHuDetail;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemBottomYongJinDecorationSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 推荐详情页
 */
public class TuiJianDetailActivity extends BaseActivity {

    /**
     * The views below are assigned by TuiJianDetailActivity_ViewBinding and are set back to null
     * by its unbind().
     */
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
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
    @BindView(R.id.linear_weihu)
    LinearLayout linear_weihu;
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
     * Shown only when the group's is_state is true, and hidden otherwise.
     */
    @BindView(R.id.tv_redpoint)
    ImageView tv_redpoint;
    @BindView(R.id.tv_zu_title)
    TextView tv_zu_title;
    @BindView(R.id.tv_zu_time)
    TextView tv_zu_time;
    @BindView(R.id.tv_new_message)
    TextView tv_new_message;
    /**
     * The four group head slots. initData puts them into headList in this order, so imgArr entry i
     * lands in head i+1.
     */
    @BindView(R.id.iv_image_head1)
    ImageView iv_image_head1;
    @BindView(R.id.iv_image_head2)
    ImageView iv_image_head2;
    @BindView(R.id.iv_image_head3)
    ImageView iv_image_head3;
    @BindView(R.id.iv_image_head4)
    ImageView iv_image_head4;

    /**
     * Recommendation id from the launching intent. It is sent with the request and forwarded to
     * WeiHuDetailActivity, and it stays null if the extra is missing.
     */
    String query_id = null;
    /**
     * Head views indexed 0 to 3. The image loops in getData write by index, so this list must hold
     * all four before a reply is applied.
     */
    ArrayList<ImageView> headList = new ArrayList<>();
    /**
     * Target size in pixels for the main picture, taken from 90 x 68 dp in initData. Glide decodes
     * and center-crops the image to this size.
     */
    int picWidth;
    int picHeight;
    /**
     * Side of the square head images in pixels, taken from 25 dp. It is 0 until initData runs.
     */
    int smallHeadWidth = 0;

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tuijian_detail;
    }

    @Override
    protected void initData() {
        // The light-status-bar flag makes the system draw dark status bar icons over this screen's
        // header.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // headList is filled before getData starts, so the reply can index it.
        headList.add(iv_image_head1);
        headList.add(iv_image_head2);
        headList.add(iv_image_head3);
        headList.add(iv_image_head4);
        query_id  = getIntent().getStringExtra("id");
        System.out.println("query_id--:"+query_id);
        picWidth = DensityUtils.dp2px(activity, 90);
        picHeight = DensityUtils.dp2px(activity, 68);
        smallHeadWidth = DensityUtils.dp2px(activity, 25);
        getData(query_id);
    }

    /**
     * Both ids reach this method through the listeners set in TuiJianDetailActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.linear_weihu})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.linear_weihu:
                // Passes on the same id, under the same "id" key, that this screen was started
                // with.
                Intent intent = new Intent(activity,WeiHuDetailActivity.class);
                intent.putExtra("id",query_id);
                startActivity(intent);
                break;
        }
    }

    private void getData(final String id) {
        // The Callable given to executeTaskOnMonitor below produces the result that handleDone
        // casts to String.
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {
            @Override
            protected void handleDone(Object result) {
                final String result2 = (String) result;
                System.out.println("getData-:" + result2);
                // The views are changed only inside runOnUiThread, so the updates run on the main
                // thread whichever thread calls handleDone.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A reply that is not a JSON object, or that has no data, throws
                            // JSONException before any view is changed. The exception is printed
                            // and the screen keeps its layout content.
                            JSONObject dataJson = new JSONObject(result2);
                            // A missing state reads as -1, so only an explicit state of 1 fills
                            // the screen; any other value does nothing.
                            int status = dataJson.optInt("state",-1);
                            if(status == 1){
                                // The value is not used, but getString throws JSONException when
                                // message is absent, which ends the update.
                                dataJson.getString("message");
                                String data = dataJson.getString("data");
                                WeiHuDetail weiHuDetail = JSON.parseObject(data,WeiHuDetail.class);
                                // item_id_type must be a decimal integer string. Types 1 and 2
                                // share house_small, and values outside 1 to 5 leave iv_style's
                                // background as the layout set it.
                                int item_id_type = Integer.parseInt(weiHuDetail.item_id_type);
                                switch (item_id_type){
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
                                tv_xiaoguo.setText(weiHuDetail.getState_name());
                                // state picks one of three badge styles: 1 and 2 share
                                // tuijian_style3, 3 uses style2 and 4 uses style1. Any other value
                                // keeps the layout's style while still showing state_name.
                                int state = Integer.parseInt(weiHuDetail.getState());
                                switch (state){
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
                                // States 1 and 4 hide the row that opens WeiHuDetailActivity.
                                // Nothing here shows it again, so other states keep the layout's
                                // visibility.
                                if(state == 1 || state == 4){
                                    linear_weihu.setVisibility(View.GONE);
                                }
                                // Loads imgpath at picWidth x picHeight, showing default_pic while
                                // loading and when the load fails.
                                Glide.with(activity).load(weiHuDetail.imgpath)
                                        .placeholder(R.mipmap.default_pic)
                                        .error(R.mipmap.default_pic)
                                        .override(picWidth,picHeight)
                                        .centerCrop()
                                        .into(iv_pic_show);
                                tv_item_name.setText(weiHuDetail.item_name);
                                tv_tuijian_time.setText("推荐日期: "+weiHuDetail.add_time);
                                tv_yongjin.setText(weiHuDetail.commission);
                                tv_kehu_name.setText(weiHuDetail.name);
                                // Only an exact match of one of the two values changes the icon.
                                // Any other value, including null, keeps the layout's icon,
                                // because equals is called on the literal.
                                if("男".equals(weiHuDetail.sex)){
                                    iv_sex.setBackgroundResource(R.mipmap.sex_nan);
                                }else if("女".equals(weiHuDetail.sex)){
                                    iv_sex.setBackgroundResource(R.mipmap.sex_nv);
                                }
                                tv_phone.setText(weiHuDetail.phone);
                                tv_kefu_name.setText(weiHuDetail.set_uid_name);
                                tv_jieshou_time.setText(weiHuDetail.set_time);
                                List<WeiHuDetail.YongjinBean> yongJinList = weiHuDetail.getYongjin();
                                // Without a commission list the RecyclerView gets no layout
                                // manager or adapter. getData runs once per screen, so the item
                                // decoration is added only once.
                                if (yongJinList != null) {
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getMyActivity());
                                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    mRecyclerView.setLayoutManager(layoutManager);
                                    mRecyclerView.addItemDecoration(new LinearItemBottomYongJinDecorationSystem(getMyActivity()));
                                    JieYongRecordAdapter adapter = new JieYongRecordAdapter(getMyActivity(), yongJinList);
                                    mRecyclerView.setAdapter(adapter);
                                    // The empty layout is given the RecyclerView's parent as its
                                    // container.
                                    adapter.setEmptyView(R.layout.list_empty_showview_jieyong, (ViewGroup) mRecyclerView.getParent());
                                }
                                // The group part is filled in only when getWeihuzu() is present,
                                // and its time and message only when getMessage() is present.
                                if (weiHuDetail.getWeihuzu() != null) {
                                // The red dot is set visible or gone from is_state on every reply.
                                boolean is_state = weiHuDetail.getWeihuzu().is_state;
                                if(is_state){
                                    tv_redpoint.setVisibility(View.VISIBLE);
                                }else {
                                    tv_redpoint.setVisibility(View.GONE);
                                }
                                tv_zu_title.setText(weiHuDetail.getWeihuzu().title);
                                if (weiHuDetail.getWeihuzu().getMessage() != null) {
                                tv_zu_time.setText(weiHuDetail.getWeihuzu().getMessage().getUptime());
                                tv_new_message.setText(weiHuDetail.getWeihuzu().getMessage().getStr());
                                }
                                // With 4 or more URLs the first four load and the rest are
                                // ignored. With fewer, for example 2, heads 0 and 1 load and heads
                                // 2 and 3 get default_pic as their background. A null or empty
                                // list changes no head.
                                List<String> imgArr = weiHuDetail.getWeihuzu().getImgArr();
                                if(imgArr != null && imgArr.size() > 0){
                                    if(imgArr.size() >= 4 ){
                                        for(int i = 0; i < 4; i ++){
                                            Glide.with(activity).load(imgArr.get(i))
                                                    .placeholder(R.mipmap.default_pic)
                                                    .error(R.mipmap.default_pic)
                                                    .override(smallHeadWidth,smallHeadWidth)
                                                    .centerCrop()
                                                    .into(headList.get(i));
                                        }
                                    }else {
                                        for(int i = 0; i < imgArr.size(); i++){
                                            Glide.with(activity).load(imgArr.get(i))
                                                    .placeholder(R.mipmap.default_pic)
                                                    .error(R.mipmap.default_pic)
                                                    .override(smallHeadWidth,smallHeadWidth)
                                                    .centerCrop()
                                                    .into(headList.get(i));
                                        }
                                        // length counts the slots with no URL. Starting from index
                                        // imgArr.size() places those slots after the loaded ones,
                                        // so 3 URLs give length 1 and touch only index 3.
                                        int length = 4 - imgArr.size();
                                        for(int i = 0; i < length; i ++){
                                            headList.get(imgArr.size()+i).setBackgroundResource(R.mipmap.default_pic);
                                        }
                                    }
                                }
                                }

                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            @Override
            protected void handleFailed(Throwable error) {
                // A failure only prints a line, and the views keep their layout content.
                System.out.println("Throwable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Builds the request for HttpUrl.tuijian_xiangqing with the current user's token
                // and the recommendation id as body fields.
                RequestParams params = MyUtils.buildParams(HttpUrl.tuijian_xiangqing);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params.addBodyParameter("id", id);
                try {
                    // The raw reply string returned here is what handleDone parses.
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable throwable) {
                    // call() may throw only Exception, so any Throwable from getHttpResult, Errors
                    // included, is wrapped.
                    throw new Exception(throwable);
                }
            }
        });

    }
}
