/*
 * Runs the home tab: it sets up a title bar that fades in with scrolling, three horizontal
 * recommendation lists and pull-to-refresh, then starts four background requests (top picture,
 * home statistics, message badge, recommendations). Each request parses its JSON answer on the UI
 * thread and fills its own views. Refresh and a LoginOutFreshHome event rerun the same four
 * requests. The statistics answer also rebuilds the picture carousel, the notice list and a
 * flipper of person entries, and it may show a poster dialog whose tap target depends on
 * androidType. Most clicks first check login and open LoginActivity when the user is not logged
 * in.
 */
package com.valnetro.cn.dcmake.hllproject.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.adapter.HomeGongGaoAdapter;
import com.valnetro.cn.dcmake.hllproject.adapter.ImageZXAdapter2;
import com.valnetro.cn.dcmake.hllproject.adapter.MyHomeHouseAdapter;
import com.valnetro.cn.dcmake.hllproject.bean.FaLvContent;
import com.valnetro.cn.dcmake.hllproject.bean.HomeAlertVO;
import com.valnetro.cn.dcmake.hllproject.bean.HomeGongGao;
import com.valnetro.cn.dcmake.hllproject.bean.HomeLunBo;
import com.valnetro.cn.dcmake.hllproject.bean.HomeProjectCount;
import com.valnetro.cn.dcmake.hllproject.bean.HomeUpDownPerson;
import com.valnetro.cn.dcmake.hllproject.bean.MsgPoint;
import com.valnetro.cn.dcmake.hllproject.bean.MyHomeHouseBean;
import com.valnetro.cn.dcmake.hllproject.bean.User;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.event.GoToBuyHouse;
import com.valnetro.cn.dcmake.hllproject.event.GoToTuiJian;
import com.valnetro.cn.dcmake.hllproject.event.LoginOutFreshHome;
import com.valnetro.cn.dcmake.hllproject.fragmentbase.BaseMainFragment;
import com.valnetro.cn.dcmake.hllproject.login.LoginActivity;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.ui.DaiKuanComputeActivity;
import com.valnetro.cn.dcmake.hllproject.ui.HomeDaiKuanActivity;
import com.valnetro.cn.dcmake.hllproject.ui.HomeLiuXueActivity;
import com.valnetro.cn.dcmake.hllproject.ui.HomeYiMingActivity;
import com.valnetro.cn.dcmake.hllproject.ui.HouseDetailActivity;
import com.valnetro.cn.dcmake.hllproject.ui.HuiLvQueryActivity;
import com.valnetro.cn.dcmake.hllproject.ui.MyMessageActivityTwo;
import com.valnetro.cn.dcmake.hllproject.ui.NewYaoQingActivity;
import com.valnetro.cn.dcmake.hllproject.ui.TuiJianKeHuTwoActivity;
import com.valnetro.cn.dcmake.hllproject.ui.WebViewTwoActivity;
import com.valnetro.cn.dcmake.hllproject.ui.XiaoGongJuActivity;
import com.valnetro.cn.dcmake.hllproject.ui.ZuLinListActivity;
import com.valnetro.cn.dcmake.hllproject.util.BadgeNumberManagerHuaWei;
import com.valnetro.cn.dcmake.hllproject.util.DensityUtils;
import com.valnetro.cn.dcmake.hllproject.util.ImageUtils;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.NSharedPreferences;
import com.valnetro.cn.dcmake.hllproject.util.ScreenUtils;
import com.valnetro.cn.dcmake.hllproject.util.ServiceUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemDecoration;
import com.valnetro.cn.dcmake.hllproject.widget.LinearItemRightDecorationSystem;
import com.valnetro.cn.dcmake.hllproject.widget.MyChangeScrollView2;
import com.valnetro.cn.dcmake.hllproject.widget.MyInterceptLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;
import org.xutils.http.RequestParams;

/**
 * Implements the scroll listener so that processBusiness can register this fragment with
 * change_scrollView and receive every scroll position in onScroll.
 */
