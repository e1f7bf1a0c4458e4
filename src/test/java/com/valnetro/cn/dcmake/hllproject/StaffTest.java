package com.valnetro.cn.dcmake.hllproject;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.adapter.WeiHuZuProjectAdapter;
import com.valnetro.cn.dcmake.hllproject.bean.WeiHuJiLu;
import com.valnetro.cn.dcmake.hllproject.bean.WeiHuZuData;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.fragment.weihuzu.WeiHuRecordFragment;
import com.valnetro.cn.dcmake.hllproject.login.ChangePassWordActivity;
import com.valnetro.cn.dcmake.hllproject.login.LoginActivity;
import com.valnetro.cn.dcmake.hllproject.ui.GenJingActivity;
import com.valnetro.cn.dcmake.hllproject.ui.PersonInformationActivity;
import com.valnetro.cn.dcmake.hllproject.ui.PersonInformationShowActivity;
import com.valnetro.cn.dcmake.hllproject.ui.SplashActivity;
import com.valnetro.cn.dcmake.hllproject.ui.TestX5WebViewActivityAA;
import com.valnetro.cn.dcmake.hllproject.ui.UpLoadFileActivity;
import com.valnetro.cn.dcmake.hllproject.ui.WeiHuDetailTwoActivity;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The staff screen (user type 2): maintenance groups, project customers, their detail, the me tab. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Logs in on the login screen as the staff user; the staff screen opens. */
    private MainActivityTwo logInAsStaff() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13900000001");
        ((EditText) login.findViewById(R.id.edit_passcode)).setText("123456");
        ((CheckBox) login.findViewById(R.id.check)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        TestSupport.await(login::isFinishing);
        return TestSupport.next(login, MainActivityTwo.class);
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestSupport.settle(100);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens the first maintenance group of the first tab. */
    private WeiHuDetailTwoActivity openFirstGroup(MainActivityTwo main) {
        RecyclerView list = main.findViewById(R.id.mList);
        TestSupport.await(() -> ((WeiHuZuProjectAdapter) list.getAdapter()).getData().size() > 0);
        row(list, 0).performClick();
        WeiHuDetailTwoActivity detail = TestSupport.next(main, WeiHuDetailTwoActivity.class);
        TestSupport.await(() -> text(detail.getWindow().getDecorView(), R.id.tv_item_name).length() > 0);
        return detail;
    }

    private static void selectTab(WeiHuDetailTwoActivity detail, int index) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.xTablayout)).getChildAt(0);
        strip.getChildAt(index).performClick();
        TestSupport.settle(100);
    }

    private static View recordsPage(WeiHuDetailTwoActivity detail) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeiHuRecordFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no records page");
    }

    @Test
    public void groupsTabListsGroupsAndOpensDetail() {
        MainActivityTwo main = logInAsStaff();
        RecyclerView list = main.findViewById(R.id.mList);
        WeiHuZuProjectAdapter adapter = (WeiHuZuProjectAdapter) list.getAdapter();
        TestSupport.await(() -> adapter.getData().size() == 5);
        View first = row(list, 0);
        assertEquals("悉尼海港公寓 - 陈静", text(first, R.id.tv_zu_title));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_redpoint).getVisibility());
        // the group's pictures: the agent's and the staff user's heads, the other slots the default picture
        assertEquals(2, adapter.getData().get(0).getImgArr().size());
        assertTrue(adapter.getData().get(0).getImgArr().get(1).endsWith("/files/head-u3.png"));
        assertEquals(R.mipmap.default_pic, shadowOf(first.findViewById(R.id.iv_image_head3).getBackground()).getCreatedFromResId());
        View second = row(list, 1);
        assertEquals("伦敦学生公寓 - 周婷", text(second, R.id.tv_zu_title));
        assertEquals("已发送伦敦房源清单给客户。", text(second, R.id.tv_new_message));
        assertEquals(View.GONE, second.findViewById(R.id.tv_redpoint).getVisibility());

        second.performClick();
        WeiHuDetailTwoActivity detail = TestSupport.next(main, WeiHuDetailTwoActivity.class);
        assertEquals("5", detail.getIntent().getStringExtra("id"));
        View root = detail.getWindow().getDecorView();
        TestSupport.await(() -> text(root, R.id.tv_item_name).equals("伦敦学生公寓"));
        assertEquals("周婷", text(root, R.id.tv_kehu_name));
        assertEquals("王芳", text(root, R.id.tv_kefu_name));
    }

    @Test
    public void customersTabGroupsByInitialSearchesAndOpensDetail() {
        MainActivityTwo main = logInAsStaff();
        main.findViewById(R.id.rl_tab2).performClick();
        RecyclerView rv = main.findViewById(R.id.rv);
        TestSupport.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 5);
        TestSupport.settle(200);
        // sorted by initial (陈静 C x2, 刘强 L, 周婷 Z x2): a header's room above the first row of each letter only
        List<String> names = new ArrayList<>();
        List<Boolean> headed = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            View r = row(rv, i);
            names.add(text(r, R.id.tv_name));
            headed.add(rv.getLayoutManager().getTopDecorationHeight(r) > 10);
        }
        assertEquals(Arrays.asList("陈静", "陈静", "刘强", "周婷", "周婷"), names);
        assertEquals(Arrays.asList(true, false, true, true, false), headed);
        View first = row(rv, 0);
        assertEquals("陈", text(first, R.id.tv_xing));
        assertEquals("悉尼海港公寓", text(first, R.id.tv_title));

        EditText search = main.findViewById(R.id.edit_shuru);
        search.setText("周 婷");
        assertEquals("周婷", search.getText().toString());
        TestSupport.await(() -> rv.getAdapter().getItemCount() == 2);
        // a name with no customer leaves the rows shown
        search.setText("无此人");
        TestSupport.settle(500);
        assertEquals(2, rv.getAdapter().getItemCount());
        search.setText("周婷");
        TestSupport.settle(300);
        View r = row(rv, 1);
        assertEquals("澳洲硕士直通车", text(r, R.id.tv_title));
        r.performClick();
        WeiHuDetailTwoActivity detail = TestSupport.next(main, WeiHuDetailTwoActivity.class);
        View root = detail.getWindow().getDecorView();
        TestSupport.await(() -> text(root, R.id.tv_item_name).equals("澳洲硕士直通车"));
        assertEquals("已成交", text(root, R.id.tv_xiaoguo));
    }

    @Test
    public void detailShowsSummaryUploadsAndOpensFiles() throws Exception {
        WeiHuDetailTwoActivity detail = openFirstGroup(logInAsStaff());
        View root = detail.getWindow().getDecorView();
        assertEquals("悉尼海港公寓", text(root, R.id.tv_item_name));
        assertEquals("推荐日期: 2024-04-08 16:30", text(root, R.id.tv_tuijian_time));
        assertEquals("陈静", text(root, R.id.tv_kehu_name));
        RecyclerView files = detail.findViewById(R.id.mList);
        TestSupport.await(() -> files.getChildCount() > 0 && TestSupport.visibleText(files).contains("购房意向书.pdf"));

        detail.findViewById(R.id.tv_gotoFile).performClick();
        UpLoadFileActivity upload = TestSupport.next(detail, UpLoadFileActivity.class);
        upload.findViewById(R.id.bt_upload).performClick();
        assertEquals("请先选择文件", ShadowToast.getTextOfLatestToast());
        upload.findViewById(R.id.rl_choose_file).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "看房记录.pdf");
        byte[] bytes = "%PDF-1.4 viewing notes".getBytes(StandardCharsets.UTF_8);
        Files.write(picked.toPath(), bytes);
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("看房记录.pdf", text(upload.getWindow().getDecorView(), R.id.tv_file_name));
        upload.findViewById(R.id.bt_upload).performClick();
        TestSupport.await(upload::isFinishing);
        TestSupport.await(() -> TestSupport.visibleText(files).contains("看房记录.pdf"));
        assertTrue(TestSupport.visibleText(files).contains("王芳上传于: "));

        // tap the uploaded file: it is downloaded and opened in the document viewer
        View newest = row(files, 0);
        assertEquals("看房记录.pdf", text(newest, R.id.tv_name));
        newest.performClick();
        TestSupport.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        TestX5WebViewActivityAA viewer = TestSupport.next(detail, TestX5WebViewActivityAA.class);
        File opened = new File(viewer.getIntent().getStringExtra("filepath"));
        assertEquals("TbsReaderTemp", opened.getParentFile().getName());
        assertArrayEquals(bytes, Files.readAllBytes(opened.toPath()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void recordsTabShowsMembersAndAddsFollowUp() {
        WeiHuDetailTwoActivity detail = openFirstGroup(logInAsStaff());
        selectTab(detail, 1);
        View page = recordsPage(detail);
        TestSupport.await(() -> text(page, R.id.tv_title).equals("悉尼海港公寓"));
        assertEquals("创立于: 2024-04-09 10:00", text(page, R.id.tv_time));
        // the members: the agent and the staff user, listed when unfolded
        page.findViewById(R.id.tv_weihu_wenzi).performClick();
        RecyclerView members = page.findViewById(R.id.mList);
        TestSupport.settle(100);
        assertEquals(View.VISIBLE, members.getVisibility());
        assertTrue(TestSupport.visibleText(members).contains("张明") && TestSupport.visibleText(members).contains("王芳"));
        RecyclerView records = page.findViewById(R.id.mList_main);
        BaseQuickAdapter<WeiHuJiLu, ?> adapter = (BaseQuickAdapter<WeiHuJiLu, ?>) records.getAdapter();
        TestSupport.await(() -> adapter.getData().size() >= 2);

        detail.findViewById(R.id.tv_add_genjin).performClick();
        GenJingActivity genJing = TestSupport.next(detail, GenJingActivity.class);
        genJing.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入备注内容", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer lets the next click through
        ((EditText) genJing.findViewById(R.id.et_content)).setText("客户确认周六签约");
        genJing.findViewById(R.id.bt_submit).performClick();
        TestSupport.await(genJing::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        TestSupport.await(() -> adapter.getData().get(0).content.equals("客户确认周六签约"));
        View top = row(records, 0);
        assertEquals("客户确认周六签约", text(top, R.id.tv_content));
        assertEquals("王芳", text(top, R.id.tv_name));
    }

    @Test
    public void meTabShowsUserEditsProfileChangesPasswordAndLogsOut() throws Exception {
        MainActivityTwo main = logInAsStaff();
        main.findViewById(R.id.rl_tab3).performClick();
        TextView name = main.findViewById(R.id.tv_name);
        TestSupport.await(() -> name.getText().toString().equals("王芳"));

        // profile: shown, then edited
        main.findViewById(R.id.rl_change_info).performClick();
        Intent showIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonInformationShowActivity.class.getName(), showIntent.getComponent().getClassName());
        ActivityController<PersonInformationShowActivity> show = Robolectric.buildActivity(PersonInformationShowActivity.class, showIntent).setup();
        View showRoot = show.get().getWindow().getDecorView();
        TestSupport.await(() -> text(showRoot, R.id.tv_phone).equals("13900000001"));
        show.get().findViewById(R.id.bt_edit).performClick();
        PersonInformationActivity edit = TestSupport.next(show.get(), PersonInformationActivity.class);
        EditText mail = edit.findViewById(R.id.et_mail);
        TestSupport.await(() -> mail.getText().length() > 0);
        mail.setText("wangfang@staff.example.com");
        edit.findViewById(R.id.bt_sure).performClick();
        TestSupport.await(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        show.pause().resume();
        TestSupport.await(() -> text(showRoot, R.id.tv_mail).equals("wangfang@staff.example.com"));

        // password: a mismatch is refused; after the change the backend takes the new one (and it is set back)
        main.findViewById(R.id.rl_change_pass).performClick();
        ChangePassWordActivity change = TestSupport.next(main, ChangePassWordActivity.class);
        ((EditText) change.findViewById(R.id.et_old_passcode)).setText("123456");
        ((EditText) change.findViewById(R.id.et_new_pass)).setText("654321");
        ((EditText) change.findViewById(R.id.edit_sure_new_pass)).setText("654320");
        change.findViewById(R.id.bt_submit).performClick();
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) change.findViewById(R.id.edit_sure_new_pass)).setText("654321");
        change.findViewById(R.id.bt_submit).performClick();
        TestSupport.await(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(post("user/xiugaimima.html", "token=token-staff-1&oldpwd=654321&pwd=123456&repwd=123456").contains("\"state\":1"));

        // log out: confirmed, back to the splash; the stored user is logged out
        main.findViewById(R.id.iv_login_out).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定要退出登录吗?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(main::isFinishing);
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", MyUtils.getCurrentUser(main).getToken());
        assertEquals(0, MyUtils.getCurrentUser(main).type);
    }

    @Test
    public void onlyAssignedGroupsAndCustomersShow() throws Exception {
        MainActivityTwo main = logInAsStaff();
        RecyclerView list = main.findViewById(R.id.mList);
        WeiHuZuProjectAdapter adapter = (WeiHuZuProjectAdapter) list.getAdapter();
        TestSupport.await(() -> adapter.getData().size() == 5);
        List<String> ids = new ArrayList<>();
        for (WeiHuZuData d : adapter.getData()) {
            ids.add(d.id);
        }
        ids.sort(null);
        // recommendations 3 and 4 have no staff user yet
        assertEquals(Arrays.asList("1", "2", "5", "6", "7"), ids);
        main.findViewById(R.id.rl_tab2).performClick();
        RecyclerView rv = main.findViewById(R.id.rv);
        TestSupport.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 5);
        String shown = TestSupport.visibleText(rv);
        assertFalse(shown.contains("孙悦") || shown.contains("赵磊"));
        // an agent has no maintenance group
        assertTrue(post("recommend/weihuzu.html", "token=token-agent-1&page=1").contains("\"list\":[]"));
    }

    @Test
    public void recordsArePagedTenAtATime() throws Exception {
        for (int i = 1; i <= 10; i++) {
            post("trace/store.html", "token=token-staff-1&recommend_id=1&path=&content=%E8%B7%9F%E8%BF%9B" + i);
        }
        WeiHuDetailTwoActivity detail = openFirstGroup(logInAsStaff());
        selectTab(detail, 1);
        RecyclerView records = recordsPage(detail).findViewById(R.id.mList_main);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) records.getAdapter();
        TestSupport.await(() -> adapter.getData().size() == 10);
        row(records, adapter.getItemCount() - 1);
        TestSupport.await(() -> adapter.getData().size() > 10);
        View last = row(records, adapter.getData().size() - 1);
        assertEquals("已联系客户，约定周三看房。", text(last, R.id.tv_content));
    }

    private static String post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(HttpUrl.BASE_URL + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
