/*
 * Robolectric tests of the agent side of the app: they recommend a customer, list recommendations
 * by kind, and open a recommendation's detail and its maintenance group. They then check both the
 * screens and the JSON records that TestSupport.store() holds. Every test starts from setUp, which
 * gives it a running backend and a logged-in agent. Each screen that a click opens is taken up
 * with TestSupport.next. The static field asked carries a picker's request intent from openPicker
 * to returnResult. recordsOfKind, position and openGroup chain the records tab, a row chosen by
 * recommendation id, its detail and the group page. The assertions depend on the seeded ids, names
 * and counts of the backend's data.
 */
package com.valnetro.cn.dcmake.hllproject;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valnetro.cn.dcmake.hllproject.bean.MyTuiJianVO;
import com.valnetro.cn.dcmake.hllproject.fragment.TuiJianItemFragment;
import com.valnetro.cn.dcmake.hllproject.fragment.weihuzu.ProjectFuJianFragment;
import com.valnetro.cn.dcmake.hllproject.fragment.weihuzu.WeiHuRecordFragment;
import com.valnetro.cn.dcmake.hllproject.ui.GenJingActivity;
import com.valnetro.cn.dcmake.hllproject.ui.HouseDetailActivity;
import com.valnetro.cn.dcmake.hllproject.ui.LookImageActivity;
import com.valnetro.cn.dcmake.hllproject.ui.SelectProjectActivity;
import com.valnetro.cn.dcmake.hllproject.ui.TuiJianActivity;
import com.valnetro.cn.dcmake.hllproject.ui.TuiJianDetailActivity;
import com.valnetro.cn.dcmake.hllproject.ui.TuiJianKeHuActivity;
import com.valnetro.cn.dcmake.hllproject.ui.TuiJianKeHuTwoActivity;
import com.valnetro.cn.dcmake.hllproject.ui.UpLoadFileActivity;
import com.valnetro.cn.dcmake.hllproject.ui.WeiHuDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Predicate;

