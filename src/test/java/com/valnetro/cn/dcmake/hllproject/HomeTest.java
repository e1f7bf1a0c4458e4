/*
 * Drives the home tab and the screens it opens under Robolectric, checking that data from the
 * backend reaches the views and that each tap starts the expected activity. Before each test,
 * setUp starts the backend and allows real animation and draw passes. Most tests log in through
 * home() as one of two agent phones whose seeded data differ, build MainActivity and wait for the
 * first house list to fill. They then click views and take the next started activity through
 * TestSupport.next. The helpers at the end launch a logged-in home screen, read a message row's
 * read state, run the loan calculator and fake a pull-to-refresh gesture.
 */
package com.valnetro.cn.dcmake.hllproject;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.umeng.socialize.UMShareAPI;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.fragment.TabFourFragment;
import com.valnetro.cn.dcmake.hllproject.fragment.TabTwoSecondFragment;
import com.valnetro.cn.dcmake.hllproject.fragment.message.MyMessageFragment;
import com.valnetro.cn.dcmake.hllproject.fragment.message.XiTongMessageFragment;
import com.valnetro.cn.dcmake.hllproject.login.LoginActivity;
import com.valnetro.cn.dcmake.hllproject.ui.DaiKuanComputeActivity;
import com.valnetro.cn.dcmake.hllproject.ui.HomeDaiKuanActivity;
import com.valnetro.cn.dcmake.hllproject.ui.HomeLiuXueActivity;
import com.valnetro.cn.dcmake.hllproject.ui.HomeYiMingActivity;
import com.valnetro.cn.dcmake.hllproject.ui.HouseDetailActivity;
import com.valnetro.cn.dcmake.hllproject.ui.HuiLvQueryActivity;
import com.valnetro.cn.dcmake.hllproject.ui.MyMessageActivityTwo;
import com.valnetro.cn.dcmake.hllproject.ui.MyYongJinActivity;
import com.valnetro.cn.dcmake.hllproject.ui.NewYaoQingActivity;
import com.valnetro.cn.dcmake.hllproject.ui.SplashActivity;
import com.valnetro.cn.dcmake.hllproject.ui.TuiJianKeHuTwoActivity;
import com.valnetro.cn.dcmake.hllproject.ui.WebViewTwoActivity;
import com.valnetro.cn.dcmake.hllproject.ui.XiaoGongJuActivity;
import com.valnetro.cn.dcmake.hllproject.ui.ZuLinListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;
import org.taptwo.android.widget.ViewFlow;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.valnetro.cn.dcmake.hllproject.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, messages, tools and web pages, run from the home tab as a user runs them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    /**
     * The two accounts differ in message counts, and the unread dot, red point and paging
     * assertions below depend on those counts.
     */
    private static final String AGENT = "13800000001";      // token-agent-1, 2 unread messages
    private static final String UNVERIFIED = "13800000002"; // token-agent-2, 11 messages, 1 unread

    /**
     * Used to grant permissions, to log in and to resolve the unread colour in unread().
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, so each test starts with the backend up before any activity is
        // built.
        TestSupport.startBackend();
        // Granted here, before any activity is created in the tests.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Frames are drawn, so view animations (the pull-to-refresh spinner) run to their end.
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
    }

    @Test
    public void homeTabShowsTheBackendsDataAndEachEntryOpensItsScreen() throws Exception {
        // The second account is used because its counts, commission and lists match the figures
        // asserted below.
        MainActivity main = home(UNVERIFIED);
        RecyclerView notices = main.findViewById(R.id.mList4);
        ViewGroup ticker = main.findViewById(R.id.fipper_container);
        // The notices list and the ticker fill separately, so the test waits for both before
        // reading any view; otherwise the assertions would read empty views.
        TestSupport.await(() -> notices.getAdapter() != null && ticker.getChildCount() == 1);
        assertEquals("当前共2条项目", text(main, R.id.tv_yiming_count));
        assertEquals("当前共2条项目", text(main, R.id.tv_daikuan_count));
        assertEquals("8000.00", text(main, R.id.tv_yongjin_count));
        assertEquals("1", text(main, R.id.tv_tuijian_count));
        // The first three project lists each hold exactly two rows from the backend.
        for (int list : new int[]{R.id.mList1, R.id.mList2, R.id.mList3}) {
            assertEquals(2, ((RecyclerView) main.findViewById(list)).getAdapter().getItemCount());
        }
        // Three notices, and the ticker's flipper holds one child per notice.
        assertEquals(3, notices.getAdapter().getItemCount());
        ViewFlipper flipper = ticker.findViewById(R.id.view_flipper);
        assertEquals(3, flipper.getChildCount());
        assertTrue(TestSupport.visibleText(flipper).contains("悉尼海港公寓"));

        // The one-time ad: its image opens the project it names.
        Dialog ad = null;
        // Several dialogs may be shown at once. The ad is recognised by its iv_image view, and the
        // last such dialog wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ad = d.findViewById(R.id.iv_image) != null ? d : ad;
        }
        assertNotNull(ad);
        click(ad.findViewById(R.id.iv_image));
        // The ad's image opens project id 1.
        assertEquals("1", TestSupport.next(main, HouseDetailActivity.class).getIntent().getStringExtra("id"));

        // The carousel flips its three images every 5 s; a tap opens the banner's project or page.
        ViewFlow flow = (ViewFlow) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.linear_lunbo)).getChildAt(0)).getChildAt(0);
        click(flow.getSelectedView());
        assertEquals("1", TestSupport.next(main, HouseDetailActivity.class).getIntent().getStringExtra("id"));
        // Idling the main looper 5 s moves the carousel on one image. The three clicks therefore
        // hit banners 1, 2 and 3: project 1, then project 5, then an article page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(flow.getSelectedView());
        assertEquals("5", TestSupport.next(main, HouseDetailActivity.class).getIntent().getStringExtra("id"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(flow.getSelectedView());
        WebViewTwoActivity banner = TestSupport.next(main, WebViewTwoActivity.class);
        assertEquals(HttpUrl.BASE_URL + "index/huodong.html?list=articles&id=1", loaded(banner));

        // A project row opens its detail; a notice opens its page.
        click(row(main.findViewById(R.id.mList2), 0));
        assertEquals("5", TestSupport.next(main, HouseDetailActivity.class).getIntent().getStringExtra("id"));
        click(row(notices, 0));
        // The first notice opens article id 3 through the activity page.
        assertEquals(HttpUrl.BASE_URL + "index/huodong.html?list=articles&id=3", loaded(TestSupport.next(main, WebViewTwoActivity.class)));

        // Each entry opens its screen.
        Object[][] entries = {
                {R.id.rl_share_money, HomeDaiKuanActivity.class}, {R.id.iv_gongju_rl, XiaoGongJuActivity.class},
                {R.id.linear_yaoqing_zhuce, NewYaoQingActivity.class}, {R.id.linear_tab2_liuxue, HomeYiMingActivity.class},
                {R.id.linear_tab3_yiming, ZuLinListActivity.class}, {R.id.linear_tab4_daikuan, HomeLiuXueActivity.class},
                {R.id.linear_fenxiang_zuanqian, TuiJianKeHuTwoActivity.class}, {R.id.linear_jisuanqi, DaiKuanComputeActivity.class},
                {R.id.linear_huilv_query, HuiLvQueryActivity.class}, {R.id.iv_xiaoxi_rl, MyMessageActivityTwo.class}};
        for (Object[] entry : entries) {
            click(main.findViewById((Integer) entry[0]));
            TestSupport.next(main, (Class<? extends Activity>) entry[1]);
        }
        // The invite page's address comes from the backend, so only its loading is awaited, not a
        // fixed URL.
        click(main.findViewById(R.id.tv_yaoqignzhuce1));
        WebViewTwoActivity invite = TestSupport.next(main, WebViewTwoActivity.class);
        TestSupport.await(() -> loaded(invite) != null); // the invite page the backend names
        click(main.findViewById(R.id.rl_linear_gongwen_gonggao));
        // This page's URL carries the logged-in agent's token.
        assertEquals(HttpUrl.BASE_URL + "index/huodong.html?token=token-agent-2", loaded(TestSupport.next(main, WebViewTwoActivity.class)));

        // The recommend and rentals entries switch tabs.
        click(main.findViewById(R.id.my_tuijian));
        assertFalse(fragment(main, TabFourFragment.class).isHidden());
        // Returns to the home tab first, because the recommend entry switched away from it.
        click(main.findViewById(R.id.rl_tab1));
        click(main.findViewById(R.id.linear_tab1_zulin));
        assertFalse(fragment(main, TabTwoSecondFragment.class).isHidden());
    }

    @Test
    public void loggedOutHomeSendsEachEntryToLogin() throws Exception {
        // Built with no login, so every protected entry below must start LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView houses = main.findViewById(R.id.mList1);
        // Public data still loads when logged out; both the house list and the project count are
        // awaited.
        TestSupport.await(() -> houses.getAdapter().getItemCount() == 2 && text(main, R.id.tv_yiming_count).length() > 0);
        for (int id : new int[]{R.id.iv_xiaoxi_rl, R.id.iv_gongju_rl, R.id.linear_jisuanqi, R.id.rl_linear_gongwen_gonggao}) {
            click(main.findViewById(id));
            TestSupport.next(main, LoginActivity.class);
        }
        click(row(houses, 0));
        TestSupport.next(main, LoginActivity.class);
        // This entry shows a toast instead of opening login; the null check proves that nothing
        // else was started after it.
        click(main.findViewById(R.id.tv_yaoqignzhuce2));
        assertEquals("请登录", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void messagesMarkReadOpenTheirScreensAndLeaveTheUnreadCount() throws Exception {
        // This agent starts with 2 unread messages, so the dot must show 2.
        MainActivity main = home(AGENT);
        TextView dot = main.findViewById(R.id.tv_redpoint);
        TestSupport.await(() -> dot.isShown() && dot.getText().toString().equals("2"));

        click(main.findViewById(R.id.iv_xiaoxi_rl));
        MyMessageActivityTwo messages = TestSupport.next(main, MyMessageActivityTwo.class);
        // The my-messages tab's red point shows before that tab is opened.
        assertEquals(View.VISIBLE, messages.findViewById(R.id.tv_redpoint2).getVisibility());

        // Notices: a row opens its page.
        RecyclerView notices = fragmentView(messages, XiTongMessageFragment.class).findViewById(R.id.mList);
        // The notices tab lists three rows, the first being the notice checked next.
        TestSupport.await(() -> rows(notices) == 3);
        assertTrue(TestSupport.visibleText(row(notices, 0)).contains("五一假期服务安排通知"));
        click(row(notices, 0));
        assertEquals(HttpUrl.BASE_URL + "index/huodong.html?list=articles&id=3", loaded(TestSupport.next(messages, WebViewTwoActivity.class)));

        // My messages, newest first, unread darker: a tap marks it read and opens its screen.
        click(messages.findViewById(R.id.rl_tab2));
        RecyclerView mine = fragmentView(messages, MyMessageFragment.class).findViewById(R.id.mList);
        TestSupport.await(() -> rows(mine) == 3);
        assertEquals(View.GONE, messages.findViewById(R.id.tv_redpoint2).getVisibility());
        // The newest message is unread, which unread() tells by the title's darker colour.
        assertTrue(unread(row(mine, 0), "您有一笔佣金已到账"));
        click(row(mine, 0));
        TestSupport.next(messages, MyYongJinActivity.class);
        // The count is read straight from the backend with the agent's token, proving the tap
        // marked the message read whatever the UI shows.
        TestSupport.await(() -> post("index/message.html", "token=token-agent-1").getJSONObject("data").getIntValue("number") == 1);

        // Back home, a pull to refresh shows one unread left; the list now shows the message read.
        pullToRefresh(main);
        TestSupport.await(() -> dot.getText().toString().equals("1"));
        click(main.findViewById(R.id.iv_xiaoxi_rl));
        MyMessageActivityTwo again = TestSupport.next(main, MyMessageActivityTwo.class);
        click(again.findViewById(R.id.rl_tab2));
        RecyclerView mine2 = fragmentView(again, MyMessageFragment.class).findViewById(R.id.mList);
        TestSupport.await(() -> rows(mine2) == 3);
        // After reopening, the tapped message shows read while the second is still unread.
        assertFalse(unread(row(mine2, 0), "您有一笔佣金已到账"));
        assertTrue(unread(row(mine2, 1), "您推荐的客户陈静已到访"));
    }

    @Test
    public void myMessagesPageTenAtATimeAndEndOnAShortPage() throws Exception {
        // This account has 11 messages, so the first page shows 10 and page 2 holds one.
        MainActivity main = home(UNVERIFIED);
        click(main.findViewById(R.id.iv_xiaoxi_rl));
        MyMessageActivityTwo messages = TestSupport.next(main, MyMessageActivityTwo.class);
        click(messages.findViewById(R.id.rl_tab2));
        RecyclerView mine = fragmentView(messages, MyMessageFragment.class).findViewById(R.id.mList);
        TestSupport.await(() -> rows(mine) == 10);
        // Scrolling to the end asks for page 2, which holds the last one and ends the list.
        mine.scrollToPosition(mine.getAdapter().getItemCount() - 1);
        // The scroll to the end loads page 2: 10 + 1 = 11 rows.
        TestSupport.await(() -> rows(mine) == 11);
        mine.scrollToPosition(mine.getAdapter().getItemCount() - 1);
        // A second scroll gets time to request a page 3; the count staying 11 shows the short page
        // ended the list.
        TestSupport.settle(500);
        assertEquals(11, rows(mine));
        // Item 11 is the twelfth adapter item, a footer after the 11 message rows, so rows() does
        // not count it.
        assertEquals("没有更多了", TestSupport.visibleText(row(mine, 11)).trim());
    }

    @Test
    public void toolsComputeALoanAndSearchExchangeRates() throws Exception {
        MainActivity main = home(AGENT);
        click(main.findViewById(R.id.iv_gongju_rl));
        XiaoGongJuActivity tools = TestSupport.next(main, XiaoGongJuActivity.class);

        click(tools.findViewById(R.id.rl_daikuan_jisuan));
        DaiKuanComputeActivity loan = TestSupport.next(tools, DaiKuanComputeActivity.class);
        // 1,000,000 at 4.9% over 30 years is 360 equal payments. The total matches the unrounded
        // monthly payment × 360, not 5,307.27 × 360 = 1,910,617.20.
        String rows = compute(loan, "1000000", "4.9", "30", "");
        assertEquals("计算完成（等额本息）", toast());
        assertTrue(rows, rows.contains("每月还款\n5,307.27元") && rows.contains("还款总额\n1,910,616.19元"));

        click(tools.findViewById(R.id.rl_huilv_query));
        HuiLvQueryActivity rates = TestSupport.next(tools, HuiLvQueryActivity.class);
        RecyclerView list = rates.findViewById(R.id.mList);
        // The rate list first shows 10 rows; typing a currency name narrows it to the one row
        // checked below.
        TestSupport.await(() -> rows(list) == 10);
        type(rates, R.id.edit_shuru, "欧元");
        TestSupport.await(() -> rows(list) == 1);
        // The row starts with the name and code, then four figures on their own lines.
        assertTrue(TestSupport.visibleText(row(list, 0)).startsWith("欧元 EUR\n768.45\n744.56\n774.11\n776.60"));
    }

    @Test
    public void loanCalculatorRefusesEmptyFieldsAndComputesItsFigures() throws Exception {
        // Logs in and builds the calculator directly, without going through the home tab.
        TestSupport.login(app, AGENT, "123456");
        DaiKuanComputeActivity loan = Robolectric.buildActivity(DaiKuanComputeActivity.class).setup().get();
        // Each row holds amount, rate, years and the expected toast; one required field is blank
        // in turn.
        String[][] refused = {{"", "4.9", "30", "请输入贷款金额"}, {"100000", "", "30", "请输入年利率"}, {"100000", "4.9", "", "请输入贷款时间"}};
        for (String[] r : refused) {
            fill(loan, r[0], r[1], r[2], "");
            click(loan.findViewById(R.id.bt_jisuan));
            // Gives any asynchronous reply time to arrive, so the null dialog check really shows
            // nothing was computed.
            TestSupport.settle(200);
            assertEquals(r[3], toast());
            // No result dialog may appear for a refused entry; any dialog shown earlier in this
            // test would also fail this check.
            assertNull(ShadowDialog.getLatestDialog());
        }
        // No interest: the amount over the months; the extra costs add to the total.
        String rows = compute(loan, "120000", "0", "1", "800");
        assertTrue(rows, rows.contains("还款月数\n12个月\n每月还款\n10,000.00元\n支付利息\n0.00元\n额外费用\n800.00元\n还款总额\n120,800.00元"));
        // A rate search finding nothing says so and keeps the rows shown.
        HuiLvQueryActivity rates = Robolectric.buildActivity(HuiLvQueryActivity.class).setup().get();
        RecyclerView list = rates.findViewById(R.id.mList);
        TestSupport.await(() -> rows(list) == 10);
        type(rates, R.id.edit_shuru, "卢布");
        // An unknown currency gives a toast, and the 10 rows shown before stay.
        awaitToast("没有找到“卢布”的汇率");
        assertEquals(10, rows(list));
    }

    @Test
    public void webPagesShareThroughTheBridgeAndSplashAdOpensItsPage() throws Exception {
        MainActivity main = home(AGENT);

        // The notices page lists the activities; a tap on one opens its detail page, which hands
        // its share data to the bridge, and the share button shares it.
        click(main.findViewById(R.id.rl_linear_gongwen_gonggao));
        // The shadow WebView records URLs without fetching them, so the test fetches each page
        // itself and acts as the browser.
        WebViewTwoActivity web = TestSupport.next(main, WebViewTwoActivity.class);
        WebView view = web.findViewById(R.id.webview);
        String page = new String(get(loaded(web)), StandardCharsets.UTF_8);
        assertTrue(page.contains("春季推荐奖励活动"));
        // Captures the first href containing huodongdetail on the notices page.
        Matcher link = Pattern.compile("href=\"([^\"]*huodongdetail[^\"]*)\"").matcher(page);
        assertTrue(link.find());
        // The share icon stays hidden until the bridge receives share data.
        assertEquals(View.GONE, web.findViewById(R.id.iv_share).getVisibility());
        // Calls the page's WebViewClient as a link tap would; the next assertion shows it loads
        // the link in the same WebView.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group(1));
        assertEquals(link.group(1), loaded(web));
        // The greedy group captures everything between jsToOcWithPrams(' and the last ') on the
        // same line of the detail page, that is, the JSON the page hands to the bridge.
        Matcher script = Pattern.compile("jsToOcWithPrams\\('(.*)'\\)").matcher(new String(get(link.group(1)), StandardCharsets.UTF_8));
        assertTrue(script.find());
        ((WebViewTwoActivity.JsInterface) shadowOf(view).getJavascriptInterface("android")).jsToOcWithPrams(script.group(1));
        assertEquals(View.VISIBLE, web.findViewById(R.id.iv_share).getVisibility());
        click(web.findViewById(R.id.iv_share));
        click(popup().getContentView().findViewById(R.id.linear_weixin));
        // The share takes its title from the bridge data and its URL from the detail page.
        assertEquals("五一假期服务安排通知", UMShareAPI.get(web).getLastShare().title);
        assertEquals(link.group(1), UMShareAPI.get(web).getLastShare().url);

        // The splash ad opens its page.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The ad's click listener appears only after the splash has loaded its ad, so the test
        // waits for it before clicking.
        TestSupport.await(() -> splash.findViewById(R.id.iv_gg).hasOnClickListeners());
        click(splash.findViewById(R.id.iv_gg));
        assertEquals(HttpUrl.BASE_URL + "index/huodong.html?list=articles&id=1", loaded(TestSupport.next(splash, WebViewTwoActivity.class)));
    }

    // ---- helpers ----

    private MainActivity home(String phone) throws Exception {
        // Logs in before the activity is built, so MainActivity starts with that account's token.
        // The helper returns only once the first house list shows its two rows.
        TestSupport.login(app, phone, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView houses = main.findViewById(R.id.mList1);
        TestSupport.await(() -> houses.getAdapter().getItemCount() == 2);
        return main;
    }

    private boolean unread(View row, String title) {
        // The title is asserted first, so a change in row order fails here rather than reporting
        // the wrong read state.
        TextView tv = row.findViewById(R.id.tv_title);
        assertEquals(title, tv.getText().toString());
        // Unread rows use the darker wf_gray_ziti_shen colour, so any other colour counts as read.
        return tv.getCurrentTextColor() == ContextCompat.getColor(app, R.color.wf_gray_ziti_shen);
    }

    private static void fill(DaiKuanComputeActivity loan, String amount, String rate, String years, String extra) {
        // Fields are typed in order: amount, rate in percent, years, then extra costs. An empty
        // string leaves a field blank.
        type(loan, R.id.edit_jine, amount);
        type(loan, R.id.edit_lilv, rate);
        type(loan, R.id.edit_time, years);
        type(loan, R.id.edit_outer_money, extra);
    }

    /** Types the four fields, taps compute and returns the text of the result dialog's rows. */
    private static String compute(DaiKuanComputeActivity loan, String amount, String rate, String years, String extra) {
        fill(loan, amount, rate, years, extra);
        // Remembering the previous dialog makes the wait end only on a new result dialog, not on
        // one left from an earlier compute in the same test.
        Dialog old = ShadowDialog.getLatestDialog();
        click(loan.findViewById(R.id.bt_jisuan));
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != old && ShadowDialog.getLatestDialog().findViewById(R.id.show_list) != null);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.show_list);
        StringBuilder sb = new StringBuilder();
        // Row texts are joined with no separator; each row's own text already holds newlines
        // between label and value.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            sb.append(TestSupport.visibleText(row(rows, i)));
        }
        return sb.toString();
    }

    /** A pull down on the home tab's page from its top, as a finger does, then the spinner's frames. */
    private static void pullToRefresh(MainActivity main) {
        SwipeRefreshLayout layout = main.findViewById(R.id.refreshLayout);
        // Scrolls the page to its top, because SwipeRefreshLayout starts a pull only when its
        // child cannot scroll up any further.
        main.findViewById(R.id.change_scrollView).scrollTo(0, 0);
        // Every event shares one timestamp, so the gesture happens at a single instant of the
        // clock.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        // Twenty moves of 50 px drag from y 100 to 1100, well past the distance that triggers a
        // refresh.
        for (int y = 150; y <= 1100; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 1100, 0));
        // The layout must be refreshing right after the finger lifts; otherwise the gesture was
        // not taken as a pull.
        assertTrue(layout.isRefreshing());
        // One second of main-looper time runs the spinner's frames and lets the refresh start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
