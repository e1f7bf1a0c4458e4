package com.valnetro.cn.dcmake.hllproject.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.FuJianAdapterInDetail;
import com.valnetro.cn.dcmake.hllproject.adapter.HouseGridAdapter;
import com.valnetro.cn.dcmake.hllproject.adapter.HouseWenDaAdapter;
import com.valnetro.cn.dcmake.hllproject.adapter.ImageZXAdapter;
import com.valnetro.cn.dcmake.hllproject.adapter.TuiJianHouseAdapter;
import com.valnetro.cn.dcmake.hllproject.adapter.YiMingDetailSuccessAdapter;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.DetailLunBo;
import com.valnetro.cn.dcmake.hllproject.bean.DetailTuiJianHouse;
import com.valnetro.cn.dcmake.hllproject.bean.FuJianVO;
import com.valnetro.cn.dcmake.hllproject.bean.HouseWenDaVO;
import com.valnetro.cn.dcmake.hllproject.bean.LoginUserVO;
import com.valnetro.cn.dcmake.hllproject.bean.ProjectDetailVO;
import com.valnetro.cn.dcmake.hllproject.bean.YiMingSuccessVO;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.listener.IDownLoadService;
import com.valnetro.cn.dcmake.hllproject.listener.ISharePDFService;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.usecallback.DownLoadUseCallBack;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ScreenUtils;
import com.valnetro.cn.dcmake.hllproject.util.ShareManager;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;
import com.valnetro.cn.dcmake.hllproject.util.XuniUtils;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemBottomDecoration8System;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemRightDecorationSystem;
import com.valnetro.cn.dcmake.hllproject.widget.MyChangeScrollView2;
import com.valnetro.cn.dcmake.hllproject.widget.MyGridView;
import com.valnetro.cn.dcmake.hllproject.widget.MyInterceptLinearLayout;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.taptwo.android.widget.ViewFlow;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * As the MyChangeScrollView2 scroll listener, the activity fades the title bar in onScroll.
 * Through IDownLoadService and ISharePDFService, the attachment adapter calls back into
 * downLoadFile and sharePDF for a tapped row; initData registers the activity with the adapter for
 * both.
 */
public class HouseDetailActivity extends BaseActivity implements MyChangeScrollView2.OnScrollListener, IDownLoadService, ISharePDFService {
    private static final int PAGE_SIZE = 10;
    ImageView iv_back;
    ImageView iv_share;
    RelativeLayout linear_main;
    MyInterceptLinearLayout linear_lunbo;
    LinearLayout rl_title;
    ImageView iv_tuijian;
    /**
     * needScrollHeight as a BigDecimal, built once in initData so that onScroll can divide each
     * scrollY by it with fixed three-decimal rounding.
     */
    BigDecimal scrollHeightBd;
    TextView tv_price;
    TextView tv_mianji;
    TextView tv_fangchan_style;
    TextView tv_project_name;
    TextView tv_yongjin_a;
    TextView tv_yongjin_b;
    TextView tv_show_lei_xing;
    Button bt_lookall_text;
    Button bt_lookall_fujian;

    TextView bt_look_more;
    TextView tv_h_title;
    TextView tv_show_pic_position;
    ImageView iv_collect;
    MyGridView my_grid1;
    TextView tv_desc_content;
    /**
     * Controller taken from mMapView in initData; getData adds the single project marker to it and
     * animates the camera to that point.
     */
    private BaiduMap mBaiduMap;
    private TextureMapView mMapView;
    RelativeLayout rl_map_container_main;
    RelativeLayout rl_lunbo_container;
    RelativeLayout rl_lunbo_container_up;
    RelativeLayout rl_shoucang_container;
    RelativeLayout rl_tuijianfangchan_container;
    LinearLayout linear_price_container;
    LinearLayout linear_price_container2;
    LinearLayout linear_price_container3;
    LinearLayout linear_price_container7;
    LinearLayout linear_price_container11;
    LinearLayout linear_kuandu1;
    LinearLayout linear_container_chengshi_place;
    private View mRepotView;
    private LinearLayout linearPyq;
    private LinearLayout linearWeibo;
    private LinearLayout linearQq;
    private LinearLayout linearWeixin;
    private TextView tvCancel;
    RelativeLayout rl_second_jiaoyi_bg;
    TextView tv_tuijian_fangchan;
    WebView webview2;
    TextView tv_lilv;
    TextView tv_qixian;
    TextView tv_yiming_jiage;
    TextView tv_edu;
    TextView tv_daikuan_name;
    TextView tv_country;
    TextView tv_sheng;
    TextView tv_shi;
    TextView tv_jia_ge_qu_jian;
    TextView tv_daikuan_leixing;
    TextView tv_yiming_guo_jia;
    TextView tv_yiming_lei_xing;
    TextView tv_yiming_guo_jia_content;
    TextView tv_yiming_lei_xing_content;
    LinearLayout linear_container_biaoqian;
    RecyclerView mList_success_anli;
    RecyclerView mList_success_anli_addnew;
    LinearLayout linear_anli_success_new;
    TextView tv_peidu_content;
    TextView tv_liuxue_qianzheng_content;
    Dialog mDialog = null;

    /**
     * Project coordinates parsed from data.coordinates in getData. They stay 0.0 when the project
     * type shows no map or when parsing fails, and the map click passes them on to BigMapActivity
     * as they are.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * Backing list of HouseGridAdapter. getData appends the project's attributes here and then
     * notifies the adapter; nothing else in the class clears it.
     */
    ArrayList<ProjectDetailVO.AttributeBean> gridList = new ArrayList<>();
    HouseGridAdapter gridAdapter;

    RecyclerView mRecyclerView;
    FuJianAdapterInDetail mAdapter;
    RecyclerView mList1;
    TuiJianHouseAdapter mAdapter1;
    /**
     * Rows the attachment adapter shows right now: the first two entries of mListUse while
     * collapsed, or all of them while expanded. The toggle in onViewClick and getFuJianList
     * rewrite it in place, because the adapter was built around this exact list instance.
     */
    ArrayList<FuJianVO> mList = new ArrayList<>();
    /**
     * Backing list of the horizontal recommendation adapter; getTuiJianHouse appends the server's
     * items to it.
     */
    ArrayList<DetailTuiJianHouse> useList1 = new ArrayList<>();

    /**
     * Handed to HouseWenDaAdapter at construction. Later pages are appended through the adapter's
     * addData, and onActivityResult empties the adapter with setNewData(null).
     */
    ArrayList<HouseWenDaVO> list_WenDa = new ArrayList<>();
    RecyclerView mList_wenda;
    HouseWenDaAdapter mAdapter_WenDa;