public class MainOneFragment extends BaseMainFragment implements MyChangeScrollView2.OnScrollListener {

    /**
     * Holds the inflated flipper layout; homeTongJi empties and refills it on each successful
     * statistics answer, so only one flipper is ever present.
     */
    LinearLayout fipper_container;
    /**
     * Each call builds a new fragment with no arguments; synchronized only serializes the calls.
     */
    public static synchronized MainOneFragment newInstance() {
        return new MainOneFragment();
    }
    MyChangeScrollView2 change_scrollView;
    LinearLayout rl_title;
    ImageView iv_gongju, iv_xiaoxi;
    //滑动多高隐藏，字体变换
    int needScrollHeight = 0;
    /**
     * Divisor for onScroll, built from needScrollHeight in processBusiness before any scroll can
     * arrive; a zero value would make BigDecimal.divide throw.
     */
    BigDecimal scrollHeightDecimal;
    /**
     * mList1 to mList3 are the horizontal recommendation lists set up once; mList4 is the vertical
     * notice list, set up again on each statistics answer.
     */
    RecyclerView mList1, mList2, mList3, mList4;
    /**
     * Filled from the statistics answer: the first two take the raw money and users strings, and
     * the last two take project-count sentences.
     */
    TextView tv_yongjin_count, tv_tuijian_count, tv_yiming_count, tv_daikuan_count;
    MyInterceptLinearLayout linear_lunbo;//轮播
    RelativeLayout rl_main;
    /**
     * These three lists back mAdapter1 to mAdapter3; getTuiJian clears and refills them in place
     * and then notifies the matching adapter.
     */
    ArrayList<MyHomeHouseBean> useList1 = new ArrayList<>();
    ArrayList<MyHomeHouseBean> useList2 = new ArrayList<>();
    ArrayList<MyHomeHouseBean> useList3 = new ArrayList<>();
    /**
     * Created once in processBusiness over useList1 to useList3 and never replaced, so later
     * updates go through the lists and notifyDataSetChanged.
     */
    MyHomeHouseAdapter mAdapter1;
    MyHomeHouseAdapter mAdapter2;
    MyHomeHouseAdapter mAdapter3;
    /**
     * Carousel height from the screen width at a 1.77 ratio; for example, a 1080px-wide screen
     * gives (int)(1080 / 1.77) = 610px.
     */
    int lunBoHeight = 0;
    /**
     * Edge length in pixels (22dp) to which Glide resizes each flipper avatar.
     */
    int flipperHeadwidth = 0;
    SwipeRefreshLayout refreshLayout;
    /**
     * Last alert parsed from the statistics answer; it stays null when the answer has no alert
     * object.
     */
    HomeAlertVO  homeAlertVO = null;
    /**
     * Makes sure mList4 gets its divider decoration only once; without it, each refresh would add
     * another decoration and the spacing would grow.
     */
    boolean tongjiFirst = false;
    TextView tv_redpoint;
    /**
     * Mirrors whether the unread badge is shown; messageRedPoint sets it and the message-screen
     * click passes it on as an extra.
     */
    boolean showRedPoint = false;

