/*
 * Robolectric tests of the staff user's screen, MainActivityTwo. The staff user is always logged
 * in through LoginActivity, not through a session set up in advance. They check the groups tab,
 * the customers tab with its initial-letter headers and search, a group's detail with file upload
 * and opening, profile editing on the me tab, which groups are shown, and paging of a group's
 * records. Some setup and checks call the backend directly through post with a fixed token. The
 * expected counts, names and ids come from the seeded backend data.
 */
package com.valnetro.cn.dcmake.hllproject;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.adapter.WeiHuZuProjectAdapter;
import com.valnetro.cn.dcmake.hllproject.bean.WeiHuZuData;
import com.valnetro.cn.dcmake.hllproject.fragment.weihuzu.WeiHuRecordFragment;
import com.valnetro.cn.dcmake.hllproject.login.LoginActivity;
import com.valnetro.cn.dcmake.hllproject.ui.PersonInformationActivity;
import com.valnetro.cn.dcmake.hllproject.ui.PersonInformationShowActivity;
import com.valnetro.cn.dcmake.hllproject.ui.UpLoadFileActivity;
import com.valnetro.cn.dcmake.hllproject.ui.WeiHuDetailTwoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.valnetro.cn.dcmake.hllproject.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The staff screen (user type 2): maintenance groups, project customers, their detail, the me tab. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    /**
     * Starts the backend and grants storage writes, but logs no one in, because each test logs in
     * through the login screen.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Logs in on the login screen as the staff user; the staff screen opens. */
    private MainActivityTwo logInAsStaff() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_phone, "13900000001");
        type(login, R.id.edit_passcode, "123456");
        ((CheckBox) login.findViewById(R.id.check)).setChecked(true);
        click(login.findViewById(R.id.bt_login));
        TestSupport.await(login::isFinishing);
        return TestSupport.next(login, MainActivityTwo.class);
    }

    /** Opens the first maintenance group of the first tab. */
    private WeiHuDetailTwoActivity openFirstGroup(MainActivityTwo main) {
        RecyclerView list = main.findViewById(R.id.mList);
        TestSupport.await(() -> rows(list) > 0);
        click(row(list, 0));
        WeiHuDetailTwoActivity detail = TestSupport.next(main, WeiHuDetailTwoActivity.class);
        TestSupport.await(() -> text(detail.getWindow().getDecorView(), R.id.tv_item_name).length() > 0);
        return detail;
    }

    @Test
    public void groupsTabListsGroupsAndOpensDetail() {
        MainActivityTwo main = logInAsStaff();
        RecyclerView list = main.findViewById(R.id.mList);
        WeiHuZuProjectAdapter adapter = (WeiHuZuProjectAdapter) list.getAdapter();
        // The staff user has five groups, the ids that onlyAssignedGroupsShow lists.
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

        // The second row opens group 5, passed as the "id" extra, and its detail shows that
        // group's project and customer.
        click(second);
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
        click(main.findViewById(R.id.rl_tab2));
        RecyclerView rv = main.findViewById(R.id.rv);
        TestSupport.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 5);
        // Lets the layout and item decorations settle before the header heights are measured.
        TestSupport.settle(200);
        // sorted by initial (陈静 C x2, 刘强 L, 周婷 Z x2): a header's room above the first row of each letter only
        List<String> names = new ArrayList<>();
        List<Boolean> headed = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            View r = row(rv, i);
            names.add(text(r, R.id.tv_name));
            // A top decoration taller than 10 pixels counts as a letter header; rows under the
            // same letter have none. This gives true, false, true, true, false for C, C, L, Z, Z.
            headed.add(rv.getLayoutManager().getTopDecorationHeight(r) > 10);
        }
        assertEquals(Arrays.asList("陈静", "陈静", "刘强", "周婷", "周婷"), names);
        assertEquals(Arrays.asList(true, false, true, true, false), headed);
        View first = row(rv, 0);
        assertEquals("陈", text(first, R.id.tv_xing));
        assertEquals("悉尼海港公寓", text(first, R.id.tv_title));

        EditText search = main.findViewById(R.id.edit_shuru);
        search.setText("周 婷");
        // The search field drops the space, so "周 婷" reads as "周婷" and leaves the two rows of that
        // customer.
        assertEquals("周婷", search.getText().toString());
        TestSupport.await(() -> rv.getAdapter().getItemCount() == 2);
        // a name with no customer leaves the rows shown
        search.setText("无此人");
        TestSupport.settle(500);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Searches 周婷 again; row 1 of that search is the 澳洲硕士直通车 project, whose detail shows it as
        // closed.
        search.setText("周婷");
        TestSupport.settle(300);
        View r = row(rv, 1);
        assertEquals("澳洲硕士直通车", text(r, R.id.tv_title));
        click(r);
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

        click(detail.findViewById(R.id.tv_gotoFile));
        UpLoadFileActivity upload = TestSupport.next(detail, UpLoadFileActivity.class);
        click(upload.findViewById(R.id.bt_upload));
        assertEquals("请先选择文件", toast());
        byte[] bytes = "%PDF-1.4 viewing notes".getBytes(StandardCharsets.UTF_8);
        chooseFile(upload, "看房记录.pdf", bytes);
        assertEquals("看房记录.pdf", text(upload.getWindow().getDecorView(), R.id.tv_file_name));
        click(upload.findViewById(R.id.bt_upload));
        TestSupport.await(upload::isFinishing);
        TestSupport.await(() -> TestSupport.visibleText(files).contains("看房记录.pdf"));
        assertTrue(TestSupport.visibleText(files).contains("王芳上传于: "));

        // tap the uploaded file: it is downloaded and opened in the document viewer
        View newest = row(files, 0);
        assertEquals("看房记录.pdf", text(newest, R.id.tv_name));
        click(newest);
        File opened = openedFile(detail);
        assertEquals("TbsReaderTemp", opened.getParentFile().getName());
        assertArrayEquals(bytes, Files.readAllBytes(opened.toPath()));
    }

    @Test
    public void meTabShowsUserAndEditsProfile() throws Exception {
        MainActivityTwo main = logInAsStaff();
        click(main.findViewById(R.id.rl_tab3));
        TextView name = main.findViewById(R.id.tv_name);
        TestSupport.await(() -> name.getText().toString().equals("王芳"));

        // profile: shown, then edited
        click(main.findViewById(R.id.rl_change_info));
        // getNextStartedActivity takes the intent off the queue. The profile screen is then built
        // from it through a controller, so the test can drive its lifecycle later.
        Intent showIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonInformationShowActivity.class.getName(), showIntent.getComponent().getClassName());
        ActivityController<PersonInformationShowActivity> show = Robolectric.buildActivity(PersonInformationShowActivity.class, showIntent).setup();
        View showRoot = show.get().getWindow().getDecorView();
        TestSupport.await(() -> text(showRoot, R.id.tv_phone).equals("13900000001"));
        click(show.get().findViewById(R.id.bt_edit));
        PersonInformationActivity edit = TestSupport.next(show.get(), PersonInformationActivity.class);
        EditText mail = edit.findViewById(R.id.et_mail);
        TestSupport.await(() -> mail.getText().length() > 0);
        mail.setText("wangfang@staff.example.com");
        click(edit.findViewById(R.id.bt_sure));
        TestSupport.await(edit::isFinishing);
        assertEquals("修改成功", toast());
        // Pausing and resuming the profile screen is what the test uses before expecting the new
        // mail to appear there.
        show.pause().resume();
        TestSupport.await(() -> text(showRoot, R.id.tv_mail).equals("wangfang@staff.example.com"));
    }

    @Test
    public void onlyAssignedGroupsShow() throws Exception {
        MainActivityTwo main = logInAsStaff();
        RecyclerView list = main.findViewById(R.id.mList);
        WeiHuZuProjectAdapter adapter = (WeiHuZuProjectAdapter) list.getAdapter();
        TestSupport.await(() -> adapter.getData().size() == 5);
        List<String> ids = new ArrayList<>();
        for (WeiHuZuData d : adapter.getData()) {
            ids.add(d.id);
        }
        // Sorting with a null comparator uses the strings' natural order, so the check does not
        // depend on the list's order.
        ids.sort(null);
        // recommendations 3 and 4 have no staff user yet
        assertEquals(Arrays.asList("1", "2", "5", "6", "7"), ids);
        // an agent has no maintenance group
        assertTrue(post("recommend/weihuzu.html", "token=token-agent-1&page=1").getJSONObject("data").getJSONArray("list").isEmpty());
    }

    @Test
    public void recordsArePagedTenAtATime() throws Exception {
        for (int i = 1; i <= 10; i++) {
            // Each post adds the index i after the same encoded content, so the ten follow-ups
            // differ.
            post("trace/store.html", "token=token-staff-1&recommend_id=1&path=&content=%E8%B7%9F%E8%BF%9B" + i);
        }
        WeiHuDetailTwoActivity detail = openFirstGroup(logInAsStaff());
        click(tab(detail, 1));
        // Lets the records tab load after it is switched to, before its list is looked up.
        TestSupport.settle(100);
        RecyclerView records = fragmentView(detail, WeiHuRecordFragment.class).findViewById(R.id.mList_main);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) records.getAdapter();
        TestSupport.await(() -> adapter.getData().size() == 10);
        // Asks for the last row of the first page, so the list reaches its end, and then waits for
        // more than ten records.
        row(records, adapter.getItemCount() - 1);
        TestSupport.await(() -> adapter.getData().size() > 10);
        View last = row(records, adapter.getData().size() - 1);
        // The last record after paging is the oldest seeded one, so the order from newest to
        // oldest holds across pages.
        assertEquals("已联系客户，约定周三看房。", text(last, R.id.tv_content));
    }
}
