/*
 * Exercises the customer tab of the agent's main screen, logged in as the agent before each test:
 * the list grouped by initial, searching, the add, edit and delete forms, calling from the detail
 * screen, and adding a follow-up with a photo. Helpers open the tab and wait until the
 * RecyclerView has as many laid-out children as its adapter has items, which the tall
 * w360dp-h2400dp screen makes possible. Rows are found by their tv_name text. The gap above a row,
 * read from the layout manager's top decoration, tells a group header from a divider.
 */
package com.valnetro.cn.dcmake.hllproject;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.bean.GenJinVO;
import com.valnetro.cn.dcmake.hllproject.fragment.CustomerMainFragment;
import com.valnetro.cn.dcmake.hllproject.fragment.weihuzu.WeiHuRecordFragment;
import com.valnetro.cn.dcmake.hllproject.ui.AddKeHuActivity;
import com.valnetro.cn.dcmake.hllproject.ui.CustomerPersonInforActivity;
import com.valnetro.cn.dcmake.hllproject.ui.GenJingActivity;
import com.valnetro.cn.dcmake.hllproject.ui.TuiJianDetailActivity;
import com.valnetro.cn.dcmake.hllproject.ui.WeiHuDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import static com.valnetro.cn.dcmake.hllproject.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customers: the list of the third tab, add, detail, edit, delete, call, follow-ups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CustomerTest {

    /**
     * Kept so backToMain can pause and resume the same main screen that openCustomerTab built.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
    }

    /** Opens the third tab of the main screen and waits for the list to show all its rows. */
    private RecyclerView openCustomerTab() {
        // Each call builds a new main screen, and the fields point to the latest one.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        click(main.findViewById(R.id.rl_tab3));
        RecyclerView list = fragmentView(main, CustomerMainFragment.class).findViewById(R.id.rv);
        // Waits until every item is laid out as a child, because the row lookups search children
        // only.
        TestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    /** Back on the main screen after another screen closed: it resumes, refetches, and the rows show count and shown. */
    private void backToMain(RecyclerView list, int count, BooleanSupplier shown) {
        mainController.pause().resume();
        // All three conditions are awaited together, since the adapter count can change before the
        // children are rebound.
        TestSupport.await(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count && shown.getAsBoolean());
    }

    /** The row of the list showing that name (its tv_name), or null. */
    private static View row(RecyclerView list, String name) {
        // Only laid-out children are searched, so a row outside the layout is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(text(row, R.id.tv_name))) {
                return row;
            }
        }
        return null;
    }

    private CustomerPersonInforActivity openDetail(RecyclerView list, String name) {
        click(row(list, name));
        CustomerPersonInforActivity detail = TestSupport.next(main, CustomerPersonInforActivity.class);
        // Waits until the detail's tv_name shows the same name, which means its data has loaded.
        TestSupport.await(() -> name.equals(text(detail.getWindow().getDecorView(), R.id.tv_name)));
        return detail;
    }

    /** The first view below root that is a TextView showing that text. */
    private static View byText(View root, String text) {
        // The search is depth first in child order, and the first TextView with exactly this text
        // wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Height of the gap left above a row: its group's header for the first row of a group, else the divider. */
    private static int gapAbove(RecyclerView list, View row) {
        // Counts everything the list's item decorations add above the row; the tests read more
        // than 20 pixels as a header.
        return list.getLayoutManager().getTopDecorationHeight(row);
    }

    @Test
    public void listGroupsByInitialAndSearchesByName() {
        RecyclerView list = openCustomerTab();
        int all = list.getAdapter().getItemCount();
        View row = row(list, "刘强");
        // The row's tv_xing shows the first character of the name.
        assertEquals("刘", text(row, R.id.tv_xing));
        assertEquals("13700000002", text(row, R.id.tv_phone));
        assertEquals("已推荐1次", text(row, R.id.tv_count));
        // More than 20 pixels above this row means a group header, not a thin divider.
        assertTrue("a header above the first of the L group", gapAbove(list, row) > 20);

        EditText search = main.findViewById(R.id.edit_shuru);
        search.setText("刘 强");
        // Text set with a space reads back without it, so the field removes spaces as they are
        // entered.
        assertEquals("刘强", search.getText().toString());
        // Filtering to one match leaves one item and one laid-out child.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertNotNull(row(list, "刘强"));
        search.setText("");
        // Clearing the search brings back the full count.
        TestSupport.await(() -> list.getAdapter().getItemCount() == all && list.getChildCount() == all);
    }

    @Test
    public void addedCustomersAllShowUnderTheirInitials() {
        RecyclerView list = openCustomerTab();
        int before = list.getAdapter().getItemCount();
        click(main.findViewById(R.id.iv_add_kehu));
        AddKeHuActivity add = TestSupport.next(main, AddKeHuActivity.class);
        type(add, R.id.et_name, "陈芳");
        type(add, R.id.et_age, "28");
        type(add, R.id.et_phone, "13700000009");
        type(add, R.id.et_weixin, "cf28");
        type(add, R.id.et_content, "想了解留学贷款");
        click(add.findViewById(R.id.tv_sex));
        // Sex is chosen in a dialog, where tv_nv picks the value checked on the next line.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_nv));
        assertEquals("女", text(add.getWindow().getDecorView(), R.id.tv_sex));
        click(add.findViewById(R.id.bt_sure));
        TestSupport.await(add::isFinishing);
        assertEquals("添加成功", toast());
        // Ten more, 黄 among them: more than a page of ten, all shown at once.
        String[] more = {"黄立新", "王伟", "李娜", "张磊", "王芳", "李军", "张伟", "周杰", "孙丽", "赵敏"};
        // Each addition opens a fresh form from the add button; the phone is a fixed prefix plus
        // the loop index, so every phone is different.
        for (int i = 0; i < more.length; i++) {
            click(main.findViewById(R.id.iv_add_kehu));
            AddKeHuActivity next = TestSupport.next(main, AddKeHuActivity.class);
            type(next, R.id.et_name, more[i]);
            type(next, R.id.et_phone, "1370000010" + i);
            click(next.findViewById(R.id.bt_sure));
            TestSupport.await(next::isFinishing);
        }

        // One customer plus ten more gives before + 11 rows, and the first and last added names
        // must both be laid out.
        backToMain(list, before + 11, () -> row(list, "陈芳") != null && row(list, "赵敏") != null);
        View added = row(list, "陈芳");
        assertEquals("13700000009", text(added, R.id.tv_phone));
        assertEquals("已推荐0次", text(added, R.id.tv_count));
        // Top to bottom by initial, a header above the first row of each initial, a divider within one.
        String initials = "陈芳C 陈静C 黄立新H 李娜L 李军L 刘强L 孙悦S 孙小悦S 孙丽S 王伟W 王芳W 张磊Z 张伟Z 周杰Z 赵磊Z 赵敏Z";
        String previous = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            String name = text(list.getChildAt(i), R.id.tv_name);
            int at = initials.indexOf(name);
            // The initial is the single character right after the name; a two-character name at
            // index 0 gives substring(2, 3).
            String initial = initials.substring(at + name.length(), at + name.length() + 1);
            // Down the list the initials never go backwards.
            assertTrue(name, initial.compareTo(previous) >= 0);
            // A gap over 20 pixels appears exactly where the initial changes; the first row is
            // compared with the empty string, so it always has a header.
            assertEquals(name, !initial.equals(previous), gapAbove(list, list.getChildAt(i)) > 20);
            previous = initial;
        }
    }

    @Test
    public void addFormRefusesEmptyNameOrPhone() {
        openCustomerTab();
        click(main.findViewById(R.id.iv_add_kehu));
        AddKeHuActivity add = TestSupport.next(main, AddKeHuActivity.class);
        type(add, R.id.et_phone, "13700000010");
        click(add.findViewById(R.id.bt_sure));
        assertEquals("请输入客户姓名", toast());
        // A name of blanks is refused in the same way as an empty name.
        type(add, R.id.et_name, "  ");
        click(add.findViewById(R.id.bt_sure));
        assertEquals("请输入客户姓名", toast());
        type(add, R.id.et_name, "李雷");
        // With the phone cleared, the refusal moves on to the phone.
        type(add, R.id.et_phone, "");
        click(add.findViewById(R.id.bt_sure));
        assertEquals("请输入客户手机号码", toast());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void detailShowsCustomerAndRecordsAndCalls() {
        // This customer's known data fills the detail screen checked below.
        CustomerPersonInforActivity detail = openDetail(openCustomerTab(), "陈静");
        View root = detail.getWindow().getDecorView();
        assertEquals("陈", text(root, R.id.tv_xing));
        assertEquals("35岁", text(root, R.id.tv_age));
        assertEquals("已推荐2次", text(root, R.id.tv_count));
        assertEquals("想在悉尼购房，预算400万", text(root, R.id.tv_content));
        RecyclerView records = detail.findViewById(R.id.mList);
        // This customer has two recommendation records.
        TestSupport.await(() -> records.getChildCount() == 2);
        assertEquals("项目名称: 悉尼海港公寓", text(records.getChildAt(0), R.id.tv_name));

        // The permission is granted before the tap, so confirming places the call directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail.findViewById(R.id.tv_phone));
        // A confirmation dialog names the number before any call is placed.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("13700000001"));
        confirm();
        Intent call = shadowOf(detail).getNextStartedActivity();
        // The intent is ACTION_CALL, which is why CALL_PHONE is needed.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000001", call.getDataString());

        click(records.getChildAt(0));
        // A tapped record passes its id as the id extra; peek leaves the intent queued for
        // TestSupport.next.
        assertEquals("1", shadowOf(detail).peekNextStartedActivity().getStringExtra("id"));
        TestSupport.next(detail, TuiJianDetailActivity.class);
    }

    @Test
    public void callWithoutPermissionAsksForItAndADenialIsToasted() {
        CustomerPersonInforActivity detail = openDetail(openCustomerTab(), "刘强");
        click(detail.findViewById(R.id.tv_phone));
        confirm();
        // Without the permission, confirming requests it with request code 13.
        assertEquals(13, shadowOf(detail).getLastRequestedPermission().requestCode);
        // The denial is delivered by hand, as the system permission dialog would deliver it.
        detail.onRequestPermissionsResult(13, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限被禁止,可能无法拨打电话哦", toast());
        // Drains every started intent and requires that none of them is a call.
        for (Intent started; (started = shadowOf(detail).getNextStartedActivity()) != null; ) {
            assertTrue(!Intent.ACTION_CALL.equals(started.getAction()));
        }
    }

    @Test
    public void editCustomer() {
        RecyclerView list = openCustomerTab();
        CustomerPersonInforActivity detail = openDetail(list, "孙悦");
        click(detail.findViewById(R.id.iv_edit));
        // Editing closes the detail screen and opens the add form in edit mode, already filled
        // with the customer's values.
        assertTrue(detail.isFinishing());
        AddKeHuActivity edit = TestSupport.next(detail, AddKeHuActivity.class);
        View root = edit.getWindow().getDecorView();
        assertEquals("修改客户", text(root, R.id.tv_title));
        assertEquals("19", text(root, R.id.et_age));
        assertEquals("女", text(root, R.id.tv_sex));
        type(edit, R.id.et_name, "孙小悦");
        type(edit, R.id.et_age, "20");
        click(edit.findViewById(R.id.bt_sure));
        TestSupport.await(edit::isFinishing);
        assertEquals("修改成功", toast());

        // The count is unchanged, because an edit replaces the row instead of adding one.
        backToMain(list, list.getAdapter().getItemCount(), () -> row(list, "孙小悦") != null);
        assertNull(row(list, "孙悦"));
        CustomerPersonInforActivity again = openDetail(list, "孙小悦");
        assertEquals("20岁", text(again.getWindow().getDecorView(), R.id.tv_age));
        // Fields left alone in the form keep their earlier values.
        assertEquals("准备申请英国本科", text(again.getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void deleteCustomerAfterConfirmationLeavesTheList() {
        RecyclerView list = openCustomerTab();
        int before = list.getAdapter().getItemCount();
        CustomerPersonInforActivity detail = openDetail(list, "赵磊");
        click(detail.findViewById(R.id.bt_sure));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除客户吗?", shadowOf(dialog).getMessage().toString());
        // The negative button cancels, so the detail screen stays open.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(!detail.isFinishing());
        click(detail.findViewById(R.id.bt_sure));
        confirm();
        TestSupport.await(detail::isFinishing);
        assertEquals("删除成功", toast());

        // Expects one row fewer and none left with the deleted name.
        backToMain(list, before - 1, () -> row(list, "赵磊") == null);
    }

    @Test
    public void followUpWithPhotoJoinsTheRecords() throws Exception {
        // Camera access is granted so that taking a photo starts the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CustomerPersonInforActivity detail = openDetail(openCustomerTab(), "刘强");
        RecyclerView records = detail.findViewById(R.id.mList);
        // This customer has a single recommendation record, which leads to the follow-up screens.
        TestSupport.await(() -> records.getChildCount() == 1);
        click(records.getChildAt(0));
        TuiJianDetailActivity recommend = TestSupport.next(detail, TuiJianDetailActivity.class);
        click(recommend.findViewById(R.id.linear_weihu));
        WeiHuDetailActivity group = TestSupport.next(recommend, WeiHuDetailActivity.class);
        // The records tab is clicked through its label, found with byText inside the tab layout.
        click(byText(group.findViewById(R.id.xTablayout), "维护记录"));
        View recordsTab = fragmentView(group, WeiHuRecordFragment.class);
        RecyclerView traces = recordsTab.findViewById(R.id.mList_main);
        BaseQuickAdapter<?, ?> traceRows = (BaseQuickAdapter<?, ?>) traces.getAdapter();
        // One trace exists before the new follow-up is added.
        TestSupport.await(() -> traceRows.getData().size() == 1);
        click(recordsTab.findViewById(R.id.tv_add_genjin));
        GenJingActivity genjin = TestSupport.next(group, GenJingActivity.class);

        click(genjin.findViewById(R.id.bt_submit));
        // An empty note is refused before anything is uploaded.
        assertEquals("请输入备注内容", toast());

        // a photo given up in the camera adds nothing
        click(genjin.findViewById(R.id.rl_status));
        // The photo menu is a popup, and its tv_takePhoto item starts the camera for a result.
        click(popup().getContentView().findViewById(R.id.tv_takePhoto));
        Intent camera = shadowOf(genjin).getNextStartedActivityForResult().intent;
        // A cancelled camera result leaves the picture grid empty.
        shadowOf(genjin).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertEquals(0, ((GridView) genjin.findViewById(R.id.my_grid1)).getAdapter().getCount());

        // the picker's camera: the test plays the camera app, writing a picture where it was told
        click(genjin.findViewById(R.id.rl_status));
        click(popup().getContentView().findViewById(R.id.tv_takePhoto));
        // TestSupport plays the camera app, writing a picture to the place the picker asked for.
        answerCamera(genjin);
        GridView grid = genjin.findViewById(R.id.my_grid1);
        assertEquals(1, grid.getAdapter().getCount());

        type(genjin, R.id.et_content, "客户已看房，约下周签约");
        // an upload that fails sends nothing and says so
        File photo = new File(((GenJinVO) grid.getAdapter().getItem(0)).path);
        File aside = new File(photo.getPath() + ".aside");
        // Moving the file away makes the upload fail; it is moved back once the failure has been
        // checked.
        assertTrue(photo.renameTo(aside));
        click(genjin.findViewById(R.id.bt_submit));
        TestSupport.awaitToast("图片上传失败");
        assertFalse(genjin.isFinishing());
        // The failed submit added no trace.
        assertEquals(1, traceRows.getData().size());
        assertTrue(aside.renameTo(photo));
        // With the file back in place, the same submit succeeds.
        click(genjin.findViewById(R.id.bt_submit));
        TestSupport.await(genjin::isFinishing);
        assertEquals("添加成功", toast());
        // AddGenJingSuccess refreshes the records: the new one first, with its uploaded photo
        TestSupport.await(() -> traceRows.getData().size() == 2 && traces.getChildCount() > 1
                && "客户已看房，约下周签约".equals(text(traces.getChildAt(0), R.id.tv_content)));
        // The new trace's own picture list holds the uploaded photo.
        RecyclerView photos = traces.getChildAt(0).findViewById(R.id.mList_pic);
        assertEquals(1, photos.getAdapter().getItemCount());
    }
}