    /**
     * Dereferences every view field at once, so it needs them bound before it runs. It configures
     * the views first and starts the requests last, so their results always find adapters and
     * listeners in place.
     */
    @Override
    protected void processBusiness() {
        // Alpha 0 makes the title background transparent, matching a scroll position of 0 before
        // any onScroll call.
        rl_title.getBackground().setAlpha(0);//0-255
        iv_gongju.setBackgroundResource(R.mipmap.home_firstone);
        iv_xiaoxi.setBackgroundResource(R.mipmap.home_firsttwo);
        needScrollHeight = DensityUtils.dp2px(getActivity(), 231);
        change_scrollView.setOnScrollListener(this);
        scrollHeightDecimal = new BigDecimal(String.valueOf(needScrollHeight));

        // Each RecyclerView gets its own LayoutManager because RecyclerView rejects a manager that
        // is already attached to another list.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager manager3 = new LinearLayoutManager(getActivity());
        manager3.setOrientation(LinearLayoutManager.HORIZONTAL);

        mList1.setLayoutManager(manager);
        mList1.addItemDecoration(new LinearItemRightDecorationSystem(getActivity()));
        mList2.setLayoutManager(manager2);
        mList2.addItemDecoration(new LinearItemRightDecorationSystem(getActivity()));
        mList3.setLayoutManager(manager3);
        mList3.addItemDecoration(new LinearItemRightDecorationSystem(getActivity()));

        // The third argument is 1, 2 or 3, one per list, and matches the fangchan, yimin and
        // liuxue arrays that getTuiJian loads into them.
        mAdapter1 = new MyHomeHouseAdapter(getActivity(), useList1, 1);
        mList1.setAdapter(mAdapter1);
        mAdapter2 = new MyHomeHouseAdapter(getActivity(), useList2, 2);
        mList2.setAdapter(mAdapter2);
        mAdapter3 = new MyHomeHouseAdapter(getActivity(), useList3, 3);
        mList3.setAdapter(mAdapter3);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on until getTuiJian's answer or its failure path turns it off;
                // none of the other three requests touches it.
                refreshLayout.setRefreshing(true);
                refreshNewData();
            }
        });
        // Both sizes are computed before the requests start because homeTongJi's result handler
        // reads them when it builds the flipper and the carousel.
        flipperHeadwidth = DensityUtils.dp2px(getActivity(), 22);
        lunBoHeight = (int) (ScreenUtils.getScreenWidth(getActivity()) * 1f / 1.77f);
        // The four requests start one after another without waiting; each applies its own result
        // when it arrives, so none depends on the order of the others.
        getTopImage();
        homeTongJi();
        messageRedPoint();
        getTuiJian();
    }

    /**
     * Reissues the same four requests as processBusiness; only getTuiJian's answer or failure ends
     * the spinner that onRefresh started.
     */
    public void refreshNewData() {
        getTopImage();
        homeTongJi();
        getTuiJian();
        messageRedPoint();
    }

    /**
     * Declared for Object, so EventBus delivers every posted event type here on the main thread;
     * only LoginOutFreshHome triggers work.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event instanceof LoginOutFreshHome) {
            // Reloads after a logout so that token-dependent data (statistics, badge) is fetched
            // again without a token; no spinner is shown for this reload.
            getTopImage();
            homeTongJi();
            getTuiJian();
            messageRedPoint();
        }
    }

    /**
     * After a 400ms delay it scrolls to y=1. With a 693px threshold, onScroll then gets 1/693 =
     * 0.00144, rounded to 0.001, which is above 0, so the light icons and LAYOUT_STABLE flag are
     * restored and the alpha is 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The delay happens on a plain background thread so the UI thread is never
                // blocked; the scroll itself is posted back to the UI thread.
                SystemClock.sleep(400);
                Activity activity = getActivity();
                // The fragment may be detached by the time the delay ends; with no activity there
                // is nothing to post to, so the work is skipped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the posted runnable runs later and the fragment
                        // may have been detached in between.
                        if (getActivity() == null) return;
                        change_scrollView.smoothScrollTo(0, 1);
                    }
                });
            }
        }).start();
    }

    /**
     * After 200ms it scrolls back to the top. A scroll of 0 gives a scale of exactly 0, which
     * matches no branch in onScroll, so the icons stay as they are and only the alpha drops to 0.
     */
    @Override
    public void onPause() {
        super.onPause();
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(200);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;
                        change_scrollView.smoothScrollTo(0, 0);
                    }
                });
            }
        }).start();
    }

    /**
     * Maps scroll distance to title alpha. For example, with a 693px threshold, scrollY 346 gives
     * 346/693 = 0.499, and (int)(0.499 * 255) = 127. ScrollY 800 gives 1.154, which is clamped to
     * 1, so the alpha is 255 and the dark icons are shown.
     */
    @Override
    public void onScroll(int scrollY) {
        BigDecimal scrollYBigDecimal = new BigDecimal(String.valueOf(scrollY));
        // BigDecimal division to three places, rounded half up, keeps fractions that int division
        // would cut to 0. The divisor comes from processBusiness.
        double fan_scale = scrollYBigDecimal.divide(scrollHeightDecimal, 3, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (fan_scale >= 1.0) {
            iv_gongju.setBackgroundResource(R.mipmap.home_firstone_black);
            iv_xiaoxi.setBackgroundResource(R.mipmap.home_firsttwo_black);
            // This single flag replaces all system UI flags and asks for dark status bar icons
            // over the now-opaque title.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            fan_scale = 1;
        } else if (fan_scale > 0 && fan_scale < 1) {
            // Replacing the flags with LAYOUT_STABLE alone clears the light-status-bar flag set by
            // the branch above.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            iv_gongju.setBackgroundResource(R.mipmap.home_firstone);
            iv_xiaoxi.setBackgroundResource(R.mipmap.home_firsttwo);
        } else if (fan_scale < 0) {
            // A negative scroll, as from overscroll, is held at 0 so the alpha never goes below 0.
            fan_scale = 0.0;
        }
        int alpha = (int) (fan_scale * 255);
        rl_title.getBackground().setAlpha(alpha);
    }

    /**
     * This fragment reads no arguments; newInstance never sets any.
     */
    @Override
    protected void getNeedArguments(Bundle data) {

    }


    @Override
    protected int getLayoutView() {
        return R.layout.main_one_frag;
    }

    /**
     * Dispatches on the clicked view's id. Most cases open LoginActivity when checkLogin fails.
     * linear_tab1_zulin and my_tuijian only post an event and have no login check.
     * tv_yaoqignzhuce2 checks the token and shows a toast instead of opening login.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_share_money://分享赚钱
                if (!MyUtils.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), HomeDaiKuanActivity.class));
                }
                break;
            case R.id.iv_xiaoxi_rl:
                if (!MyUtils.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), MyMessageActivityTwo.class);
                    // Passes the current badge state so the message screen gets the same unread
                    // flag that this tab shows.
                    intent.putExtra("showRedPoint", showRedPoint);
                    startActivity(intent);
                }
                break;
            case R.id.iv_gongju_rl:
                if (!MyUtils.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), XiaoGongJuActivity.class));
                }
                break;
            case R.id.linear_tab1_zulin:
                // Posts a GoToBuyHouse event on the default bus instead of starting an activity,
                // with no login check.
                EventBus.getDefault().post(new GoToBuyHouse());
                break;
            case R.id.linear_yaoqing_zhuce:
                if (!MyUtils.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), NewYaoQingActivity.class));
                }

                break;
            case R.id.linear_tab2_liuxue:
                if (!MyUtils.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), HomeYiMingActivity.class));
                }
                break;
            case R.id.linear_tab3_yiming:
                if (!MyUtils.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ZuLinListActivity.class));
                }
                break;
            case R.id.linear_tab4_daikuan:
                if (!MyUtils.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), HomeLiuXueActivity.class));
                }
                break;
            case R.id.my_tuijian:
                EventBus.getDefault().post(new GoToTuiJian());
                break;
            case R.id.linear_fenxiang_zuanqian:
                if (!MyUtils.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), TuiJianKeHuTwoActivity.class));
                }
                break;
            case R.id.linear_jisuanqi:
                if (!MyUtils.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), DaiKuanComputeActivity.class));
                }
                break;
            case R.id.linear_huilv_query:
                if (!MyUtils.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), HuiLvQueryActivity.class));
                }
                break;

            case R.id.tv_yaoqignzhuce1:
                if (!MyUtils.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), WebViewTwoActivity.class);
                    // Only the type extra is set here; unlike the notice case below, no mUrl extra
                    // is passed.
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
                break;
            case R.id.tv_yaoqignzhuce2:
                // Reads the token straight from the current user, so getCurrentUser must return a
                // user even when nobody is logged in.
                String token1 = MyUtils.getCurrentUser(getActivity()).getToken();
                if (TextUtils.isEmpty(token1)) {
                    ToastUtils.showShort(getActivity(), "请登录");
                } else {
                    Intent intent = new Intent(getActivity(), WebViewTwoActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
                break;
            // The notice page URL gets the token appended as a query when one exists; for example,
            // token T gives gong_wen_gong_gao + "?token=T", and an empty token gives the bare URL.
            case R.id.rl_linear_gongwen_gonggao:
                if (!MyUtils.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), WebViewTwoActivity.class);
                    intent.putExtra("type", 2);
                    String token = MyUtils.getCurrentUser(getActivity()).getToken();
                    if (TextUtils.isEmpty(token)) {
                        intent.putExtra("mUrl", HttpUrl.gong_wen_gong_gao);
                    } else {
                        intent.putExtra("mUrl", HttpUrl.gong_wen_gong_gao + "?token=" + token);
                    }
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * The HTTP call runs on the shared executor and the parsing is posted to the UI thread. Any
     * Throwable from the request, including one thrown when the activity is gone, is caught and
     * dropped with no UI change.
     */
    private void getTopImage() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RequestParams entity = MyUtils.buildParams(HttpUrl.home_top_pic);
                try {
                    String result = MyUtils.getHttpResult(entity, getActivity());
                    System.out.println("reuslt0----:" + result);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Treats a missing state as -1, so an answer without one counts as
                                // not successful instead of throwing.
                                int state = jsonObject.optInt("state", -1);
                                if (state == 1) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    String imgPath = data.getString("path");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Throwable e) {
                }
            }
        };
        ServiceUtils.getInstance().getExecutorService().execute(runnable);
    }

    /**
     * Sends the token only when it is not empty, so logged-out users get the anonymous statistics.
     * Every view update happens in the posted UI runnable.
     */
    private void homeTongJi() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RequestParams entity = MyUtils.buildParams(HttpUrl.home_tongji);
                User currentUser = MyUtils.getCurrentUser(getActivity());
                if (!TextUtils.isEmpty(currentUser.getToken())) {
                    entity.addBodyParameter("token", currentUser.getToken());
                }

                try {
                    String result = MyUtils.getHttpResult(entity, getActivity());
                    System.out.println("homeTongJi----:" + result);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int state = jsonObject.optInt("state", -1);
                                if (state == 1) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // Any required key that is missing (arr, list, gonggao, alert,
                                    // money, users) makes data.getString throw JSONException. The
                                    // catch below then skips all later updates, but updates
                                    // already made stay.
                                    HomeProjectCount projectCount = JSON.parseObject(data.getString("arr"), HomeProjectCount.class);

                                    List<HomeUpDownPerson> homeUpDownPersons = JSON.parseArray(data.getString("list"), HomeUpDownPerson.class);

                                    List<HomeGongGao> gonggao = JSON.parseArray(data.getString("gonggao"), HomeGongGao.class);

                                    System.out.println("url alert--:" + data.getString("alert"));
                                    // An alert with is_state 1 is shown at most once: after the
                                    // first display, hai_bao_first is stored as true, and nothing
                                    // in this class resets it.
                                    homeAlertVO = JSON.parseObject(data.getString("alert"), HomeAlertVO.class);
                                    if (homeAlertVO != null) {
                                        boolean haiBaoShow = NSharedPreferences.getInstance(getActivity()).get("hai_bao_first", false);
                                        if (homeAlertVO.is_state == 1 && !haiBaoShow) {
                                            showDialog(homeAlertVO);
                                            NSharedPreferences.getInstance(getActivity()).update("hai_bao_first", true);
                                        }
                                    }

                                    NSharedPreferences nsp = NSharedPreferences.getInstance(getActivity());
                                    // The two legal-text values from urlArr are saved to
                                    // preferences under falv_shengming and shiyong_tiaokuan each
                                    // time they are present.
                                    FaLvContent faLvContent = JSON.parseObject(data.getString("urlArr"), FaLvContent.class);
                                    if (faLvContent != null) {
                                        nsp.update("falv_shengming", faLvContent.getFlsm());
                                        nsp.update("shiyong_tiaokuan", faLvContent.getSytk());
                                    }

                                    //轮播
                                    List<HomeLunBo> loopList = JSON.parseArray(data.getString("loopArr"), HomeLunBo.class);
                                    // The carousel is rebuilt only for a non-empty loopArr; an
                                    // empty or missing array leaves the previous carousel in
                                    // place.
                                    if (loopList != null && loopList.size() > 0) {
                                        // Old carousel views are removed first so that repeated
                                        // refreshes do not stack carousels on top of each other.
                                        linear_lunbo.removeAllViews();
                                        // The parsed List is copied into an ArrayList because
                                        // refreshPagerLayout takes an ArrayList.
                                        ArrayList<HomeLunBo> list = new ArrayList<>();
                                        list.addAll(loopList);
                                        linear_lunbo.addView(refreshPagerLayout(list));
                                    }
                                    // A non-empty notice list gets a fresh layout manager and a
                                    // new adapter each time; an empty one leaves the old adapter
                                    // showing.
                                    if (gonggao != null && gonggao.size() > 0) {
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        mList4.setLayoutManager(layoutManager);
                                        if (!tongjiFirst) {
                                            mList4.addItemDecoration(new LinearItemDecoration());
                                            tongjiFirst = true;
                                        }

                                        HomeGongGaoAdapter adapter = new HomeGongGaoAdapter(getActivity(), gonggao);
                                        mList4.setAdapter(adapter);
                                    }

                                    System.out.println("list size--:" + (homeUpDownPersons == null ? 0 : homeUpDownPersons.size()));
                                    String money = data.getString("money");
                                    String users = data.getString("users");
                                    tv_yongjin_count.setText(money);
                                    tv_tuijian_count.setText(users);
                                    // Builds a sentence from the count; for example, a yimin value
                                    // of 12 shows "当前共12条项目".
                                    tv_yiming_count.setText("当前共" + projectCount.yimin + "条项目");//移民项目
                                    tv_daikuan_count.setText("当前共" + projectCount.daikuan + "条项目");//代款项目

                                    // When list is present, the flipper is rebuilt from scratch:
                                    // old views are removed, a new flipper is inflated, and one
                                    // item view is added per person before flipping starts.
                                    if (homeUpDownPersons != null) {
                                        fipper_container.removeAllViews();
                                        // Inflated with no parent, so the root's layout_
                                        // attributes are not applied; fipper_container's default
                                        // layout params are used when it is added.
                                        View viewLayout = getLayoutInflater().inflate(R.layout.flipper_layout, null);
                                        ViewFlipper viewFlipper = (ViewFlipper) viewLayout.findViewById(R.id.view_flipper);//容器
                                        fipper_container.addView(viewLayout);
                                        for (HomeUpDownPerson homeUpDownPerson : homeUpDownPersons) {
                                            View view = getLayoutInflater().inflate(R.layout.flipper_item, null);
                                            CircleImageView civ = (CircleImageView) view.findViewById(R.id.iv_small_circle_head);
                                            // Avatars load at flipperHeadwidth on both sides,
                                            // center-cropped, with default_head shown while
                                            // loading and on error.
                                            Glide.with(getActivity()).load(homeUpDownPerson.path)
                                                    .placeholder(R.drawable.default_head)
                                                    .error(R.drawable.default_head)
                                                    .override(flipperHeadwidth, flipperHeadwidth)
                                                    .centerCrop()
                                                    .dontAnimate()
                                                    .into(civ);
                                            TextView tv_show = (TextView) view.findViewById(R.id.tv_show);
                                            tv_show.setText(homeUpDownPerson.content);
                                            viewFlipper.addView(view);
                                        }
                                        //设置文字循环间隔时间
                                        viewFlipper.setFlipInterval(2000);
                                        //启动循环功能
                                        viewFlipper.startFlipping();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Throwable e) {
                }
            }
        };
        ServiceUtils.getInstance().getExecutorService().execute(runnable);
    }

    /**
     * This is the only request that ends the pull-to-refresh spinner, on both the answer path and
     * the failure path.
     */
    private void getTuiJian() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RequestParams entity = MyUtils.buildParams(HttpUrl.home_tuijian);
                try {
                    String result = MyUtils.getHttpResult(entity, getActivity());
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The spinner is stopped before parsing so that a JSONException or a
                            // non-success state still ends the refresh.
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int state = jsonObject.optInt("state", -1);
                                if (state == 1) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    List<MyHomeHouseBean> fangchan = JSON.parseArray(data.getString("fangchan"), MyHomeHouseBean.class);

                                    List<MyHomeHouseBean> yimin = JSON.parseArray(data.getString("yimin"), MyHomeHouseBean.class);

                                    List<MyHomeHouseBean> liuxue = JSON.parseArray(data.getString("liuxue"), MyHomeHouseBean.class);

                                    // All three lists are cleared first, then each is refilled
                                    // only from a non-empty array.
                                    useList1.clear();
                                    useList2.clear();
                                    useList3.clear();

                                    if (fangchan != null && fangchan.size() > 0) {
                                        useList1.addAll(fangchan);
                                        mAdapter1.notifyDataSetChanged();
                                    }
                                    if (yimin != null && yimin.size() > 0) {
                                        useList2.addAll(yimin);
                                        mAdapter2.notifyDataSetChanged();
                                    }
                                    if (liuxue != null && liuxue.size() > 0) {
                                        useList3.addAll(liuxue);
                                        mAdapter3.notifyDataSetChanged();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Throwable e) {
                    // On a request failure the spinner is stopped on the UI thread, but only while
                    // the fragment is still attached to an activity.
                    e.printStackTrace();
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }
            }
        };
        ServiceUtils.getInstance().getExecutorService().execute(runnable);
    }

    /**
     * The callable does the request and returns its text; handleDone casts its argument back to
     * String and posts the badge update to the UI thread.
     */
    private void messageRedPoint() {
        DCTaskMonitorCallBack callBack = new DCTaskMonitorCallBack(getActivity(), false, "请稍后...") {
            @Override
            protected void handleDone(Object obj) {
                String result = (String) obj;
                System.out.println("messageRedPoint-:" + result);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MsgPoint vo = JSON.parseObject(result, MsgPoint.class);
                            // When is_bool is false the badge is hidden and -2 is passed to the
                            // launcher badge; when it is true, number is shown and used as the
                            // badge count.
                            if (vo.state == 1) {
                                if (!vo.data.is_bool) {
                                    tv_redpoint.setVisibility(View.GONE);
                                    showRedPoint = false;
                                    BadgeNumberManagerHuaWei.setBadgeNumber(getActivity().getApplicationContext(), -2);
                                } else {
                                    tv_redpoint.setVisibility(View.VISIBLE);
                                    tv_redpoint.setText(String.valueOf(vo.data.number));
                                    BadgeNumberManagerHuaWei.setBadgeNumber(getActivity().getApplicationContext(), vo.data.number);
                                    showRedPoint = true;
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
                // Failure is only logged; tv_redpoint and showRedPoint keep their previous values.
                System.out.println("Throwable Throwable");
            }
        };

        Callable<Object> callable = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // The token is added even when empty, unlike homeTongJi, which skips an empty
                // token.
                RequestParams entity = MyUtils.buildParams(HttpUrl.home_message_redpoint);
                entity.addBodyParameter("token", MyUtils.getCurrentUser(getActivity()).getToken());
                Object result = null;
                try {
                    result = MyUtils.getHttpResult(entity, getActivity());
                } catch (Throwable e) {
                    // call() may only throw Exception, so any Throwable from the request is
                    // wrapped in an Exception before it is rethrown.
                    throw new Exception(e);
                }
                return result;
            }
        };
        callBack.executeTaskOnMonitor(callable);
    }

    /**
     * Builds a FrameLayout lunBoHeight pixels tall that holds a ViewFlow over picList. It
     * auto-advances every 5000ms and adds the dot indicator on top only when there is more than
     * one picture.
     */
    private FrameLayout refreshPagerLayout(ArrayList<HomeLunBo> picList) {
        FrameLayout rl = new FrameLayout(getActivity());
        FrameLayout.LayoutParams rlParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lunBoHeight);
        rl.setLayoutParams(rlParam);
        ViewFlow vf = new ViewFlow(getActivity());
        vf.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lunBoHeight));
        ImageZXAdapter2 adapter2 = new ImageZXAdapter2(getActivity(), picList);
        // The side buffer is set to the picture count, so a list of 3 gives a buffer of 3.
        vf.setmSideBuffer(picList.size());//设置 SideBuffer 预填充
        vf.setAdapter(adapter2);
        View layoutCircle = getActivity().getLayoutInflater().inflate(R.layout.circle_indicator, null);
        CircleFlowIndicator circleFlowIndicator = (CircleFlowIndicator) layoutCircle.findViewById(R.id.viewflowindic);
        vf.setFlowIndicator(circleFlowIndicator);
        vf.setTimeSpan((long) 5000);
        // The start index is 1000 times the list size; for example, 3 pictures start at index
        // 3000.
        vf.setSelection(picList.size() * 1000); // 设置初始位置
        vf.startAutoFlowTimer(); // 启动自动播放
        rl.addView(vf);

        // The indicator is always linked to the flow, but it is shown only for two or more
        // pictures; a single picture shows no dots.
        if (picList.size() > 1) {
            FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            flParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            flParams.leftMargin = DensityUtils.dp2px(getActivity(), 6);
            flParams.bottomMargin = DensityUtils.dp2px(getActivity(), 10);
            layoutCircle.setLayoutParams(flParams);
            rl.addView(layoutCircle);
        }
        return rl;
    }

    /**
     * The dialog cannot be closed with back or an outside touch; only the close icon dismisses it.
     * Tapping the image navigates but leaves the dialog open.
     */
    private void showDialog(HomeAlertVO beanVO) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.home_haibao_dialog, null);
        final Dialog mDialog = new Dialog(getActivity(), R.style.dialogTM2);
        mDialog.setContentView(layout);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        ImageView closeDialog = (ImageView) mDialog.findViewById(R.id.iv_cancel);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        ImageView iv_image = (ImageView) mDialog.findViewById(R.id.iv_image);
        // The poster image is loaded through Universal Image Loader with the options from
        // ImageUtils.getDefaultDio().
        ImageLoader.getInstance().displayImage(beanVO.getImgpath(), iv_image, ImageUtils.getDefaultDio());

        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // androidType chooses the target: 2 opens HouseDetailActivity with url as the id;
                // 0 and 4 do the same with style 2 and style 1; 3 opens WebViewTwoActivity with
                // type 2 and url as mUrl. Any other value does nothing.
                int androidType = beanVO.getAndroidType();
                if (androidType == 2) {
                    String id = beanVO.url;
                    Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else if (androidType == 0) {
                    String id = beanVO.url;
                    Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("style", 2);
                    startActivity(intent);
                } else if (androidType == 3) {
                    String url = beanVO.url;
                    Intent intent = new Intent(getActivity(), WebViewTwoActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("mUrl", url);
                    startActivity(intent);
                } else if (androidType == 4) {
                    String id = beanVO.url;
                    Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("style", 1);
                    startActivity(intent);
                }
            }
        });
        // The dialog is shown from the statistics UI runnable, so it appears on top of the home
        // tab as soon as that answer has been parsed.
        mDialog.show();
    }
}