import static com.valnetro.cn.dcmake.hllproject.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recommending a customer, the records tab, a record's detail and its maintenance group. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    /** The intent of the picker opened last, to hand its result back with. */
    private static Intent asked;

    /**
     * Runs before every test in this order: the backend is started, then storage writes are
     * allowed, then agent 13800000001 is logged in. Any test that needs another user, such as
     * recordsShowUnderTheirKindOnlyTenToAPage, logs in again over this session.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        // The grant is made up front so that steps that write files, such as the download checked
        // in groupFilesAreUploadedAndOpened, do not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
    }

    /** Clicks the view that opens a picker for a result and starts the picker, as the system would. */
    private static <T extends Activity> T openPicker(Activity form, int viewId, Class<T> cls) {
        click(form.findViewById(viewId));
        // peekNextStartedActivity reads the intent without taking it off the shadow's queue, so
        // TestSupport.next can still start the picker from it. The intent is kept in asked because
        // returnResult needs it as the request intent.
        asked = shadowOf(form).peekNextStartedActivity();
        return TestSupport.next(form, cls);
    }

    /**
     * Builds a new MainActivity and opens the recommend-a-customer form from the home page entry
     * linear_fenxiang_zuanqian.
     */
    private static TuiJianKeHuTwoActivity openHomeForm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.linear_fenxiang_zuanqian));
        return TestSupport.next(main, TuiJianKeHuTwoActivity.class);
    }

    /** The fourth tab, on the page of the given kind (0 = all), once its first answer is shown. */
    private static RecyclerView recordsOfKind(MainActivity main, int kind) {
        // Each tab of the records page has its own TuiJianItemFragment, matched here by its "type"
        // argument. The kind is the tab's index in the strip checked in
        // recordsTabListsRecommendationsWithTheirStates: 0 all, 2 rental, 4 study abroad.
        Predicate<TuiJianItemFragment> ofKind = f -> f.getArguments().getInt("type") == kind;
        // The fragment for the kind must exist before its tab is clicked; the same predicate then
        // finds it again once the tab is shown.
        TestSupport.await(() -> fragment(main, TuiJianItemFragment.class, ofKind) != null);
        click(tab(main, kind));
        RecyclerView list = fragment(main, TuiJianItemFragment.class, ofKind).getView().findViewById(R.id.mList);
        // The wait ends only when rows are shown, so a kind with no recommendations would never
        // pass this step; the tests call this helper only for kinds that have at least one row.
        TestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Returns the index of the row whose MyTuiJianVO id equals id. Only rows already in the list's
     * data are searched, so an id beyond the loaded page is not found. A missing id raises
     * AssertionError with that id instead of letting a test click a wrong row.
     */
    private static int position(RecyclerView list, String id) {
        List<?> rows = data(list);
        for (int i = 0; i < rows.size(); i++) {
            if (id.equals(((MyTuiJianVO) rows.get(i)).id)) {
                return i;
            }
        }
        throw new AssertionError("no recommendation " + id);
    }

    /**
     * Takes the last element of the stored "recommends" array, which the tests treat as the
     * recommendation that was just submitted.
     */
    private static JSONObject newestRecommendation() {
        JSONArray all = TestSupport.store().list("recommends");
        return all.getJSONObject(all.size() - 1);
    }

    /**
     * Walks from a new MainActivity to the records tab (kind 0), the row for id, its detail and
     * then its maintenance group. The group entry is clicked only after the group title has loaded
     * on the detail screen.
     */
    private static WeiHuDetailActivity openGroup(String id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_tab4));
        RecyclerView all = recordsOfKind(main, 0);
        click(row(all, position(all, id)));
        TuiJianDetailActivity detail = TestSupport.next(main, TuiJianDetailActivity.class);
        TestSupport.await(() -> text(detail.getWindow().getDecorView(), R.id.tv_zu_title).length() > 0);
        click(detail.findViewById(R.id.linear_weihu));
        return TestSupport.next(detail, WeiHuDetailActivity.class);
    }

    /**
     * Fills the home form with both pickers and submits it. The stored record links user 1 (the
     * logged-in agent), customer 2 (刘强, row 1 of the customer picker) and kind "5" (贷款, row 4 of
     * the kind picker), with state "1".
     */
    @Test
    public void recommendsPickedCustomerToPickedKindFromHomePage() {
        TuiJianKeHuTwoActivity form = openHomeForm();
        SelectProjectActivity kinds = openPicker(form, R.id.rl_select_pro, SelectProjectActivity.class);
        RecyclerView kindList = kinds.findViewById(R.id.mList);
        // The kind picker is full only when all five kinds are listed; row 4 is the last one.
        TestSupport.await(() -> kindList.getAdapter().getItemCount() == 5);
        View loan = row(kindList, 4);
        assertEquals("贷款", text(loan, R.id.tv_text));
        click(loan);
        // Hands the kind picker's result back to the form, with asked as the request it answers.
        returnResult(form, asked, kinds);
        assertEquals("贷款", text(form.getWindow().getDecorView(), R.id.tv_show_leixing));

        TuiJianActivity customers = openPicker(form, R.id.rl_gotoList, TuiJianActivity.class);
        RecyclerView people = customers.findViewById(R.id.rv);
        TestSupport.await(() -> people.getAdapter().getItemCount() == 4);
        click(row(people, 1));
        returnResult(form, asked, customers);
        View root = form.getWindow().getDecorView();
        // The customer's fields may arrive in the form after the result is handed back, so the
        // name is awaited before phone and sex are checked.
        TestSupport.await(() -> text(root, R.id.et_name).equals("刘强"));
        assertEquals("13700000002", text(root, R.id.et_phone));
        assertEquals("男", text(root, R.id.tv_sex));

        click(form.findViewById(R.id.bt_sure));
        TestSupport.await(form::isFinishing);
        assertEquals("推荐成功", toast());
        JSONObject stored = newestRecommendation();
        assertEquals("1", stored.getString("user_id"));
        assertEquals("2", stored.getString("customer_id"));
        // Row 4 of the kind picker is stored as item_id_type "5", one above its index in this
        // data.
        assertEquals("5", stored.getString("item_id_type"));
        assertEquals("1", stored.getString("state"));
    }

    /**
     * Recommends a typed-in customer from the first house's detail. The record gets item_id "1"
     * and state "1", and a new customer row owned by user 1 holds the typed name and the sex
     * picked in the dialog.
     */
    @Test
    public void recommendsTypedCustomerToProjectFromItsDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView houses = main.findViewById(R.id.mList1);
        TestSupport.await(() -> houses.getAdapter().getItemCount() == 2);
        click(row(houses, 0));
        HouseDetailActivity house = TestSupport.next(main, HouseDetailActivity.class);
        click(house.findViewById(R.id.iv_tuijian));
        TuiJianKeHuActivity form = TestSupport.next(house, TuiJianKeHuActivity.class);

        type(form, R.id.et_name, "吴敏");
        type(form, R.id.et_phone, "13700000099");
        type(form, R.id.et_age, "35");
        click(form.findViewById(R.id.tv_sex));
        // getLatestDialog returns the sex chooser that the tv_sex click opened; its tv_nv option
        // sets 女.
        Dialog sex = ShadowDialog.getLatestDialog();
        click(sex.findViewById(R.id.tv_nv));
        assertEquals("女", text(form.getWindow().getDecorView(), R.id.tv_sex));
        click(form.findViewById(R.id.bt_sure));
        TestSupport.await(form::isFinishing);
        assertEquals("推荐成功", toast());

        JSONObject stored = newestRecommendation();
        assertEquals("1", stored.getString("item_id"));
        assertEquals("1", stored.getString("state"));
        JSONObject customer = TestSupport.store().find("customers", stored.getString("customer_id"));
        assertEquals("吴敏", customer.getString("name"));
        assertEquals("女", customer.getString("sex"));
        assertEquals("1", customer.getString("user_id"));
    }

    @Test
    public void recordsTabListsRecommendationsWithTheirStates() {
        // the staff has added a follow-up to this one that the agent has not seen yet
        TestSupport.store().find("recommends", "7").put("is_state", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_tab4));
        RecyclerView all = recordsOfKind(main, 0);
        // Six tabs in this order; their indexes are the kinds that recordsOfKind takes.
        assertEquals("全部\n房产\n租赁\n移民\n留学\n贷款\n", TestSupport.visibleText(main.findViewById(R.id.xTablayout)));

        // Rows are found by recommendation id, not by a fixed index, so the test does not depend
        // on the list's order.
        View followed = row(all, position(all, "7"));
        assertEquals("房产", text(followed, R.id.tv_biaoti));
        assertEquals("已成交", text(followed, R.id.tv_xiaoguo));
        assertEquals("项目名称: 墨尔本花园别墅", text(followed, R.id.tv_project_name));
        assertEquals("客户名称: 陈静", text(followed, R.id.tv_cus_name));
        assertEquals("推荐日期: 2024-01-05 10:00", text(followed, R.id.tv_time));
        // Only the flagged recommendation 7 shows the red point; lapsed recommendation 4 keeps it
        // hidden.
        assertEquals(View.VISIBLE, followed.findViewById(R.id.iv_redpoint).getVisibility());
        View lapsed = row(all, position(all, "4"));
        assertEquals("已失效", text(lapsed, R.id.tv_xiaoguo));
        assertEquals(View.GONE, lapsed.findViewById(R.id.iv_redpoint).getVisibility());
    }

    /**
     * Has no assertions: it passes if clicking the records tab, tearing the activity down and
     * settling afterwards raise nothing.
     */
    @Test
    public void leavingBeforeTheKindsArriveClosesCleanly() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the loads of the first screen finish before the tab is clicked.
        TestSupport.settle(500);
        // the kinds are held back until the tab is up, then come back while the user leaves the screen
        synchronized (TestSupport.store()) {
            click(controller.get().findViewById(R.id.rl_tab4));
        }
        // Waits after the monitor is released, so the held-back reply comes back around the time
        // pause, stop and destroy run.
        Thread.sleep(1000);
        controller.pause().stop().destroy();
        TestSupport.settle(300);
    }

    /**
     * Opens recommendation 2, which has been closed and has a group, and then recommendation 3,
     * which has only been reported. The first shows project, kind, state, commission, customer,
     * staff user, two listed entries and the group's newest message. The second hides the group
     * entry.
     */
    @Test
    public void detailShowsProjectCustomerStateAndCommission() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_tab4));
        RecyclerView all = recordsOfKind(main, 0);
        click(row(all, position(all, "2")));
        TuiJianDetailActivity detail = TestSupport.next(main, TuiJianDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        TestSupport.await(() -> text(root, R.id.tv_item_name).equals("美国EB-5投资移民"));
        assertEquals("移民", text(root, R.id.tv_type_name));
        assertEquals("已成交", text(root, R.id.tv_xiaoguo));
        assertEquals("推荐日期: 2024-03-20 09:00", text(root, R.id.tv_tuijian_time));
        assertEquals("20000元", text(root, R.id.tv_yongjin));
        assertEquals("刘强", text(root, R.id.tv_kehu_name));
        assertEquals("13700000002", text(root, R.id.tv_phone));
        assertEquals("王芳", text(root, R.id.tv_kefu_name));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.mList)).getAdapter().getItemCount());
        assertEquals("美国EB-5投资移民维护组", text(root, R.id.tv_zu_title));
        assertEquals("王芳: 客户已签约并完成打款。", text(root, R.id.tv_new_message));

        click(detail.findViewById(R.id.linear_weihu));
        WeiHuDetailActivity group = TestSupport.next(detail, WeiHuDetailActivity.class);
        // The group screen is opened with the recommendation's id as its "id" extra.
        assertEquals("2", group.getIntent().getStringExtra("id"));

        // a recommendation only reported has no maintenance group yet
        click(row(all, position(all, "3")));
        TuiJianDetailActivity reported = TestSupport.next(main, TuiJianDetailActivity.class);
        View reportedRoot = reported.getWindow().getDecorView();
        TestSupport.await(() -> text(reportedRoot, R.id.tv_xiaoguo).equals("已报备"));
        assertEquals(View.GONE, reported.findViewById(R.id.linear_weihu).getVisibility());
    }

    /**
     * Uploads a file to group 1 and opens it. The file list grows from 1 to 2 with the new file on
     * top, uploaded by 张明, the logged-in agent (13800000001, as the member list in the next test
     * shows). Opening it writes a copy under TbsReaderTemp whose bytes must equal the uploaded
     * ones.
     */
    @Test
    public void groupFilesAreUploadedAndOpened() throws Exception {
        WeiHuDetailActivity group = openGroup("1");
        View page = fragmentView(group, ProjectFuJianFragment.class);
        RecyclerView files = page.findViewById(R.id.mList);
        TestSupport.await(() -> rows(files) == 1);
        assertEquals("王芳上传于: 2024-04-11 10:00", text(row(files, 0), R.id.tv_time));

        click(page.findViewById(R.id.tv_gotoFile));
        UpLoadFileActivity upload = TestSupport.next(group, UpLoadFileActivity.class);
        // These exact bytes are compared with the opened copy at the end, which checks that the
        // content passes through the upload and the download unchanged.
        byte[] bytes = "%PDF-1.4 supplement".getBytes(StandardCharsets.UTF_8);
        chooseFile(upload, "补充协议.pdf", bytes);
        click(upload.findViewById(R.id.bt_upload));
        TestSupport.await(upload::isFinishing);

        // the list is reloaded with the new file on top, then it downloads and opens in the reader
        TestSupport.await(() -> rows(files) == 2);
        View newest = row(files, 0);
        assertEquals("补充协议.pdf", text(newest, R.id.tv_name));
        assertTrue(text(newest, R.id.tv_time).startsWith("张明上传于: "));
        click(newest);
        File opened = openedFile(group);
        assertEquals("TbsReaderTemp", opened.getParentFile().getName());
        assertArrayEquals(bytes, Files.readAllBytes(opened.toPath()));
    }

    /**
     * On group 1's records tab (tab 1), checks the group title, its creation time and the members
     * that tv_weihu_wenzi reveals. Tapping the second photo of the newest record opens its image
     * URL. A follow-up added through GenJingActivity then appears first, as a third record written
     * by 张明.
     */
    @Test
    public void groupRecordsShowMembersPhotosAndTakeFollowUps() {
        WeiHuDetailActivity group = openGroup("1");
        click(tab(group, 1));
        View page = fragmentView(group, WeiHuRecordFragment.class);
        TestSupport.await(() -> text(page, R.id.tv_title).equals("悉尼海港公寓"));
        assertEquals("创立于: 2024-04-09 10:00", text(page, R.id.tv_time));
        // The member list is checked after this click, which the test expects to show each
        // member's name and phone.
        click(page.findViewById(R.id.tv_weihu_wenzi));
        assertEquals("张明\n13800000001\n王芳\n13900000001\n", TestSupport.visibleText(page.findViewById(R.id.mList)));

        RecyclerView records = page.findViewById(R.id.mList_main);
        TestSupport.await(() -> rows(records) == 2);
        View latest = row(records, 0);
        assertEquals("王芳", text(latest, R.id.tv_name));
        RecyclerView photos = latest.findViewById(R.id.mList_pic);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Row 1 of the photo list is the second photo, whose URL ends in trace-1b.png.
        click(row(photos, 1));
        LookImageActivity photo = TestSupport.next(group, LookImageActivity.class);
        assertTrue(photo.getIntent().getStringExtra("imageUrl").endsWith("/files/trace-1b.png"));

        click(page.findViewById(R.id.tv_add_genjin));
        GenJingActivity followUp = TestSupport.next(group, GenJingActivity.class);
        type(followUp, R.id.et_content, "客户周末再看一次房");
        click(followUp.findViewById(R.id.bt_submit));
        TestSupport.await(followUp::isFinishing);
        assertEquals("添加成功", toast());
        // The records go from 2 to 3, and the new one is awaited before the top row is checked.
        TestSupport.await(() -> rows(records) == 3);
        View added = row(records, 0);
        assertEquals("客户周末再看一次房", text(added, R.id.tv_content));
        assertEquals("张明", text(added, R.id.tv_name));
    }

    /**
     * Submitting checks the name, then the phone, then the kind, and shows a toast for the first
     * one that is missing. Each picker sets only its own fields, and the count taken at the start
     * shows that none of the failed submits stored a recommendation.
     */
    @Test
    public void formChecksFieldsAndKeepsWhatEachPickerReturns() {
        int stored = TestSupport.store().list("recommends").size();
        TuiJianKeHuTwoActivity form = openHomeForm();
        View root = form.getWindow().getDecorView();
        click(form.findViewById(R.id.bt_sure));
        assertEquals("请输入客户姓名", toast());
        type(form, R.id.et_name, "郑洁");
        click(form.findViewById(R.id.bt_sure));
        assertEquals("请输入客户手机号码", toast());

        // a picked customer fills the form but not the kind
        TuiJianActivity customers = openPicker(form, R.id.rl_gotoList, TuiJianActivity.class);
        RecyclerView people = customers.findViewById(R.id.rv);
        TestSupport.await(() -> people.getAdapter().getItemCount() == 4);
        // Row 2 of the customer picker is 孙悦 with phone 13700000003, which replaces the typed name
        // 郑洁.
        click(row(people, 2));
        returnResult(form, asked, customers);
        TestSupport.await(() -> text(root, R.id.et_name).equals("孙悦"));
        click(form.findViewById(R.id.bt_sure));
        assertEquals("请选择项目类型", toast());

        // leaving the kind picker without a pick changes nothing; a pick sets the kind, keeping the customer
        SelectProjectActivity kinds = openPicker(form, R.id.rl_select_pro, SelectProjectActivity.class);
        // Leaving with iv_back still hands a result back through returnResult; the kind field
        // stays empty.
        click(kinds.findViewById(R.id.iv_back));
        returnResult(form, asked, kinds);
        assertEquals("", text(root, R.id.tv_show_leixing));
        kinds = openPicker(form, R.id.rl_select_pro, SelectProjectActivity.class);
        RecyclerView kindList = kinds.findViewById(R.id.mList);
        TestSupport.await(() -> kindList.getAdapter().getItemCount() == 5);
        // Row 3 of the kind picker is 留学; the customer fields picked earlier stay as they were.
        click(row(kindList, 3));
        returnResult(form, asked, kinds);
        assertEquals("留学", text(root, R.id.tv_show_leixing));
        assertEquals("孙悦", text(root, R.id.et_name));
        assertEquals("13700000003", text(root, R.id.et_phone));
        assertEquals(stored, TestSupport.store().list("recommends").size());
    }

    /**
     * Adds ten copies of recommendation 6 with new ids, then checks paging as the second agent.
     * The all tab shows 10 rows and then 12, the study-abroad tab (kind 4) 10 and then 11, and the
     * rental tab (kind 2) a single row.
     */
    @Test
    public void recordsShowUnderTheirKindOnlyTenToAPage() throws Exception {
        // the second agent gets ten more study-abroad recommendations: 12 in all, 11 of that kind
        JSONArray recommends = TestSupport.store().list("recommends");
        for (int i = 0; i < 10; i++) {
            // Each copy gets the next free id and its own add_time day, from 10 to 19, so no two
            // copies are alike.
            JSONObject r = TestSupport.store().find("recommends", "6").clone();
            r.put("id", TestSupport.store().nextId("recommends"));
            r.put("add_time", "2024-01-" + (10 + i) + " 10:00");
            recommends.add(r);
        }
        // Logs in as the second agent over the session that setUp opened, before MainActivity is
        // built.
        TestSupport.login(RuntimeEnvironment.getApplication(), "13800000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_tab4));

        RecyclerView all = recordsOfKind(main, 0);
        assertEquals(10, rows(all));
        // Asks for index 10, one past the first page of ten, so the list reaches its end; the
        // count is then awaited to grow to 12.
        row(all, 10);
        TestSupport.await(() -> rows(all) == 12);
        RecyclerView study = recordsOfKind(main, 4);
        assertEquals(10, rows(study));
        row(study, 10);
        TestSupport.await(() -> rows(study) == 11);
        // Every loaded row of the study-abroad tab, including the second page, must have the 留学
        // kind.
        for (Object r : data(study)) {
            assertEquals("留学", ((MyTuiJianVO) r).type_name);
        }
        RecyclerView rental = recordsOfKind(main, 2);
        assertEquals(1, rows(rental));
        assertEquals("租赁", text(row(rental, 0), R.id.tv_biaoti));
    }
}
