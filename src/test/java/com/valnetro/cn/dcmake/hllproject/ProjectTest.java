/*
 * Robolectric tests that drive the app's project screens through real taps against a local test
 * backend and check what the lists, filters, detail page, questions, attachments and rentals show.
 * Every test starts the backend, grants the storage permissions and logs in as the same seeded
 * account; one test then logs in again as a second account. Most tests open MainActivity, tap an
 * entry and reach the next screen through TestSupport.next, then wait on list contents before
 * asserting, because data arrives asynchronously. The private helpers at the end open the first
 * house detail, read project names from a list's bound data, and open and tap rows in the filter
 * pop-ups.
 */
package com.valnetro.cn.dcmake.hllproject;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valnetro.cn.dcmake.hllproject.bean.MyProjectHouse;
import com.valnetro.cn.dcmake.hllproject.fragment.BuyHouseFragment;
import com.valnetro.cn.dcmake.hllproject.fragment.DaiKuanListFragment;
import com.valnetro.cn.dcmake.hllproject.fragment.HouseTwoFragment;
import com.valnetro.cn.dcmake.hllproject.fragment.LiuXueListFragment;
import com.valnetro.cn.dcmake.hllproject.fragment.YiMingListFragment;
import com.valnetro.cn.dcmake.hllproject.fragment.mydownload.DownChildFragment;
import com.valnetro.cn.dcmake.hllproject.ui.BigMapActivity;
import com.valnetro.cn.dcmake.hllproject.ui.FuJianActivity;
import com.valnetro.cn.dcmake.hllproject.ui.FuJianPeiXunActivity;
import com.valnetro.cn.dcmake.hllproject.ui.HomeDaiKuanActivity;
import com.valnetro.cn.dcmake.hllproject.ui.HomeHouseActivity;
import com.valnetro.cn.dcmake.hllproject.ui.HomeLiuXueActivity;
import com.valnetro.cn.dcmake.hllproject.ui.HomeYiMingActivity;
import com.valnetro.cn.dcmake.hllproject.ui.HouseDetailActivity;
import com.valnetro.cn.dcmake.hllproject.ui.MyDownLoadActivity;
import com.valnetro.cn.dcmake.hllproject.ui.NewWenDaActivity;
import com.valnetro.cn.dcmake.hllproject.ui.ShiMingRenZhengActivity;
import com.valnetro.cn.dcmake.hllproject.ui.SubmitQuestionActivity;
import com.valnetro.cn.dcmake.hllproject.ui.TuiJianKeHuActivity;
import com.valnetro.cn.dcmake.hllproject.ui.WebViewTwoActivity;
import com.valnetro.cn.dcmake.hllproject.ui.ZuLinListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.valnetro.cn.dcmake.hllproject.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Projects: lists by kind with their filters and search, the detail, Q&A, attachments, rentals. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

    @Before
    public void setUp() throws Exception {
        // The backend must be running before login, since logging in goes through it.
        TestSupport.startBackend();
        // Both storage permissions are granted for every test; the attachment test downloads a
        // file to disk.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // This account is the default for every test; the unverified-agent test logs in again with
        // another account, which replaces it for that test only.
        TestSupport.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
    }

    @After
    public void tearDown() {
        // Draining the main looper after each test runs tasks still posted by the activities, so
        // they do not spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void houseTabListsFiltersSearchesAndOpensDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_tab2));
        View page = fragmentView(main, BuyHouseFragment.class);
        RecyclerView list = page.findViewById(R.id.mList);
        // The seed holds two house projects, so the unfiltered list is expected to settle at
        // exactly two rows.
        TestSupport.await(() -> rows(list) == 2);
        assertTrue(TestSupport.visibleText(list).contains("悉尼海港公寓"));

        // price: 500万以上 leaves the villa
        TextView price = page.findViewById(R.id.tv_categroy2);
        // Row 3 of the price pop-up is the "500万以上" band, and the tab's label takes the chosen
        // text.
        choose(price, 3);
        TestSupport.await(() -> rows(list) == 1);
        assertEquals("500万以上", price.getText().toString());
        assertEquals("墨尔本花园别墅", name(list, 0));
        // Row 0 clears the price filter: both projects return and the label falls back to "价格".
        choose(price, 0);
        TestSupport.await(() -> rows(list) == 2);
        assertEquals("价格", price.getText().toString());

        // area: a city, a whole state ("全部" shows the state), then no limit
        TextView area = page.findViewById(R.id.tv_categroy1);
        openPopup(area, R.id.root_listview);
        // Root row 1 and sub row 1 select a single city, so only the Sydney project remains and
        // the tab shows the city name.
        pick(R.id.root_listview, 1);
        pick(R.id.sub_listview, 1);
        TestSupport.await(() -> rows(list) == 1 && "悉尼海港公寓".equals(name(list, 0)));
        assertEquals("悉尼", area.getText().toString());
        openPopup(area, R.id.root_listview);
        pick(R.id.root_listview, 2);
        // Sub row 0 is the "全部" entry; the tab then shows the state name ("维多利亚州") rather than
        // "全部", and the state's project remains.
        pick(R.id.sub_listview, 0);
        TestSupport.await(() -> rows(list) == 1 && "墨尔本花园别墅".equals(name(list, 0)));
        assertEquals("维多利亚州", area.getText().toString());
        openPopup(area, R.id.root_listview);
        // Root row 0 means no area limit; no sub row is picked, both rows return and the label
        // resets to "区域".
        pick(R.id.root_listview, 0);
        TestSupport.await(() -> rows(list) == 2);
        assertEquals("区域", area.getText().toString());

        // search by name: one character asks nothing, clearing the box lists all again
        EditText search = page.findViewById(R.id.edit_shuru);
        search.setText("墨");
        // A single character does not start a search; the fixed 300 ms settle gives any query time
        // to run, and the list must still hold two rows afterwards.
        TestSupport.settle(300);
        assertEquals(2, rows(list));
        // The typed space is removed: the box ends up holding "墨尔本", and the search finds only the
        // villa.
        search.setText("墨 尔本");
        TestSupport.await(() -> rows(list) == 1 && "墨尔本花园别墅".equals(name(list, 0)));
        assertEquals("墨尔本", search.getText().toString());
        // Emptying the box lists both projects again, so clearing is treated as a reset, not as a
        // search for nothing.
        search.setText("");
        TestSupport.await(() -> rows(list) == 2);
        search.setText("墨尔本");
        // The wait also needs a laid-out child, because getChildAt(0) below returns null until the
        // RecyclerView has laid out its rows.
        TestSupport.await(() -> rows(list) == 1 && list.getChildCount() > 0);

        click(list.getChildAt(0));
        HouseDetailActivity detail = TestSupport.next(main, HouseDetailActivity.class);
        // The villa left by the search is the project whose id is "2", and it reaches the detail
        // as a string extra.
        assertEquals("2", detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void rentalListHostedByHomeHouseActivity() {
        // nothing in the app starts HomeHouseActivity; it hosts the rental list with its own filters
        HomeHouseActivity host = Robolectric.buildActivity(HomeHouseActivity.class).setup().get();
        // The rental list fragment inside this host runs its own request and filters.
        View page = fragmentView(host, HouseTwoFragment.class);
        RecyclerView list = page.findViewById(R.id.mList);
        TestSupport.await(() -> rows(list) == 2);
        TextView kind = page.findViewById(R.id.tv_categroy2);
        // Row 2 of this fragment's second filter is "合租", which leaves the one project "东京海外服务".
        choose(kind, 2);
        TestSupport.await(() -> rows(list) == 1 && "东京海外服务".equals(name(list, 0)));
        assertEquals("合租", kind.getText().toString());
    }

    @Test
    public void otherKindsListWithTheirFiltersAndTrainingFiles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each call passes the entry view, the host activity and list fragment it opens, the
        // filter tab and row that leave one project, that project's name, and the name of its
        // single training file.
        checkKind(main, R.id.linear_tab2_liuxue, HomeYiMingActivity.class, YiMingListFragment.class, R.id.tv_categroy2, 1,
                "美国EB-5投资移民", "移民项目培训");
        checkKind(main, R.id.linear_tab4_daikuan, HomeLiuXueActivity.class, LiuXueListFragment.class, R.id.tv_categroy3, 2,
                "澳洲硕士直通车", "留学项目培训");
        checkKind(main, R.id.rl_share_money, HomeDaiKuanActivity.class, DaiKuanListFragment.class, R.id.tv_categroy2, 2,
                "留学生活费贷款", "贷款业务培训");
    }

    /**
     * Checks one project kind end to end. It taps the entry on main and expects the given host
     * activity. In the list fragment it waits for two rows, then picks the filter row and waits
     * until only the project named left remains. Tapping that row must open a HouseDetailActivity
     * whose main container shows the name. Last, the tv_peixun view on the same list page must
     * open FuJianPeiXunActivity, listing one file named training.
     */
    private void checkKind(MainActivity main, int entry, Class<? extends Activity> host, Class<? extends Fragment> listClass,
                           int filter, int row, String left, String training) {
        click(main.findViewById(entry));
        Activity activity = TestSupport.next(main, host);
        View page = fragmentView((FragmentActivity) activity, listClass);
        RecyclerView list = page.findViewById(R.id.mList);
        TestSupport.await(() -> rows(list) == 2);
        choose(page.findViewById(filter), row);
        // The name comes from the bound data through name(), and the laid-out child is awaited so
        // the tap below has a view to hit.
        TestSupport.await(() -> rows(list) == 1 && left.equals(name(list, 0)) && list.getChildCount() > 0);
        click(list.getChildAt(0));
        HouseDetailActivity detail = TestSupport.next(activity, HouseDetailActivity.class);
        TestSupport.await(() -> TestSupport.visibleText(detail.findViewById(R.id.linear_main)).contains(left));

        // Tapping training works here because the first account passes the identity check; the
        // last test shows what an unverified account gets instead.
        click(page.findViewById(R.id.tv_peixun));
        FuJianPeiXunActivity files = TestSupport.next(activity, FuJianPeiXunActivity.class);
        RecyclerView fileList = files.findViewById(R.id.mList);
        TestSupport.await(() -> rows(fileList) == 1 && fileList.getChildCount() > 0);
        assertEquals(training, text(fileList.getChildAt(0), R.id.tv_name));
    }

    @Test
    public void detailShowsProjectCollectsSharesMapsAndRecommends() {
        HouseDetailActivity detail = openHouse();
        TextView name = detail.findViewById(R.id.tv_project_name);
        // The detail fills in after its own request, so the title is awaited before the fields are
        // read.
        TestSupport.await(() -> "悉尼海港公寓".equals(name.getText().toString()));
        assertEquals("300-500万", text(detail, R.id.tv_price));
        assertEquals("成交价2%", text(detail, R.id.tv_yongjin_a));
        // "1/2" is the image position counter: the first of the project's two pictures is shown.
        assertEquals("1/2", text(detail, R.id.tv_show_pic_position));
        // Each of the project's three tags becomes one child view of the tag container.
        assertEquals(3, ((android.view.ViewGroup) detail.findViewById(R.id.linear_container_biaoqian)).getChildCount());
        // The embedded WebView loads the activity page for project id 1, the Sydney project opened
        // by openHouse.
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview2)).getLastLoadedUrl()
                .endsWith("/index/huodong.html?list=projects&id=1"));
        click(detail.findViewById(R.id.bt_lookall_text));
        // The "look all" button passes that same URL to the full-screen web view as the mUrl
        // extra.
        assertTrue(TestSupport.next(detail, WebViewTwoActivity.class).getIntent().getStringExtra("mUrl")
                .endsWith("/index/huodong.html?list=projects&id=1"));
        RecyclerView related = detail.findViewById(R.id.mList1);
        RecyclerView cases = detail.findViewById(R.id.mList_success_anli_addnew);
        // The related-projects list and the success-cases list load separately, so both are
        // awaited before their text is checked.
        TestSupport.await(() -> related.getAdapter().getItemCount() == 1 && cases.getAdapter() != null);
        assertTrue(TestSupport.visibleText(related).contains("墨尔本花园别墅"));
        assertTrue(TestSupport.visibleText(cases).contains("45000元"));

        // collected in the seed: a tap uncollects, the next collects again
        View collect = detail.findViewById(R.id.iv_collect);
        // The seed marks this project as collected, so the icon starts as collect_on;
        // getCreatedFromResId shows which drawable resource the background was built from.
        assertEquals(R.mipmap.collect_on, shadowOf(collect.getBackground()).getCreatedFromResId());
        click(collect);
        awaitToast("已取消收藏");
        assertEquals(R.mipmap.collect_off, shadowOf(collect.getBackground()).getCreatedFromResId());
        click(collect);
        awaitToast("收藏成功");
        assertEquals(R.mipmap.collect_on, shadowOf(collect.getBackground()).getCreatedFromResId());

        click(detail.findViewById(R.id.iv_share));
        // The share button shows a pop-up; tapping its WeChat row starts a share whose platform
        // and title are read back from UMShareAPI.
        click(popup().getContentView().findViewById(R.id.linear_weixin));
        UMShareAPI.Share share = UMShareAPI.get(detail).getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
        assertEquals("悉尼海港公寓", share.title);

        click(detail.findViewById(R.id.rl_map_container));
        BigMapActivity map = TestSupport.next(detail, BigMapActivity.class);
        // The map receives the project's latitude and longitude as double extras, compared within
        // 1e-9.
        assertEquals(-33.8688, map.getIntent().getDoubleExtra("mCurrentLat", 0), 1e-9);
        assertEquals(151.2093, map.getIntent().getDoubleExtra("mCurrentLon", 0), 1e-9);

        click(detail.findViewById(R.id.iv_tuijian));
        TuiJianKeHuActivity recommend = TestSupport.next(detail, TuiJianKeHuActivity.class);
        // The recommend screen gets the project id "1" as a string extra.
        assertEquals("1", recommend.getIntent().getStringExtra("id"));
    }

    @Test
    public void questionsListedAskedAndReloaded() {
        HouseDetailActivity detail = openHouse();
        RecyclerView questions = detail.findViewById(R.id.mList_wenda);
        TextView more = detail.findViewById(R.id.bt_look_more);
        // One tap on "look more" loads every question; with two in the seed the button shows the
        // end text and is disabled.
        click(more);
        TestSupport.await(() -> rows(questions) == 2);
        assertEquals("—— 已加载全部数据 ——", more.getText().toString());
        assertFalse(more.isEnabled());

        click(detail.findViewById(R.id.tv_tiijao_wenti));
        // Peeking leaves the intent queued, so next can still open the screen while this copy is
        // kept for returnResult.
        Intent asked = shadowOf(detail).peekNextStartedActivity();
        SubmitQuestionActivity ask = TestSupport.next(detail, SubmitQuestionActivity.class);
        click(ask.findViewById(R.id.bt_submit));
        // An empty submit only shows a toast and leaves the screen open.
        assertEquals("请输入问题内容", toast());
        assertFalse(ask.isFinishing());
        type(ask, R.id.et_content, "可以贷款吗？");
        click(ask.findViewById(R.id.bt_submit));
        TestSupport.await(ask::isFinishing);
        assertEquals("提交成功", toast());
        // Handing the finished screen's result back to the detail makes it reload the questions,
        // which rise from two to three and include the new one.
        returnResult(detail, asked, ask);
        TestSupport.await(() -> rows(questions) == 3);
        assertTrue(TestSupport.visibleText(questions).contains("可以贷款吗？"));

        click(detail.findViewById(R.id.iv_gotowenda));
        // The full question screen reads the same data and shows all three with the end text.
        NewWenDaActivity all = TestSupport.next(detail, NewWenDaActivity.class);
        RecyclerView allQuestions = all.findViewById(R.id.mList_wenda);
        TestSupport.await(() -> rows(allQuestions) == 3);
        assertEquals("—— 已加载全部数据 ——", text(all, R.id.bt_look_more));
    }

    @Test
    public void attachmentsCollectedDownloadedOpenedAndDeleted() throws Exception {
        HouseDetailActivity detail = openHouse();
        RecyclerView files = detail.findViewById(R.id.mList);
        // The detail first lists two of the project's three attachments; the "look all" button
        // expands to three and relabels itself "收起".
        TestSupport.await(() -> rows(files) == 2);
        TextView all = detail.findViewById(R.id.bt_lookall_fujian);
        assertEquals(View.VISIBLE, all.getVisibility());
        click(all);
        TestSupport.await(() -> rows(files) == 3 && files.getChildCount() == 3);
        assertEquals("收起", all.getText().toString());

        // the third file is not among my downloads yet
        View collect = files.getChildAt(2).findViewById(R.id.iv_down);
        assertEquals(View.VISIBLE, collect.getVisibility());
        click(collect);
        awaitToast("已加入我的下载");
        // After the add, the third row's download icon is GONE, marking the file as one of my
        // downloads.
        TestSupport.await(() -> rows(files) == 3 && files.getChildCount() == 3
                && files.getChildAt(2).findViewById(R.id.iv_down).getVisibility() == View.GONE);

        // download the first one and hand it to the reader
        click(files.getChildAt(0));
        // Tapping a file downloads it and opens it; the saved name ends in "_pf1.pdf" and its
        // bytes must equal the file the test server serves.
        File file = openedFile(detail);
        assertTrue(file.getName(), file.getName().endsWith("_pf1.pdf"));
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/pf1.pdf").toPath()), Files.readAllBytes(file.toPath()));

        // my downloads: the project now has three files; delete one
        MyDownLoadActivity downloads = Robolectric.buildActivity(MyDownLoadActivity.class).setup().get();
        RecyclerView projects = fragmentView(downloads, DownChildFragment.class).findViewById(R.id.mList);
        TestSupport.await(() -> rows(projects) == 1 && projects.getChildCount() > 0);
        // The downloads screen shows the project once, counting three attachments: the two
        // collected before plus the one just added.
        assertTrue(TestSupport.visibleText(projects).contains("3个附件"));
        click(projects.getChildAt(0));
        FuJianActivity mine = TestSupport.next(downloads, FuJianActivity.class);
        RecyclerView myFiles = mine.findViewById(R.id.mList);
        TestSupport.await(() -> rows(myFiles) == 3 && myFiles.getChildCount() >= 3);
        // Deleting the third file leaves two, and "购房合同范本", the third file's name, is no longer
        // shown.
        click(myFiles.getChildAt(2).findViewById(R.id.iv_delete));
        awaitToast("删除成功");
        TestSupport.await(() -> rows(myFiles) == 2);
        assertFalse(TestSupport.visibleText(myFiles).contains("购房合同范本"));
    }

    @Test
    public void rentalEntriesOpenTheirDetailAndFiles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.linear_tab3_yiming));
        ZuLinListActivity rentals = TestSupport.next(main, ZuLinListActivity.class);
        RecyclerView list = rentals.findViewById(R.id.mList);
        // This list is awaited on its adapter directly, since the adapter is only set once data
        // arrives.
        TestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        assertTrue(TestSupport.visibleText(list).contains("伦敦学生公寓"));
        click(list.getChildAt(0));
        HouseDetailActivity detail = TestSupport.next(rentals, HouseDetailActivity.class);
        // A rental opens the detail with style 1, which hides the picture carousel container.
        assertEquals(1, detail.getIntent().getIntExtra("style", -1));
        TextView title = detail.findViewById(R.id.tv_h_title);
        TestSupport.await(() -> "伦敦学生公寓".equals(title.getText().toString()));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_lunbo_container).getVisibility());
        RecyclerView files = detail.findViewById(R.id.mList);
        TestSupport.await(() -> rows(files) == 1);
        assertTrue(TestSupport.visibleText(files).contains("租赁合同范本"));

        // The training entry on the rental list passes type "2" to the training file screen.
        click(rentals.findViewById(R.id.tv_peixun));
        FuJianPeiXunActivity training = TestSupport.next(rentals, FuJianPeiXunActivity.class);
        assertEquals("2", training.getIntent().getStringExtra("type"));
        RecyclerView trainingFiles = training.findViewById(R.id.mList);
        TestSupport.await(() -> rows(trainingFiles) == 1);
    }

    @Test
    public void houseListPagesTenAtATimeAndEndsOnAShortPage() {
        // The backend's project array is changed in place, so the ten added projects are served to
        // the app at once.
        JSONArray projects = TestSupport.store().list("projects");
        List<JSONObject> added = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            JSONObject p = new JSONObject();
            // The ids run "901" through "9010", and type "1" places them among the house projects.
            p.put("id", "90" + i);
            p.put("type", "1");
            p.put("name", "新楼盘" + i);
            added.add(p);
        }
        projects.addAll(added);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(main.findViewById(R.id.rl_tab2));
            RecyclerView list = fragmentView(main, BuyHouseFragment.class).findViewById(R.id.mList);
            // With the two seeded houses there are twelve, and the first page holds ten.
            TestSupport.await(() -> rows(list) == 10);
            // Scrolling to position 10 loads the next page, which brings only the two remaining
            // rows.
            list.scrollToPosition(10);
            TestSupport.await(() -> rows(list) == 12);
            list.scrollToPosition(12);
            // A short page ends paging: after scrolling to the end no further rows arrive, the end
            // view is visible and the count stays at 12.
            TestSupport.settle(200);
            View end = list.findViewById(R.id.load_more_load_end_view);
            assertEquals(View.VISIBLE, end.getVisibility());
            assertEquals(12, rows(list));
        } finally {
            // The added projects are removed even if an assertion fails, because the other tests
            // count on the two seeded houses.
            projects.removeAll(added);
        }
    }

    @Test
    public void unverifiedAgentIsSentToVerificationForTrainingAndFiles() throws Exception {
        // This account is not verified, so the training link and the attachment taps send it to
        // identity verification.
        TestSupport.login(RuntimeEnvironment.getApplication(), "13800000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_tab2));
        View page = fragmentView(main, BuyHouseFragment.class);
        RecyclerView list = page.findViewById(R.id.mList);
        TestSupport.await(() -> rows(list) == 2 && list.getChildCount() > 0);
        click(page.findViewById(R.id.tv_peixun));
        assertEquals("请先完成实名认证", toast());
        // getNextStartedActivity takes the intent off the queue; the started screen must be
        // ShiMingRenZhengActivity.
        assertEquals(ShiMingRenZhengActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(list.getChildAt(0));
        HouseDetailActivity detail = TestSupport.next(main, HouseDetailActivity.class);
        RecyclerView files = detail.findViewById(R.id.mList);
        TestSupport.await(() -> rows(files) == 2 && files.getChildCount() > 0);
        // Attachments still list for this account, but tapping one shows the same toast and opens
        // verification rather than downloading.
        click(files.getChildAt(0));
        assertEquals("请先完成实名认证", toast());
        assertEquals(ShiMingRenZhengActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers

    /** The house tab's first project, opened as a user taps it. */
    private static HouseDetailActivity openHouse() {
        // Each call builds a new MainActivity, so tests that use it never share screens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_tab2));
        RecyclerView list = fragmentView(main, BuyHouseFragment.class).findViewById(R.id.mList);
        TestSupport.await(() -> rows(list) == 2 && list.getChildCount() > 0);
        click(list.getChildAt(0));
        return TestSupport.next(main, HouseDetailActivity.class);
    }

    private static String name(RecyclerView list, int position) {
        // The name is read from the adapter's bound data, not from views, so it works for rows
        // that are not laid out.
        return ((MyProjectHouse) data(list).get(position)).name;
    }

    /** Taps the filter tab until its pop-up shows the categories (they come after the first page). */
    private static void openPopup(View tab, int listId) {
        // The whole block is retried: each try taps the tab and checks the pop-up's list. An empty
        // pop-up is dismissed so the next tap opens a fresh one.
        TestSupport.await(() -> {
            click(tab);
            PopupWindow popup = popup();
            boolean filled = ((ListView) popup.getContentView().findViewById(listId)).getAdapter().getCount() > 0;
            if (!filled) {
                popup.dismiss();
            }
            return filled;
        });
    }

    /** Picks row position of a one-list filter pop-up. */
    private static void choose(View tab, int position) {
        // One-list filters such as price show their rows in distance_listview.
        openPopup(tab, R.id.distance_listview);
        pick(R.id.distance_listview, position);
    }

    /** Taps row position of the list with that id in the pop-up shown last. */
    private static void pick(int listId, int position) {
        PopupWindow popup = popup();
        ListView listView = popup.getContentView().findViewById(listId);
        // The row view is built from the adapter with no recycled view, and performItemClick sends
        // it to the list's item listener at that position.
        View row = listView.getAdapter().getView(position, null, listView);
        listView.performItemClick(row, position, position);
        // Idling the main looper runs the work the click posts, such as closing the pop-up and
        // starting the filtered request.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