    /**
     * Scroll distance in pixels over which the title bar goes from fully transparent to fully
     * opaque; set from 281 dp in initData.
     */
    int needScrollHeight = 0;
    /**
     * Full attachment list from the last successful getFuJianList reply. It is created in initData
     * before any request starts, so the toggle and the reply handler can always call clear and
     * addAll on it.
     */
    ArrayList<FuJianVO> mListUse = null;
    MyChangeScrollView2 change_scrollView;
    /**
     * Value of the "style" extra, or -1 when absent. Styles 1 and 2 make the title bar opaque from
     * the start and stop the scroll fade; style 1 also hides most content sections once getData's
     * reply arrives.
     */
    int style = -1;
    /**
     * When false, onScroll returns without touching the title bar, so the opaque look set in
     * initData for styles 1 and 2 stays for the life of the screen.
     */
    boolean canRunListener = true;
    /**
     * The "id" extra, kept for requests made after initData: Q&A paging, the success-case lists,
     * recommending and asking a question.
     */
    String main_project_id = null;
    boolean shouwqi = false;
    /**
     * True while every attachment is listed, false while only the first two are; it flips on each
     * tap of bt_lookall_fujian.
     */
    boolean shouwqi_fujian = false;
    /**
     * Parsed project detail, null until getData's reply is handled. processCollect reads data.id,
     * bt_lookall_text reads its content URL, and RepotPopWindow2 reads its share fields.
     */
    ProjectDetailVO data = null;

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.house_detail;
    }

    @Override
    protected void initData() {

        // Started first. If the reply reports isRbac 3, the screen opens
        // PersonInformationShowActivity and finishes itself. The detail requests below are still
        // issued in this same call, because nothing waits for that reply.
        getUserData();


        // Carousel height is the screen width divided by 1.33, truncated to int. For example, a
        // 1080 px wide screen gives 1080 / 1.33 = 812.03, so the carousel is 812 px tall;
        // refreshPagerLayout sizes both its frame and its ViewFlow with this value.
        lunBoHeight = (int) ((ScreenUtils.getScreenWidth(getMyActivity()) * 1.0f) / 1.33f);

        // Styles 1 and 2 start with an opaque bar, dark status-bar icons and no fade. Any other
        // value, including the -1 default, starts fully transparent.
        style = getIntent().getIntExtra("style", -1);
        System.out.println("style--:" + style);
        if (style == 1 || style == 2) {
            canRunListener = false;
            rl_title.setBackgroundColor(getResources().getColor(R.color.my_white2));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // Alpha 0 lets the carousel show through the title bar. onScroll raises this same
            // background's alpha as the content scrolls.
            rl_title.getBackground().setAlpha(0);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // The white icons match the transparent title bar and the black set matches the opaque
        // one. getData and onScroll switch them later when the bar changes.
        iv_tuijian.setBackgroundResource(canRunListener ? R.mipmap.tuijian_white : R.mipmap.tuijian_black);
        iv_share.setBackgroundResource(canRunListener ? R.mipmap.share_white : R.mipmap.share_black);
        iv_back.setBackgroundResource(canRunListener ? R.mipmap.white_back_arrow : R.mipmap.back_arrow_black);

        // The fade finishes after 281 dp of scrolling. Converting it to pixels here keeps the fade
        // distance the same in dp on screens of any density.
        needScrollHeight = DensityUtils.dp2px(getMyActivity(), 281);
        // scrollHeightBd is assigned in the next statement, still inside initData. That happens
        // before any scroll event can reach onScroll, where it is used as the divisor.
        change_scrollView.setOnScrollListener(this);
        scrollHeightBd = new BigDecimal(String.valueOf(needScrollHeight));

        mMapView = (TextureMapView) findViewById(R.id.mTexturemap);
        mBaiduMap = mMapView.getMap();
        // Zoom and scale controls are hidden and every gesture is disabled. The map acts as a
        // fixed preview, and a tap on rl_map_container opens BigMapActivity instead.
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
        // The map view's child at index 1 is hidden, but only when it exists and is an ImageView
        // or ZoomControls, so a layout with other children is left alone.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        gridAdapter = new HouseGridAdapter(getMyActivity(), gridList);
        my_grid1.setAdapter(gridAdapter);
        // The attachment list is vertical, with a bottom decoration between rows. Its adapter is
        // bound to mList, which getFuJianList and the expand toggle fill.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new LinearItemBottomDecoration8System(activity));
        mListUse = new ArrayList<>();
        mAdapter = new FuJianAdapterInDetail(getMyActivity(), mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // Registering the activity as download and share service lets each attachment row call
        // downLoadFile or sharePDF with its own data.
        mAdapter.setDownService(this);
        mAdapter.setShareService(this);
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is attached to the RecyclerView's parent. While mList holds no rows, that
        // placeholder shows instead of the list.
        mAdapter.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mRecyclerView.getParent());
        // Load-more is off, because getFuJianList delivers every attachment in one reply and the
        // button toggle handles paging on the client.
        mAdapter.setEnableLoadMore(false);

        // The recommendation list scrolls sideways, with a right-side decoration between items.
        // getData hides it for project types 3, 4 and 5.
        LinearLayoutManager s = new LinearLayoutManager(getMyActivity());
        s.setOrientation(LinearLayoutManager.HORIZONTAL);
        mList1.setLayoutManager(s);
        mList1.addItemDecoration(new LinearItemRightDecorationSystem(getMyActivity()));
        mAdapter1 = new TuiJianHouseAdapter(getMyActivity(), useList1, 1);
        mList1.setAdapter(mAdapter1);

        // The Q&A list is vertical and starts empty. It is filled page by page through
        // getDataWenDa.
        LinearLayoutManager s2 = new LinearLayoutManager(getMyActivity());
        s2.setOrientation(LinearLayoutManager.VERTICAL);
        mList_wenda.setLayoutManager(s2);
        mList_wenda.addItemDecoration(new LinearItemBottomDecoration8System(activity));
        mAdapter_WenDa = new HouseWenDaAdapter(getMyActivity(), list_WenDa);
        mAdapter_WenDa.setEmptyView(R.layout.list_empty_showview, (ViewGroup) mList_wenda.getParent());
        mList_wenda.setAdapter(mAdapter_WenDa);
        // With an empty or missing id, none of the three detail requests run, so the sections keep
        // their layout defaults and data stays null.
        String id = getIntent().getStringExtra("id");
        main_project_id = id;
        if (!TextUtils.isEmpty(id)) {
            getData(id);
            getTuiJianHouse(id);
            getFuJianList(id);
        }
        // JavaScript is enabled for the page that getData loads from data.getContentUrl().getA().
        webview2.getSettings().setJavaScriptEnabled(true);

        webview2.setVerticalScrollBarEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, mixed-content mode is set to always allow, so the embedded
            // page may load http resources inside an https page. The setting does not exist below
            // that API level, hence the version check.
            webview2.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 设置WebViewClient
        webview2.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Carousel height in pixels, computed in initData before any reply arrives. refreshPagerLayout
     * reads it, so it must be set before getData's handler runs.
     */
    int lunBoHeight;
    /**
     * Number of Q&A pages appended so far; 0 means none. The next request always asks for page +
     * 1, and onActivityResult resets it to 0 before reloading.
     */
    int page = 0;

    /**
     * Click dispatcher keyed on view id. Each case acts on its own, and the two login checks leave
     * early with a toast when the current user's token is empty.
     */
    public void onViewClick(final View view) {
        switch (view.getId()) {
            case R.id.bt_look_more:
                System.out.println("bt_look_more bt_look_more");
                // Requests the page after the last one appended. A second tap before the reply
                // arrives sends the same page number again, because page only advances in the
                // reply handler.
                getDataWenDa(page + 1, main_project_id);
                break;
            case R.id.iv_collect:
                processCollect();
                break;
            case R.id.bt_lookall_fujian:
                // Expanding copies every attachment from mListUse into mList. For example, with 5
                // attachments the list grows from 2 rows to 5 and the button reads "收起";
                // collapsing goes back to the first two.
                if (shouwqi_fujian == false) {
                    shouwqi_fujian = true;
                    bt_lookall_fujian.setText("收起");
                    mList.clear();
                    mList.addAll(mListUse);
                    mAdapter.notifyDataSetChanged();
                } else {
                    shouwqi_fujian = false;
                    bt_lookall_fujian.setText("查看全部附件");
                    mList.clear();
                    // Collapsing keeps at most two rows. With fewer than two attachments, the
                    // whole list is copied instead, so get(1) is never called on a one-item list.
                    if (mListUse.size() >= 2) {
                        mList.add(mListUse.get(0));
                        mList.add(mListUse.get(1));
                    } else {
                        mList.addAll(mListUse);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.bt_lookall_text:
                System.out.println("bt_lookall_text");
                try {
                    // While data is still null, because getData has not finished, this call
                    // throws. The catch below swallows it, so the tap does nothing.
                    String b = data.getContentUrl().getB();
                    if (!TextUtils.isEmpty(b)) {
                        Intent intent = new Intent(getMyActivity(), WebViewTwoActivity.class);
                        // WebViewTwoActivity receives type 2 and the URL from getB. The activity
                        // is started only when that URL is non-empty.
                        intent.putExtra("type", 2);
                        intent.putExtra("mUrl", b);
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // The share popup is shown with clipping disabled and offset upward by the
                // navigation bar height, so it sits above that bar at the bottom of linear_main.
                RepotPopWindow2 repotPopwindow2 = new RepotPopWindow2(getMyActivity());
                repotPopwindow2.setClippingEnabled(false);
                repotPopwindow2.showAtLocation(linear_main, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(activity));
                break;
            case R.id.iv_gotowenda:
                // NewWenDaActivity is told which project to show questions for; no login check is
                // made here.
                Intent intent = new Intent(getMyActivity(), NewWenDaActivity.class);
                intent.putExtra("main_project_id", main_project_id);
                startActivity(intent);
                break;
            case R.id.iv_tuijian:
                // An empty token counts as not logged in: a short toast is shown and
                // TuiJianKeHuActivity is not started.
                if (TextUtils.isEmpty(MyUtils.getCurrentUser(activity).getToken())) {
                    ToastUtils.showShort(activity, "未登录");
                    return;
                }
                Intent intent2 = new Intent(getMyActivity(), TuiJianKeHuActivity.class);
                intent2.putExtra("id", main_project_id);
                startActivity(intent2);
                break;
            case R.id.rl_map_container:
                System.out.println("rl_map_container");
                // BigMapActivity gets the parsed coordinates, or 0.0 for both when getData has not
                // placed a marker.
                Intent intent1 = new Intent(activity, BigMapActivity.class);
                intent1.putExtra("mCurrentLat", mCurrentLat);
                intent1.putExtra("mCurrentLon", mCurrentLon);
                startActivity(intent1);
                break;
            case R.id.tv_tiijao_wenti:
                // Same login test as the recommend button: an empty token toasts "未登录" and stops
                // before SubmitQuestionActivity opens.
                if (TextUtils.isEmpty(MyUtils.getCurrentUser(activity).getToken())) {
                    ToastUtils.showShort(activity, "未登录");
                    return;
                }
                Intent intent3 = new Intent(getMyActivity(), SubmitQuestionActivity.class);
                intent3.putExtra("id", main_project_id);
                // Started with request code 0. onActivityResult reloads the Q&A list when the
                // result code is 12126, whatever the request code.
                startActivityForResult(intent3, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause (),实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume (),实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the map view, completing the lifecycle forwarding done in
        // onPause and onResume.
        mMapView.onDestroy();
    }

    /**
     * Maps scroll position to title-bar opacity as scrollY divided by needScrollHeight, capped at
     * 1. It also switches the icon set, status-bar style and title text as the bar crosses full
     * opacity. Nothing happens while canRunListener is false.
     */
    @Override
    public void onScroll(int scrollY) {
        if (canRunListener) {
            BigDecimal s = new BigDecimal(String.valueOf(scrollY));
            // Division uses three decimals with half-up rounding. For example, with
            // needScrollHeight 843 and scrollY 421, 421 / 843 = 0.4994, which rounds to 0.499.
            double result = s.divide(scrollHeightBd, 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            // At or past the threshold the bar is fully opaque, so the dark icons, the dark
            // status-bar style and the "详情" title are applied and the ratio is capped at 1. For
            // example, scrollY 900 over 843 gives 1.068, clamped to 1.
            if (result >= 1) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                iv_tuijian.setBackgroundResource(R.mipmap.tuijian_black);
                iv_share.setBackgroundResource(R.mipmap.share_black);
                iv_back.setBackgroundResource(R.mipmap.back_arrow_black);
                tv_h_title.setText("详情");
                result = 1;
            } else if (result >= 0 && result < 1) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                iv_tuijian.setBackgroundResource(R.mipmap.tuijian_white);
                iv_share.setBackgroundResource(R.mipmap.share_white);
                iv_back.setBackgroundResource(R.mipmap.white_back_arrow);
                tv_h_title.setText("");
            } else if (result < 0) {
                result = 0;
            }

            /**
             * 更改标题的透明度
             */
            int i = (int) (result * 255);
            // Alpha is the ratio times 255, truncated. For example, 0.499 gives 127.245, so alpha
            // 127, about half opaque; a ratio of 1 gives 255.
            rl_title.getBackground().setAlpha(i);
        }
    }

    /**
     * Fetches the project detail and lays out the whole screen from it. Which sections show
     * depends on the numeric project type in data.type, values 1 to 5, and then on style 1, which
     * overrides them. For types 3/4 and 1/2 it starts the matching success-case request itself.
     */
    private void getData(String project_id) {

        new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {

            @Override
            protected void handleDone(Object o) {
                // Whatever the Callable returned, the HTTP result from MyUtils.getHttpResult,
                // arrives here as an Object and is cast to String before parsing.
                final String result = (String) o;
                System.out.println("getData-project:" + result);
                // The reply is handled inside runOnUiThread, because every step below changes
                // views.
                getMyActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result);
                            int state = json.optInt("state", -1);
                            // Only state 1 fills the screen. Any other state, or a missing state
                            // (read as -1), leaves every section as initData set it, and data
                            // stays null.
                            if (state == 1) {
                                String data1 = json.getString("data");
                                // data is assigned before the null check, so the share popup,
                                // collect request and full-text button can see it as soon as
                                // parsing succeeds.
                                data = JSON.parseObject(data1, ProjectDetailVO.class);
                                if (data != null) {
                                    // The collect icon starts from is_collect; processCollect
                                    // later flips it from the collect reply's state.
                                    if (data.is_collect) {
                                        iv_collect.setBackgroundResource(R.mipmap.collect_on);
                                    } else {
                                        iv_collect.setBackgroundResource(R.mipmap.collect_off);
                                    }
                                    tv_price.setText(data.price_id_name);
                                    tv_mianji.setText(data.area_id_name);
                                    tv_fangchan_style.setText(data.cate_id_name);
                                    // Type "2" relabels the price rows and shows species_id_name
                                    // in tv_price, replacing the price_id_name set just above. The
                                    // string compare runs before parseInt below.
                                    if ("2".equals(data.type)) {
                                        tv_jia_ge_qu_jian.setText("类型");
                                        tv_show_lei_xing.setText("物业");
                                        tv_price.setText(data.species_id_name);
                                    }
                                    tv_project_name.setText(data.name);
                                    tv_daikuan_name.setText(data.name);
                                    tv_country.setText(data.guo_id_name);
                                    tv_sheng.setText(data.sheng_id_name);
                                    tv_shi.setText(data.shi_id_name);
                                    tv_yongjin_a.setText(data.commission_a);
                                    System.out.println("bcom---:" + data.commission_b);
                                    tv_yongjin_b.setText(data.commission_b);
                                    // The type string is parsed once and drives every visibility
                                    // choice that follows. The branches below are checked in
                                    // order, and later blocks can override earlier ones for the
                                    // same view.
                                    int type1 = Integer.parseInt(data.type);
                                    // Types 3 and 4 swap the price block for
                                    // linear_price_container2, retitle the second section "成功案例"
                                    // with its icon, and show mList_success_anli instead of the
                                    // recommendation list. The getSuccessAnLi reply then fills
                                    // that list.
                                    if (type1 == 3 || type1 == 4) {
                                        linear_price_container.setVisibility(View.GONE);
                                        linear_price_container3.setVisibility(View.GONE);
                                        linear_price_container2.setVisibility(View.VISIBLE);
                                        tv_daikuan_name.setVisibility(View.GONE);
                                        tv_project_name.setVisibility(View.VISIBLE);
                                        rl_second_jiaoyi_bg.setVisibility(View.VISIBLE);
                                        tv_tuijian_fangchan.setText("成功案例");
                                        Drawable topDrawable = getResources().getDrawable(R.mipmap.chenggong_anli);
                                        // setCompoundDrawables draws nothing unless the drawable
                                        // has bounds, so bounds are set to its intrinsic minimum
                                        // size first.
                                        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                                        tv_tuijian_fangchan.setCompoundDrawables(topDrawable, null, null, null);
                                        mList1.setVisibility(View.GONE);
                                        mList_success_anli.setVisibility(View.VISIBLE);
                                        getSuccessAnLi(main_project_id);
                                    } else if (type1 == 1 || type1 == 2) {
                                        tv_daikuan_name.setVisibility(View.GONE);
                                        tv_project_name.setVisibility(View.VISIBLE);
                                        linear_price_container.setVisibility(View.VISIBLE);
                                        linear_price_container2.setVisibility(View.GONE);
                                        linear_price_container3.setVisibility(View.GONE);

                                        rl_second_jiaoyi_bg.setVisibility(View.VISIBLE);
                                        tv_tuijian_fangchan.setText("推荐房产");
                                        Drawable topDrawable = getResources().getDrawable(R.mipmap.house_tuijian);
                                        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                                        tv_tuijian_fangchan.setCompoundDrawables(topDrawable, null, null, null);
                                        mList1.setVisibility(View.VISIBLE);
                                        mList_success_anli.setVisibility(View.GONE);
                                    } else if (type1 == 5) {
                                        rl_second_jiaoyi_bg.setVisibility(View.VISIBLE);
                                        tv_daikuan_name.setVisibility(View.VISIBLE);
                                        tv_project_name.setVisibility(View.GONE);

                                        linear_price_container.setVisibility(View.GONE);
                                        linear_price_container2.setVisibility(View.GONE);
                                        linear_price_container3.setVisibility(View.VISIBLE);

                                        if (data.is_shui) {
                                            linear_price_container3.setVisibility(View.GONE);
                                        }

                                        tv_edu.setText(data.edu);
                                        tv_lilv.setText(data.lilv);
                                        tv_qixian.setText(data.qixian);
                                        tv_daikuan_leixing.setText(data.cate_id_name);
                                        mList1.setVisibility(View.GONE);
                                        iv_tuijian.setBackgroundResource(R.mipmap.tuijian_black);
                                        iv_share.setBackgroundResource(R.mipmap.share_black);
                                        iv_back.setBackgroundResource(R.mipmap.back_arrow_black);
                                        tv_h_title.setText(data.name);
                                    }

                                    // Types 3 and 4 reuse the same two label/value rows with
                                    // different captions. Type 3 shows country and category; type
                                    // 4 shows category and species and also reveals
                                    // linear_price_container11.
                                    if (type1 == 3) {
                                        tv_yiming_guo_jia.setText("国家");
                                        tv_yiming_lei_xing.setText("类型");

                                        tv_yiming_guo_jia_content.setText(data.im_guo_id_name);
                                        tv_yiming_lei_xing_content.setText(data.cate_id_name);
                                    } else if (type1 == 4) {
                                        tv_yiming_guo_jia.setText("类型");
                                        tv_yiming_lei_xing.setText("种类");
                                        tv_yiming_guo_jia_content.setText(data.cate_id_name);
                                        tv_yiming_lei_xing_content.setText(data.species_id_name);
                                        linear_price_container11.setVisibility(View.VISIBLE);
                                        // The two type-4 price titles overwrite the layout's
                                        // default text only when non-empty, so an empty title
                                        // leaves whatever text the view already holds.
                                        if (!TextUtils.isEmpty(data.liuxue_price_a_title)) {
                                            tv_liuxue_qianzheng_content.setText(data.liuxue_price_a_title);
                                        }
                                        if (!TextUtils.isEmpty(data.liuxue_price_b_title)) {
                                            tv_peidu_content.setText(data.liuxue_price_b_title);
                                        }

                                    }
                                    // The city/place row is hidden for types 3 and 5 and shown for
                                    // every other type; style 1 hides it again further down.
                                    if (type1 == 3 || type1 == 5) {
                                        linear_container_chengshi_place.setVisibility(View.GONE);
                                    } else {
                                        linear_container_chengshi_place.setVisibility(View.VISIBLE);
                                    }
                                    // Attributes are appended, not replaced. A null or empty
                                    // attribute list leaves the grid unchanged.
                                    List<ProjectDetailVO.AttributeBean> attribute = data.getAttribute();
                                    if (attribute != null && attribute.size() > 0) {
                                        gridList.addAll(attribute);
                                        gridAdapter.notifyDataSetChanged();
                                    }
                                    // Label chips are rebuilt from scratch: old chips are removed,
                                    // then one fangchan_biaoqian view is inflated and added per
                                    // label, in the order the list gives.
                                    linear_container_biaoqian.removeAllViews();
                                    List<String> lableArr = data.getLableArr();
                                    for (String s : lableArr) {
                                        View view = getLayoutInflater().inflate(R.layout.fangchan_biaoqian, null);
                                        TextView show_text = (TextView) view.findViewById(R.id.show_text);
                                        show_text.setText(s);
                                        linear_container_biaoqian.addView(view);
                                    }

                                    // The embedded page loads the URL from getA. MyWebViewClient
                                    // keeps later link clicks inside webview2.
                                    String a = data.getContentUrl().getA();
                                    webview2.loadUrl(a);

                                    List<ProjectDetailVO.ImgArrBean> imgArr = data.getImgArr();
                                    System.out.println("imgArr size--:" + imgArr.size());

                                    // Each image entry is reduced to its id and path_sm in a
                                    // DetailLunBo, the shape ImageZXAdapter expects inside
                                    // refreshPagerLayout.
                                    ArrayList<DetailLunBo> list = new ArrayList<>();
                                    for (ProjectDetailVO.ImgArrBean imgArrBean : imgArr) {
                                        DetailLunBo s = new DetailLunBo();
                                        s.id = imgArrBean.getId();
                                        s.path_sm = imgArrBean.getPath_sm();
                                        list.add(s);
                                    }
                                    // Every type except 5 gets the carousel. It is rebuilt by
                                    // clearing linear_lunbo and adding a fresh frame from
                                    // refreshPagerLayout. Type 5 hides the carousel container and
                                    // shows rl_lunbo_container_up instead.
                                    if (type1 != 5) {
                                        rl_lunbo_container.setVisibility(View.VISIBLE);
                                        linear_lunbo.removeAllViews();
                                        linear_lunbo.addView(refreshPagerLayout(list));
                                    } else {
                                        rl_lunbo_container.setVisibility(View.GONE);
                                        rl_lunbo_container_up.setVisibility(View.VISIBLE);
                                    }

                                    // Only types 1 and 2 show the map. Any other type hides its
                                    // container and never parses coordinates, so mCurrentLat and
                                    // mCurrentLon stay 0.0.
                                    if (type1 == 1 || type1 == 2) {
                                        rl_map_container_main.setVisibility(View.VISIBLE);
                                        try {
                                            // Coordinates come as "longitude,latitude". For
                                            // example, "116.40,39.91" gives mCurrentLon 116.40 and
                                            // mCurrentLat 39.91. A string without a comma or with
                                            // bad numbers throws, which the catch below absorbs,
                                            // leaving the map without a marker.
                                            String[] s = data.coordinates.split(",");
                                            mCurrentLat = Double.parseDouble(s[1]);
                                            mCurrentLon = Double.parseDouble(s[0]);
                                            BitmapDescriptor descriptor = BitmapDescriptorFactory
                                                    .fromResource(R.mipmap.baidu_top_pic);
                                            LatLng ll = new LatLng(mCurrentLat, mCurrentLon);
                                            MarkerOptions options = new MarkerOptions().position(ll)
                                                    .icon(descriptor).zIndex(2).draggable(false);
                                            // The marker uses baidu_top_pic, sits at zIndex 2 and
                                            // cannot be dragged; it is the only overlay this class
                                            // adds.
                                            mBaiduMap.addOverlay(options);
                                            System.out.println("isFirstLoc");
                                            // 改变地图中心点
                                            LatLng ll1 = new LatLng(mCurrentLat, mCurrentLon);
                                            MapStatus.Builder builder = new MapStatus.Builder();
                                            // The camera animates to the marker at zoom 16. The
                                            // map ignores gestures, so this fixed view is the one
                                            // the user sees.
                                            builder.target(ll1).zoom(16.0f);
                                            mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                                                    .newMapStatus(builder.build()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        rl_map_container_main.setVisibility(View.GONE);
                                    }
                                    // Type 5 also hides the recommendation container and
                                    // linear_kuandu1, on top of the type-5 choices made earlier.
                                    if (type1 == 5) {
                                        rl_tuijianfangchan_container.setVisibility(View.GONE);
                                        linear_kuandu1.setVisibility(View.GONE);
                                    }
                                    // Style 1 runs after all type-based choices, so it wins for
                                    // these views. It leaves mainly the title, labels, web page
                                    // and attachments visible, with the dark icons and the project
                                    // name in the bar.
                                    if(style == 1) {
                                        rl_lunbo_container.setVisibility(View.GONE);
                                        rl_lunbo_container_up.setVisibility(View.VISIBLE);
                                        rl_shoucang_container.setVisibility(View.GONE);
                                        rl_tuijianfangchan_container.setVisibility(View.GONE);

                                        rl_map_container_main.setVisibility(View.GONE);
                                        linear_price_container.setVisibility(View.GONE);
                                        linear_price_container3.setVisibility(View.GONE);
                                        linear_price_container2.setVisibility(View.GONE);
                                        linear_kuandu1.setVisibility(View.GONE);
                                        linear_container_chengshi_place.setVisibility(View.GONE);
                                        my_grid1.setVisibility(View.GONE);
                                        iv_tuijian.setBackgroundResource(R.mipmap.tuijian_black);
                                        iv_share.setBackgroundResource(R.mipmap.share_black);
                                        iv_back.setBackgroundResource(R.mipmap.back_arrow_black);
                                        tv_h_title.setText(data.name);
                                    }
                                    // The immigration price row is shown only for type 3 and is
                                    // hidden explicitly for every other type.
                                    if (type1 == 3) {
                                        linear_price_container7.setVisibility(View.VISIBLE);
                                        String im_price_name = data.getIm_price_name();
                                        System.out.println("price---:" + im_price_name);
                                        tv_yiming_jiage.setText(im_price_name);
                                    } else {
                                        linear_price_container7.setVisibility(View.GONE);
                                    }
                                    // Types 1 and 2 also reveal the newer success-case block and
                                    // request its list. It uses the same endpoint as
                                    // getSuccessAnLi but fills mList_success_anli_addnew.
                                    if (type1 == 1 || type1 == 2) {
                                        linear_anli_success_new.setVisibility(View.VISIBLE);
                                        getSuccessAnLi2(main_project_id);
                                    }
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // A failed request is only logged. The screen keeps its initial layout and data stays
            // null, so the share options and the collect button keep refusing or failing quietly.
            @Override
            protected void handleFailed(Throwable e) {
                System.out.println("Throwable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.project_detail);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params.addBodyParameter("id", project_id);
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable throwable) {
                    throw new Exception(throwable);

                }
            }
        });
    }

    /**
     * Sends a collect toggle for the loaded project, then sets the icon from the reply: state 1
     * means collected, state 2 means not collected. The server's message is shown as a toast
     * whenever the reply parses and contains one. It reads data.id, so it relies on getData having
     * succeeded.
     */
    private void processCollect() {
        /**
         * project_collect
         * token,item_id
         */
        new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {

            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                System.out.println("processCollect-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result);
                            int state = json.optInt("state", -1);

                            if (state == 1) {
                                iv_collect.setBackgroundResource(R.mipmap.collect_on);
                            } else if (state == 2) {
                                iv_collect.setBackgroundResource(R.mipmap.collect_off);
                            }
                            // The message toast is shown whatever the state, so the server's
                            // wording reports both success and refusal.
                            String data = json.getString("message");
                            ToastUtils.showShort(activity, data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable e) {
                System.out.println("Throwable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.project_collect);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                // The item id comes from the loaded detail, not from main_project_id; both hold
                // the same project when getData succeeded.
                params.addBodyParameter("item_id", data.id);
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable throwable) {
                    throw new Exception(throwable);

                }
            }
        });
    }

    /**
     * Fetches the recommended items for this project and appends them to the horizontal list. It
     * runs for every type, although getData hides the list for types 3, 4 and 5.
     */
    private void getTuiJianHouse(String project_id) {
        /**
         *  project_tuijian_house
         * token,id
         */

        new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {

            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                System.out.println("getTuiJianHouse-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result);
                            int state = json.optInt("state", -1);

                            if (state == 1) {
                                String data1 = json.getString("data");

                                final List<DetailTuiJianHouse> data = JSON.parseArray(data1, DetailTuiJianHouse.class);
                                // Items are appended rather than replacing earlier ones, so the
                                // list keeps whatever it already held.
                                useList1.addAll(data);
                                mAdapter1.notifyDataSetChanged();

                            }
                            String data = json.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable e) {
                System.out.println("Throwable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.project_tuijian_house);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params.addBodyParameter("id", project_id);
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable throwable) {
                    throw new Exception(throwable);

                }
            }
        });
    }

    /**
     * Fetches the project's attachments, keeps all of them in mListUse and shows at most the first
     * two. The expand button appears only when there are more than two.
     */
    private void getFuJianList(String project_id) {
        /**
         *  project_fujian_list
         * token,id
         */

        new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {

            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                System.out.println("getFuJianList-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result);
                            int state = json.optInt("state", -1);

                            if (state == 1) {
                                String data1 = json.getString("data");

                                final List<FuJianVO> data = JSON.parseArray(data1, FuJianVO.class);
                                // Both lists are cleared before refilling, so a repeated reply
                                // replaces rather than duplicates rows.
                                mListUse.clear();
                                mList.clear();
                                if (data != null && data.size() > 0) {
                                    mListUse.addAll(data);
                                    // With three or more attachments only the first two are shown
                                    // and the toggle button appears. For example, 3 attachments
                                    // show 2 rows plus "查看全部附件"; exactly 2 show both rows with no
                                    // button.
                                    if (data.size() > 2) {
                                        mList.add(mListUse.get(0));
                                        mList.add(mListUse.get(1));
                                        bt_lookall_fujian.setVisibility(View.VISIBLE);
                                    } else {
                                        mList.addAll(data);
                                        bt_lookall_fujian.setVisibility(View.GONE);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty or null attachment list hides the toggle, and the
                                    // adapter's empty view covers the list area.
                                    bt_lookall_fujian.setVisibility(View.GONE);
                                }
                            }
                            String data = json.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable e) {
                System.out.println("Throwable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.project_fujian_list);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params.addBodyParameter("id", project_id);
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable throwable) {
                    throw new Exception(throwable);

                }
            }
        });
    }

    /**
     * Opens an attachment, downloading it first only when it is not already cached. Files go to a
     * TbsReaderTemp folder on external storage under a name from MyUtils.cachedFileName, and
     * TestX5WebViewActivityAA receives the local path either way.
     */
    @Override
    public void downLoadFile(String url) {
        // A progress dialog is shown at once. Every exit path below dismisses it and sets mDialog
        // to null, so a later dismissal is skipped.
        mDialog = MyUtils.createDialog(activity, "请稍后");
        mDialog.show();
        System.out.println("url--:" + url);
        RequestParams params = new RequestParams(url);
        // The cache folder is created on first use; mkdirs also creates any missing parent
        // folders.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TbsReaderTemp/");
        boolean exists = file.exists();
        if (!exists) {
            file.mkdirs();
        }
        String fileName = MyUtils.cachedFileName(url);
        System.out.println("fileName--:" + fileName);
        final File file2 = new File(file, fileName);
        System.out.println(file2.getAbsolutePath());
        // A file already at the cached path counts as downloaded. It opens straight away with no
        // network request, so a changed file on the server is not fetched again while a same-named
        // file exists.
        boolean isDown = file2.exists();
        if (isDown) {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            Intent intent = new Intent(activity, TestX5WebViewActivityAA.class);
            intent.putExtra("filepath", file2.getAbsolutePath());
            startActivity(intent);
            return;
        }
        // xUtils writes the response body straight to the cache path, so the next call for the
        // same URL takes the early-return branch above.
        params.setSaveFilePath(file2.getAbsolutePath());

        x.http().post(params, new DownLoadUseCallBack() {
            public void onWaiting() {
                super.onWaiting();
            }

            public void onCancelled(Callback.CancelledException cex) {
                super.onCancelled(cex);
            }

            public void onStarted() {
                super.onStarted();
            }

            public void onLoading(long total, long current, boolean isDownloading) {
                super.onLoading(total, current, isDownloading);
            }

            // On success the dialog closes and the saved file's absolute path goes to the viewer,
            // the same as the cache-hit branch.
            public void onSuccess(File result) {
                System.out.println("down success");
                super.onSuccess(result);
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                String absolutePath = result.getAbsolutePath();
                System.out.println("down fffffpath--:" + absolutePath);
                Intent intent = new Intent(activity, TestX5WebViewActivityAA.class);
                intent.putExtra("filepath", absolutePath);
                startActivity(intent);
            }

            // On failure the dialog closes and "打开文件失败" is toasted before the base class handles
            // the error.
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println("down onError");
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                ToastUtils.showShort(getMyActivity(), "打开文件失败");
                super.onError(ex, isOnCallback);
            }

            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Keeps link navigation inside webview2 and cancels any page load that hits a certificate
     * error.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            System.out.println("load---url   " + url);
            view.loadUrl(url);
            return false;


        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时不继续加载
            handler.cancel();
        }
    }

    /**
     * Builds a carousel frame lunBoHeight pixels tall holding a ViewFlow over the given images.
     * Its switch listener keeps tv_show_pic_position showing the 1-based position and the image
     * count.
     */
    private FrameLayout refreshPagerLayout(final ArrayList<DetailLunBo> imageUrls) {
        final FrameLayout layout = new FrameLayout(getMyActivity());
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, lunBoHeight);
        layout.setLayoutParams(layoutParam);
        final ViewFlow viewFlow = new ViewFlow(getMyActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lunBoHeight);
        viewFlow.setLayoutParams(params);
        ImageZXAdapter adapter = new ImageZXAdapter(getMyActivity(), imageUrls);
        // The side buffer is set to the image count, so every image is kept on each side of the
        // current one.
        viewFlow.setmSideBuffer(imageUrls.size());

        viewFlow.setAdapter(adapter);
        viewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {
            public void onSwitched(View view, int position) {
                System.out.println("position--:" + position);
                // ViewFlow positions can run past the list length, so they are reduced modulo the
                // image count. For example, position 7 with 3 images gives 7 % 3 = 1, shown as
                // "2/3".
                int num = (position % imageUrls.size());
                System.out.println("num--:" + num);
                tv_show_pic_position.setText((num + 1) + "/" + imageUrls.size());
            }
        });
        layout.addView(viewFlow);
        // The counter starts at "1/n" before any switch event, matching the first image on
        // display.
        tv_show_pic_position.setText("1" + "/" + imageUrls.size());
        return layout;
    }

    /**
     * Fetches success cases for project types 3 and 4 and binds them to mList_success_anli. A null
     * or empty result leaves that list without an adapter.
     */
    private void getSuccessAnLi(String project_id) {

        new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {

            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                System.out.println("getSuccessAnLi-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result);
                            int state = json.optInt("state", -1);
                            if (state == 1) {
                                String data1 = json.getString("data");

                                final List<YiMingSuccessVO> data = JSON.parseArray(data1, YiMingSuccessVO.class);
                                if (data != null && data.size() > 0) {
                                    // A fresh LinearLayoutManager, item decoration and adapter are
                                    // attached each time a non-empty reply arrives; getData
                                    // requests this once per screen.
                                    LinearLayoutManager s2 = new LinearLayoutManager(getMyActivity());
                                    s2.setOrientation(LinearLayoutManager.VERTICAL);
                                    mList_success_anli.setLayoutManager(s2);
                                    mList_success_anli.addItemDecoration(new LinearItemRightDecorationSystem(getMyActivity()));
                                    YiMingDetailSuccessAdapter adapter = new YiMingDetailSuccessAdapter(getMyActivity(), data);
                                    mList_success_anli.setAdapter(adapter);
                                }
                            }
                            String data = json.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable e) {
                System.out.println("Throwable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.success_anli_list);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params.addBodyParameter("id", project_id);
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable throwable) {
                    throw new Exception(throwable);

                }
            }
        });
    }

    /**
     * Same request and parsing as getSuccessAnLi, but the result fills mList_success_anli_addnew,
     * which getData reveals for project types 1 and 2.
     */
    private void getSuccessAnLi2(String project_id) {

        new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {

            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                System.out.println("getSuccessAnLi-new:" + result);
                getMyActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result);
                            int state = json.optInt("state", -1);
                            if (state == 1) {
                                String data1 = json.getString("data");

                                final List<YiMingSuccessVO> data = JSON.parseArray(data1, YiMingSuccessVO.class);
                                if (data != null && data.size() > 0) {
                                    LinearLayoutManager s2 = new LinearLayoutManager(getMyActivity());
                                    s2.setOrientation(LinearLayoutManager.VERTICAL);
                                    mList_success_anli_addnew.setLayoutManager(s2);
                                    mList_success_anli_addnew.addItemDecoration(new LinearItemRightDecorationSystem(getMyActivity()));
                                    YiMingDetailSuccessAdapter adapter = new YiMingDetailSuccessAdapter(getMyActivity(), data);
                                    mList_success_anli_addnew.setAdapter(adapter);
                                }
                            }
                            String data = json.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable e) {
                System.out.println("Throwable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.success_anli_list);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                params.addBodyParameter("id", project_id);
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable throwable) {
                    throw new Exception(throwable);

                }
            }
        });
    }

    /**
     * Loads one page of Q&A and appends it to the adapter. pageNumber is the 1-based page number
     * sent to the server. The page field is only incremented on state 1, so a failed request can
     * be retried with the same number.
     */
    private void getDataWenDa(int pageNumber, String item_id) {

        System.out.println("count--:" + pageNumber);
        // Requests page pageNumber of the project's Q&A and appends its list to mAdapter_WenDa;
        // the reply decides whether the "more" button stays enabled.
        new DCTaskMonitorCallBack(getMyActivity(), true, "加载中…") {

            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                System.out.println("getDataWenDa-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result);
                            int state = json.optInt("state", -1);
                            if (state == 1) {
                                // The local counter advances before comparing, so it now equals
                                // the page just received.
                                page++;
                                JSONObject data1 = json.getJSONObject("data");
                                int data2 = data1.optInt("page", -1);
                                // When the counter equals the reply's "page" value, the button
                                // becomes a disabled "已加载全部数据" note. For example, a reply of 3:
                                // page 1 and page 2 leave it enabled, and page 3 disables it. A
                                // missing "page" reads as -1 and never matches.
                                if (page == data2) {
                                    bt_look_more.setText("—— 已加载全部数据 ——");
                                    bt_look_more.setEnabled(false);
                                } else {
                                    bt_look_more.setText("点击查看更多数据");
                                    bt_look_more.setEnabled(true);
                                }

                                // The "list" array is turned back into a string so fastjson can
                                // map it onto HouseWenDaVO.
                                JSONArray data3 = data1.getJSONArray("list");
                                String data4 = data3.toString();
                                List<HouseWenDaVO> list2 = JSON.parseArray(data4, HouseWenDaVO.class);
                                int count = list2 != null ? list2.size() : 0;
                                // A page with zero items hides the "more" button entirely. A
                                // non-empty page is appended after the rows already shown.
                                if (count > 0) {
                                    mAdapter_WenDa.addData(list2);
                                } else {
                                    bt_look_more.setVisibility(View.GONE);
                                }
                            } else {
                                // A state other than 1 shows the server's message as a long toast,
                                // and page keeps its value.
                                String data = json.getString("message");
                                ToastUtils.showLong(getMyActivity(), data);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // A failed request only logs; page is not advanced, so the next tap asks for the same
            // page again. The null check avoids posting once the activity is gone.
            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity myActivity = getMyActivity();
                if (myActivity == null) return;
                myActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.wenda_list);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                // Both values are sent as strings; String.valueOf turns a null item_id into the
                // text "null".
                params.addBodyParameter("page", String.valueOf(pageNumber));
                params.addBodyParameter("id", String.valueOf(item_id));
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable throwable) {
                    new Exception(throwable).printStackTrace();
                    throw new Exception(throwable);

                }
            }
        });
    }

    /**
     * Forwards every result to UMShareAPI so the share SDK can finish its callbacks, then handles
     * the Q&A reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Result code 12126 reloads the Q&A from scratch: the adapter is emptied, page goes back
        // to 0, and page 1 is requested.
        if (resultCode == 12126) {
            mAdapter_WenDa.setNewData(null);
            page = 0;
            getDataWenDa(page + 1, main_project_id);
        }
    }

    /**
     * Shares a single attachment. The popup is the same as the project share popup but fed with
     * the attachment's share fields.
     */
    @Override
    public void sharePDF(FuJianVO fuJianVO) {
        RepotPopWindow3 repotPopwindow2 = new RepotPopWindow3(getMyActivity(), fuJianVO);
        repotPopwindow2.setClippingEnabled(false);
        repotPopwindow2.showAtLocation(linear_main, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(activity));
    }

    /**
     * Full-screen share popup for one attachment; each platform option shares that attachment's
     * URL, image, title and text, then closes the popup.
     */
    class RepotPopWindow3 extends PopupWindow implements View.OnClickListener {
        private FuJianVO shareBean = null;

        public RepotPopWindow3(Context context, FuJianVO shareBean1) {
            super(context);
            shareBean = shareBean1;
            // Full-screen size with a transparent background lets the dimmed area R.id.view
            // receive taps that close the popup. Outside-touchable and focusable make back and
            // outside taps dismiss it.
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setOutsideTouchable(true);
            this.setFocusable(true);

            this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View reportView = LayoutInflater.from(context).inflate(R.layout.share_pop_layout, null, false);
            // The inflated views are stored in the activity's own fields, the same fields
            // RepotPopWindow2 assigns, so they always point at the most recently created popup.
            mRepotView = reportView.findViewById(R.id.view);
            mRepotView.setOnClickListener(this);
            linearPyq = (LinearLayout) reportView.findViewById(R.id.linear_pyq);
            linearPyq.setOnClickListener(this);
            linearWeixin = (LinearLayout) reportView.findViewById(R.id.linear_weixin);
            linearWeixin.setOnClickListener(this);
            linearWeibo = (LinearLayout) reportView.findViewById(R.id.linear_weibo);
            linearWeibo.setOnClickListener(this);
            linearQq = (LinearLayout) reportView.findViewById(R.id.linear_qq);
            linearQq.setOnClickListener(this);
            tvCancel = (TextView) reportView.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(this);
            this.setContentView(reportView);
        }

        @Override
        public void onClick(View v) {
            // Each platform option calls ShareManager.shareLiveShare with the matching SHARE_MEDIA
            // value and then dismisses; the dimmed area and the cancel text only dismiss.
            switch (v.getId()) {
                case R.id.view:
                    this.dismiss();
                    break;
                case R.id.linear_weixin:
                    ShareManager.shareLiveShare(getMyActivity(), shareBean.shareUrl, shareBean.shareImg,
                            shareBean.shareTitle, shareBean.shareContent, SHARE_MEDIA.WEIXIN, null);
                    this.dismiss();
                    break;
                case R.id.linear_weibo:
                    // The Weibo share goes ahead only when MyUtils.uninstallSoftware returns true
                    // for the Weibo package name. Otherwise a toast appears and the method returns
                    // before dismiss, so the popup stays open.
                    if (MyUtils.uninstallSoftware(getMyActivity(), "com.sina.weibo")) {
                        ShareManager.shareLiveShare(getMyActivity(), shareBean.shareUrl, shareBean.shareImg,
                                shareBean.shareTitle, shareBean.shareContent, SHARE_MEDIA.SINA, null);
                    } else {
                        ToastUtils.showShort(getMyActivity(), "安装微博后，才能分享");
                        return;
                    }
                    this.dismiss();
                    break;
                case R.id.linear_qq:
                    ShareManager.shareLiveShare(getMyActivity(), shareBean.shareUrl, shareBean.shareImg,
                            shareBean.shareTitle, shareBean.shareContent, SHARE_MEDIA.QQ, null);
                    this.dismiss();
                    break;
                case R.id.linear_pyq:
                    ShareManager.shareLiveShare(getMyActivity(), shareBean.shareUrl, shareBean.shareImg,
                            shareBean.shareTitle, shareBean.shareContent, SHARE_MEDIA.WEIXIN_CIRCLE, null);
                    this.dismiss();
                    break;
                case R.id.tv_cancel:
                    this.dismiss();
                    break;

            }
        }
    }


    /**
     * Full-screen share popup for the whole project; the same layout and platform options as
     * RepotPopWindow3, but fed from the loaded ProjectDetailVO.
     */
    class RepotPopWindow2 extends PopupWindow implements View.OnClickListener {

        public RepotPopWindow2(Context context) {
            super(context);
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setOutsideTouchable(true);
            this.setFocusable(true);

            this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View reportView = LayoutInflater.from(context).inflate(R.layout.share_pop_layout, null, false);
            mRepotView = reportView.findViewById(R.id.view);
            mRepotView.setOnClickListener(this);
            linearPyq = (LinearLayout) reportView.findViewById(R.id.linear_pyq);
            linearPyq.setOnClickListener(this);
            linearWeixin = (LinearLayout) reportView.findViewById(R.id.linear_weixin);
            linearWeixin.setOnClickListener(this);
            linearWeibo = (LinearLayout) reportView.findViewById(R.id.linear_weibo);
            linearWeibo.setOnClickListener(this);
            linearQq = (LinearLayout) reportView.findViewById(R.id.linear_qq);
            linearQq.setOnClickListener(this);
            tvCancel = (TextView) reportView.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(this);
            this.setContentView(reportView);
        }

        @Override
        public void onClick(View v) {
            // Before getData has produced data, every option except closing the popup is refused
            // with "请稍后..." and the popup stays open.
            if (data == null && v.getId() != R.id.view && v.getId() != R.id.tv_cancel) {
                ToastUtils.showShort(getMyActivity(), "请稍后...");
                return;
            }
            switch (v.getId()) {
                case R.id.view:
                    this.dismiss();
                    break;
                case R.id.linear_weixin:
                    ShareManager.shareLiveShare(getMyActivity(), data.shareUrl, data.shareImg,
                            data.shareTitle, data.shareContent, SHARE_MEDIA.WEIXIN, null);
                    this.dismiss();
                    break;
                case R.id.linear_weibo:
                    // Same Weibo rule as RepotPopWindow3: the share goes ahead only when
                    // MyUtils.uninstallSoftware returns true, and otherwise the popup stays open
                    // after the toast.
                    if (MyUtils.uninstallSoftware(getMyActivity(), "com.sina.weibo")) {
                        ShareManager.shareLiveShare(getMyActivity(), data.shareUrl, data.shareImg,
                                data.shareTitle, data.shareContent, SHARE_MEDIA.SINA, null);
                    } else {
                        ToastUtils.showShort(getMyActivity(), "安装微博后，才能分享");
                        return;
                    }
                    this.dismiss();
                    break;
                case R.id.linear_qq:
                    ShareManager.shareLiveShare(getMyActivity(), data.shareUrl, data.shareImg,
                            data.shareTitle, data.shareContent, SHARE_MEDIA.QQ, null);
                    this.dismiss();
                    break;
                case R.id.linear_pyq:
                    ShareManager.shareLiveShare(getMyActivity(), data.shareUrl, data.shareImg,
                            data.shareTitle, data.shareContent, SHARE_MEDIA.WEIXIN_CIRCLE, null);
                    this.dismiss();
                    break;
                case R.id.tv_cancel:
                    this.dismiss();
                    break;

            }
        }
    }

    /**
     * Loads the current user's profile only to check isRbac. A value of 3 sends the user to
     * PersonInformationShowActivity and closes this screen; any other value, or a failed request,
     * lets the detail screen stay.
     */
    private void getUserData() {
        new DCTaskMonitorCallBack(getMyActivity(), false, "请稍后...") {

            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                System.out.println("getUserData-housede--:" + result);
                getMyActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result);
                            int state = json.optInt("state", -1);

                            if (state == 1) {
                                String data = json.getString("data");
                                final LoginUserVO userVO = JSON.parseObject(data, LoginUserVO.class);
                                System.out.println("data isRbac--:" + userVO.isRbac);
                                // With isRbac 3, the profile screen is started and the tishi_one
                                // message toasted before finish. Detail replies that arrive
                                // afterwards are still handled by the closing activity.
                                if (userVO.isRbac == 3) {
                                    Intent intent = new Intent(activity, PersonInformationShowActivity.class);
                                    startActivity(intent);
                                    ToastUtils.showLong(activity, getResources().getString(R.string.tishi_one));
                                    finish();
                                    return;
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            System.out.println("JSONException JSONException");
                        }
                    }
                });
            }

            // A failure only logs and posts an empty runnable, so the detail screen stays open as
            // if the check had passed.
            @Override
            protected void handleFailed(Throwable e) {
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
                RequestParams params = MyUtils.buildParams(HttpUrl.person_information);
                params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
                try {
                    return MyUtils.getHttpResult(params, getMyActivity());
                } catch (Throwable throwable) {
                    throw new Exception(throwable);

                }
            }
        });
    }
}
