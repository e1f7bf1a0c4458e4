/*
 * Drives the me tab and the screens reachable from it and from settings under Robolectric, with
 * the backend started and agent 13800000001 logged in before each test. setUp also sends plain
 * HTTP through the backend's port as a proxy, so fixed outside addresses the app uses are answered
 * locally. Many assertions compare views with what the backend returns to the test's own post and
 * get calls or holds in TestSupport.store(), rather than with fixed figures. The helpers open the
 * me page, the profile editor, settings and the article list, share an article, read the agent's
 * money and get the list of a given pager page.
 */
package com.valnetro.cn.dcmake.hllproject;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.soundcloud.android.crop.CropImageActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valnetro.cn.dcmake.hllproject.bean.GenJinVO;
import com.valnetro.cn.dcmake.hllproject.bean.MyProjectHouse;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.fragment.MyFragment;
import com.valnetro.cn.dcmake.hllproject.ui.ChangePhoneBindingActivity;
import com.valnetro.cn.dcmake.hllproject.ui.FeedBackActivity;
import com.valnetro.cn.dcmake.hllproject.ui.FuJianActivity;
import com.valnetro.cn.dcmake.hllproject.ui.HouseDetailActivity;
import com.valnetro.cn.dcmake.hllproject.ui.MyBankActvity;
import com.valnetro.cn.dcmake.hllproject.ui.MyDownLoadActivity;
import com.valnetro.cn.dcmake.hllproject.ui.MyProjectActivity;
import com.valnetro.cn.dcmake.hllproject.ui.MyYongJinActivity;
import com.valnetro.cn.dcmake.hllproject.ui.NewYaoQingActivity;
import com.valnetro.cn.dcmake.hllproject.ui.PersonInformationActivity;
import com.valnetro.cn.dcmake.hllproject.ui.PersonInformationShowActivity;
import com.valnetro.cn.dcmake.hllproject.ui.ShareMoneyActivity;
import com.valnetro.cn.dcmake.hllproject.ui.ShiMingRenZhengActivity;
import com.valnetro.cn.dcmake.hllproject.ui.SystemSettingActivity;
import com.valnetro.cn.dcmake.hllproject.ui.WebViewTwoActivity;
import com.valnetro.cn.dcmake.hllproject.ui.XiaoGongJuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import static com.valnetro.cn.dcmake.hllproject.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab: profile, photo, phone, settings, feedback, my projects, downloads, card, invite, share to earn. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Request body for the test's own backend calls as the first agent. Tests that log in as
     * someone else still read the first agent's data through it.
     */
    private static final String TOKEN = "token=token-agent-1";

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        // The app's fixed outside addresses (the manual) reach the stand-in as a proxy; 127.* goes direct.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The regex takes the port from a BASE_URL ending in ":<port>/"; for example, one ending
        // in :8080/ yields 8080. If BASE_URL did not match, replaceAll would return it unchanged
        // as the port.
        System.setProperty("http.proxyPort", HttpUrl.BASE_URL.replaceAll(".*:(\\d+)/$", "$1"));
        // Covers the camera, album and file-saving paths used by the photo, feedback, manual, card
        // and poster tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Every test starts logged in as the first agent; the phone-change test logs in again as
        // the second.
        TestSupport.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
    }

    @Test
    public void mePageShowsUserAndOpensEachEntry() throws Exception {
        MainActivity main = openMe();
        JSONObject user = post("user/info.html", TOKEN).getJSONObject("data");
        // Name and commission must equal the backend's own user data for this token.
        assertEquals(user.getString("mingcheng"), text(me(main), R.id.tv_name));
        assertEquals(user.getString("money"), text(me(main), R.id.tv_show_yongjing));
        assertEquals("2套项目", text(me(main), R.id.tv_count_xiangmu));
        assertEquals("2条项目", text(me(main), R.id.tv_count_yiming_xiangmu));

        Object[][] entries = {{R.id.rl_my_person_information, PersonInformationShowActivity.class},
                {R.id.rl_my_xiangmu, MyProjectActivity.class}, {R.id.rl_my_yongjin, MyYongJinActivity.class},
                {R.id.rl_my_xiaogongju, XiaoGongJuActivity.class}, {R.id.rl_my_share_zuanqian, ShareMoneyActivity.class},
                {R.id.rl_my_shiming_renzheng, ShiMingRenZhengActivity.class}, {R.id.rl_my_bank, MyBankActvity.class},
                {R.id.rl_my_xitong, SystemSettingActivity.class}, {R.id.rl_my_xiazai, MyDownLoadActivity.class},
                {R.id.rl_yaoqing_zhuce, NewYaoQingActivity.class}, {R.id.rl_about_us, WebViewTwoActivity.class}};
        for (Object[] entry : entries) {
            click(me(main).findViewById((Integer) entry[0]));
            // Only the started intent's component is compared, so none of these activities is
            // actually built.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void profileEditWithCroppedCameraPhotoShowsOnNextLoad() throws Exception {
        MainActivity main = openMe();
        PersonInformationActivity edit = openProfileEdit(main);

        // Opens the head-photo popup and chooses the camera; answerCamera then supplies the
        // camera's result to the editor.
        click(edit.findViewById(R.id.rl_upload_head));
        click(popup().getContentView().findViewById(R.id.tv_photo));
        answerCamera(edit);
        // The crop screen takes the done button once its "please wait" job has placed the crop frame.
        CropImageActivity crop = TestSupport.next(edit, CropImageActivity.class);
        // The crop screen shows a ProgressDialog with the library's crop__wait message while it
        // sets up. The wait ends only when that dialog exists, carries that message and has been
        // dismissed.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing()
                && crop.getString(com.soundcloud.android.crop.R.string.crop__wait).equals(
                shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        click(crop.findViewById(R.id.btn_done));
        TestSupport.await(crop::isFinishing);
        // The finished crop's result is passed back to the editor with the crop screen's own
        // intent.
        returnResult(edit, crop.getIntent(), crop);
        // The re-upload hint disappears once the editor holds the cropped photo.
        TestSupport.await(() -> edit.findViewById(R.id.tv_congxinshangchuan).getVisibility() == View.GONE);

        type(edit, R.id.et_name, "张明远");
        type(edit, R.id.et_weixin, "zmy2024");
        type(edit, R.id.et_mail, "zmy@example.com");
        click(edit.findViewById(R.id.bt_sure));
        TestSupport.await(edit::isFinishing);
        assertEquals("修改成功", toast());

        // The next load of the profile, and of the me page, shows the edit and the uploaded photo.
        click(me(main).findViewById(R.id.rl_my_person_information));
        PersonInformationShowActivity show = TestSupport.next(main, PersonInformationShowActivity.class);
        TestSupport.await(() -> text(show, R.id.tv_weixin).equals("zmy2024"));
        assertEquals("张明远", text(show, R.id.tv_name));
        assertEquals("zmy@example.com", text(show, R.id.tv_mail));
        // The stored photo path must sit under files/ as digits_digits.jpg, and downloading it
        // must return bytes.
        String photo = post("user/info.html", TOKEN).getJSONObject("data").getString("path");
        assertTrue(photo, photo.matches(HttpUrl.BASE_URL + "files/\\d+_\\d+\\.jpg"));
        assertTrue(get(photo).length > 0);
        // A freshly built me page also shows the edited name, prefixed as the backend returns it.
        MainActivity again = openMe();
        TestSupport.await(() -> text(me(again), R.id.tv_name).equals("金牌经纪人 张明远"));
    }

    @Test
    public void profileRefusesEmptyNameAndBadMail() throws Exception {
        PersonInformationActivity edit = openProfileEdit(openMe());
        // Snapshot of the stored user; comparing the JSON strings later relies on fastjson writing
        // the fields in the same order both times.
        String before = post("user/info.html", TOKEN).getJSONObject("data").toJSONString();
        type(edit, R.id.et_name, "");
        click(edit.findViewById(R.id.bt_sure));
        // An empty name is refused first; the bad mail is checked once the name is valid.
        awaitToast("请输入姓名");
        type(edit, R.id.et_name, "张明");
        type(edit, R.id.et_mail, "zhangming-at-example");
        click(edit.findViewById(R.id.bt_sure));
        awaitToast("邮箱格式不正确");
        assertFalse(edit.isFinishing());
        // Neither refused save may have changed anything the backend holds.
        assertEquals(before, post("user/info.html", TOKEN).getJSONObject("data").toJSONString());
    }

    @Test
    public void phoneChangeWithSmsCode() throws Exception {
        // Switches to the second agent so the first agent's phone, which the other tests and TOKEN
        // rely on, stays unchanged.
        TestSupport.login(RuntimeEnvironment.getApplication(), "13800000002", "123456");
        SystemSettingActivity settings = openSettings(openMe());
        click(settings.findViewById(R.id.rl_change));
        ChangePhoneBindingActivity change = TestSupport.next(settings, ChangePhoneBindingActivity.class);
        type(change, R.id.et_phone, "13800000077");
        click(change.findViewById(R.id.bt_getCode));
        awaitToast("验证码已发送");
        // After one second the 60-second countdown shows 59 and the button stays disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("剩余(59)秒", text(change, R.id.bt_getCode));
        assertFalse(change.findViewById(R.id.bt_getCode).isEnabled());

        // The code is read from the backend's sms_codes store under the key it keeps for this
        // phone.
        type(change, R.id.et_code, TestSupport.store().get("sms_codes").getString("3:13800000077"));
        click(change.findViewById(R.id.bt_sure));
        TestSupport.await(change::isFinishing);
        assertEquals("手机号已更换", toast());
        // A successful change also closes the settings screen.
        assertTrue(settings.isFinishing());
        // Logging in with the new number proves the backend moved the account to it.
        TestSupport.login(RuntimeEnvironment.getApplication(), "13800000077", "123456");
    }

    @Test
    public void phoneChangeRefusesMissingFieldsAndWrongCode() throws Exception {
        SystemSettingActivity settings = openSettings(openMe());
        click(settings.findViewById(R.id.rl_change));
        ChangePhoneBindingActivity change = TestSupport.next(settings, ChangePhoneBindingActivity.class);
        click(change.findViewById(R.id.bt_getCode));
        // The two buttons check different fields, and the code is checked only once a phone is
        // typed.
        assertEquals("请输入新手机号码", toast());
        click(change.findViewById(R.id.bt_sure));
        assertEquals("请输入手机号码", toast());
        type(change, R.id.et_phone, "13800000088");
        click(change.findViewById(R.id.bt_sure));
        assertEquals("请输入验证码", toast());

        click(change.findViewById(R.id.bt_getCode));
        awaitToast("验证码已发送");
        String code = TestSupport.store().get("sms_codes").getString("3:13800000088");
        // Picks a code certain to differ from the one sent: 111111 if the real one is 000000,
        // otherwise 000000.
        type(change, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(change.findViewById(R.id.bt_sure));
        awaitToast("验证码错误");
        assertFalse(change.isFinishing());
        // The first agent's phone is unchanged after the wrong code.
        assertEquals("13800000001", post("user/info.html", TOKEN).getJSONObject("data").getString("phone"));
    }

    @Test
    public void settingsShowVersionOpenManualInReaderAndAboutPage() throws Exception {
        SystemSettingActivity settings = openSettings(openMe());
        // The version line is built from the backend's version field with a v prefix.
        assertEquals("当前版本: v" + post("index/versions.html", "").getJSONObject("data").getString("v"),
                text(settings, R.id.tv_version));

        click(settings.findViewById(R.id.rl_user_look));
        // The manual is downloaded into TbsReaderTemp/shouce.pdf on external storage before it is
        // opened.
        File manual = openedFile(settings);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "TbsReaderTemp/shouce.pdf"), manual);
        // ISO-8859-1 maps each byte to one char, so the first four bytes can be compared with
        // %PDF.
        assertTrue(new String(Files.readAllBytes(manual.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));

        click(settings.findViewById(R.id.rl_about_us));
        WebViewTwoActivity about = TestSupport.next(settings, WebViewTwoActivity.class);
        // This fixed address is answered through the proxy set in setUp.
        assertEquals("http://www.app-host.example/index/about.html", loaded(about));
    }

    @Test
    public void feedbackWithAlbumPhotoIsStored() throws Exception {
        SystemSettingActivity settings = openSettings(openMe());
        click(settings.findViewById(R.id.rl_feed_back));
        FeedBackActivity feedback = TestSupport.next(settings, FeedBackActivity.class);

        // The gallery: a picture in the media store, its file where the store says.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "shot.jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // The insert creates only the media row; its DATA column names the file path, which the
        // test fills itself.
        Uri picked = feedback.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File picture;
        try (Cursor c = feedback.getContentResolver().query(picked, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            assertTrue(c.moveToFirst());
            picture = new File(c.getString(0));
        }
        picture.getParentFile().mkdirs();
        writePhoto(picture);
        click(feedback.findViewById(R.id.rl_status));
        click(popup().getContentView().findViewById(R.id.tv_local_photo));
        // Picking from the album must start an ACTION_PICK request; the picked URI is then
        // returned as its result.
        Intent album = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(feedback).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        android.widget.GridView grid = feedback.findViewById(R.id.my_grid1);
        // The grid holds exactly the one chosen picture.
        assertEquals(1, grid.getAdapter().getCount());

        type(feedback, R.id.et_content, "希望增加日本项目");
        // an upload that fails sends nothing and says so
        int feedbacks = TestSupport.store().list("feedbacks").size();
        // Moving aside the file the grid item points at makes the image upload fail, so the first
        // submit must store no feedback.
        File photo = new File(((GenJinVO) grid.getAdapter().getItem(0)).path);
        File aside = new File(photo.getPath() + ".aside");
        assertTrue(photo.renameTo(aside));
        click(feedback.findViewById(R.id.bt_submit));
        TestSupport.awaitToast("图片上传失败");
        assertFalse(feedback.isFinishing());
        assertEquals(feedbacks, TestSupport.store().list("feedbacks").size());
        // Restoring the file lets the second submit upload and store the feedback.
        assertTrue(aside.renameTo(photo));
        click(feedback.findViewById(R.id.bt_submit));
        TestSupport.await(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toast());
        // The newest stored feedback holds the text and one image path relative to IMAGE_BASE_URL.
        JSONObject stored = (JSONObject) TestSupport.store().list("feedbacks").get(TestSupport.store().list("feedbacks").size() - 1);
        assertEquals("希望增加日本项目", stored.getString("content"));
        assertEquals(1, stored.getJSONArray("path").size());
        assertTrue(get(HttpUrl.IMAGE_BASE_URL + stored.getJSONArray("path").getString(0)).length > 0);
    }

    @Test
    public void feedbackRefusesEmptyText() throws Exception {
        SystemSettingActivity settings = openSettings(openMe());
        click(settings.findViewById(R.id.rl_feed_back));
        FeedBackActivity feedback = TestSupport.next(settings, FeedBackActivity.class);
        int stored = TestSupport.store().list("feedbacks").size();
        // Text of spaces only counts as empty.
        type(feedback, R.id.et_content, "   ");
        click(feedback.findViewById(R.id.bt_submit));
        assertEquals("请输入内容", toast());
        // Gives any request time to reach the backend before checking that nothing was stored.
        TestSupport.settle(300);
        assertFalse(feedback.isFinishing());
        assertEquals(stored, TestSupport.store().list("feedbacks").size());
    }

    @Test
    public void myProjectsListEachKindAndOpenTheProject() throws Exception {
        // A kind with no page of its own, first: each page keeps its own title.
        JSONObject insurance = new JSONObject();
        insurance.put("id", 6);
        insurance.put("title", "保险");
        // Adds a kind at the front before the screen loads; it is removed once the pager exists.
        TestSupport.store().list("kinds").add(0, insurance);
        MainActivity main = openMe();
        click(me(main).findViewById(R.id.rl_my_xiangmu));
        MyProjectActivity projects = TestSupport.next(main, MyProjectActivity.class);
        ViewPager pager = projects.findViewById(R.id.mViewPager);
        TestSupport.await(() -> pager.getAdapter() != null);
        TestSupport.store().list("kinds").remove(insurance);
        // Still only five pages, each keeping its own title, so the added kind neither shifts nor
        // renames them.
        assertEquals(5, pager.getAdapter().getCount());
        String[] names = {"悉尼海港公寓", "伦敦学生公寓", "美国EB-5投资移民", "英国本科名校申请", "海外房产抵押贷款"};
        String[] titles = {"房产", "租赁", "移民", "留学", "贷款"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
            pager.setCurrentItem(i);
            RecyclerView list = pageList(projects, i);
            // Each page lists exactly one project, in the order of the names above.
            TestSupport.await(() -> rows(list) == 1);
            assertEquals(names[i], ((MyProjectHouse) data(list).get(0)).name);
        }
        RecyclerView loans = pageList(projects, 4);
        click(row(loans, 0));
        Intent detail = shadowOf(projects).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The loan project opens its detail with id 9 and style 2.
        assertEquals("9", detail.getStringExtra("id"));
        assertEquals(2, detail.getIntExtra("style", 0));
        pager.setCurrentItem(0);
        click(row(pageList(projects, 0), 0));
        assertEquals("1", TestSupport.next(projects, HouseDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void myDownloadsListByKindAndOpenTheFiles() throws Exception {
        MainActivity main = openMe();
        click(me(main).findViewById(R.id.rl_my_xiazai));
        MyDownLoadActivity downloads = TestSupport.next(main, MyDownLoadActivity.class);
        ViewPager pager = downloads.findViewById(R.id.mViewPager);
        TestSupport.await(() -> pager.getAdapter() != null);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("房产", pager.getAdapter().getPageTitle(0));
        RecyclerView houses = pageList(downloads, 0);
        TestSupport.await(() -> rows(houses) == 1);
        TestSupport.settle(100);
        // A row shows the project name and its attachment count.
        assertEquals("悉尼海港公寓\n2个附件\n", TestSupport.visibleText(row(houses, 0)));
        pager.setCurrentItem(2);
        RecyclerView migration = pageList(downloads, 2);
        TestSupport.await(() -> rows(migration) == 1);
        pager.setCurrentItem(1);
        RecyclerView rentals = pageList(downloads, 1);
        // The rentals page's adapter holds at least one item, but rows() counts none, so the item
        // is not a file row.
        TestSupport.await(() -> rentals.getAdapter() != null && rentals.getAdapter().getItemCount() > 0);
        assertEquals(0, rows(rentals));

        click(row(houses, 0));
        FuJianActivity files = TestSupport.next(downloads, FuJianActivity.class);
        RecyclerView list = files.findViewById(R.id.mList);
        // The first house's detail lists its two attachments.
        TestSupport.await(() -> rows(list) == 2);
        TestSupport.settle(100);
        assertTrue(TestSupport.visibleText(list).contains("悉尼海港公寓户型图"));
    }

    @Test
    public void businessCardOpensItsPageAndSavesTheImage() throws Exception {
        MainActivity main = openMe();
        click(me(main).findViewById(R.id.tv_share_mingpian));
        TestSupport.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        WebViewTwoActivity card = TestSupport.next(main, WebViewTwoActivity.class);
        // The card page is opened with type 5 and the card image's address under imgpath.
        assertEquals(5, card.getIntent().getIntExtra("type", -1));
        String image = card.getIntent().getStringExtra("imgpath");
        assertTrue(image, image.matches(HttpUrl.BASE_URL + "files/\\d+_card-u1\\.png"));
        assertEquals(image, loaded(card));
        // Drawn for this user (not one plain colour, not another user's card).
        BufferedImage drawn = ImageIO.read(new ByteArrayInputStream(get(image)));
        // The top-left and bottom-left pixels differ, so the image is not one plain colour.
        assertNotEquals(drawn.getRGB(0, 0), drawn.getRGB(0, drawn.getHeight() - 1));
        String other = post("user/mingpian.html", "token=token-agent-2").getJSONObject("data").getString("imgpath");
        // The second agent's card has different bytes, so each card is drawn for its own user.
        assertFalse(Arrays.equals(get(image), get(other)));
        click(card.findViewById(R.id.iv_share));
        awaitToast("图片已下载到相册");
        // Saved under DCIM/Camera with the same file name as the image URL, byte for byte.
        String saved = "DCIM/Camera/" + image.substring(image.lastIndexOf('/') + 1);
        assertArrayEquals(get(image), Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), saved).toPath()));
    }

    @Test
    public void invitePosterIsMadeSavedAndSharedAndInvitePageShared() throws Exception {
        MainActivity main = openMe();
        click(main.findViewById(R.id.rl_tab1));
        click(main.findViewById(R.id.linear_yaoqing_zhuce));
        NewYaoQingActivity invite = TestSupport.next(main, NewYaoQingActivity.class);
        ViewPager templates = invite.findViewById(R.id.viewpager);
        TestSupport.await(() -> templates.getAdapter() != null);
        assertEquals(3, templates.getAdapter().getCount());
        // Of three templates, the second one (index 1) is shown first.
        assertEquals(1, templates.getCurrentItem());
        click(invite.findViewById(R.id.tv_showdialog));
        assertEquals(TestSupport.store().find("docs", "poster_rule").getString("content"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_rule)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();

        // The poster of the template shown: the template with the user's name on it, saved to the album.
        click(invite.findViewById(R.id.bt_haibao));
        TestSupport.await(() -> popup() != null && popup().isShowing());
        click(popup().getContentView().findViewById(R.id.linear_down));
        awaitToast("图片已下载到相册");
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        // Exactly one file in DCIM/Camera, so the directory must hold no other file when the test
        // starts.
        assertEquals(1, saved.length);
        // The index 1 template is poster2, and the saved poster is drawn over it, so its bytes
        // differ from the template's.
        assertTrue(saved[0].getName(), saved[0].getName().endsWith("_poster-u1-poster2.png"));
        assertFalse(java.util.Arrays.equals(get(HttpUrl.BASE_URL + "files/poster2.png"), Files.readAllBytes(saved[0].toPath())));

        templates.setCurrentItem(0);
        click(invite.findViewById(R.id.bt_haibao));
        TestSupport.await(() -> popup().isShowing() && popup().getContentView().findViewById(R.id.linear_weixin) != null);
        click(popup().getContentView().findViewById(R.id.linear_weixin));
        UMShareAPI.Share share = UMShareAPI.get(invite).getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
        // After switching to index 0, the shared image is the poster made from poster1.
        assertTrue(share.image, share.image.endsWith("_poster-u1-poster1.png"));

        // The invitation page, from the poster screen and from the home page, shared as a link.
        click(invite.findViewById(R.id.iv_goweb));
        JSONObject mine = post("user/yqzc.html", TOKEN).getJSONObject("data");
        // The poster screen's link opens the backend's weburl for this agent.
        assertEquals(mine.getString("weburl"), loaded(TestSupport.next(invite, WebViewTwoActivity.class)));
        click(main.findViewById(R.id.tv_yaoqignzhuce1));
        WebViewTwoActivity page = TestSupport.next(main, WebViewTwoActivity.class);
        TestSupport.await(() -> mine.getString("weburl").equals(loaded(page)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_down_pic).getVisibility());
        click(page.findViewById(R.id.iv_share));
        click(popup().getContentView().findViewById(R.id.linear_qq));
        // The invite page loads weburl but shares shareUrl, a separate field of the same reply.
        assertEquals(mine.getString("shareUrl"), UMShareAPI.get(page).getLastShare().url);
        assertEquals(SHARE_MEDIA.QQ, UMShareAPI.get(page).getLastShare().platform);
    }

    @Test
    public void shareToEarnListsArticlesShowsRuleAndRewardsShare() throws Exception {
        MainActivity main = openMe();
        ShareMoneyActivity articles = openArticles(main);
        RecyclerView list = articles.findViewById(R.id.mList);
        TestSupport.settle(100);
        assertTrue(TestSupport.visibleText(row(list, 1)).contains("投资移民常见问题解答"));
        click(articles.findViewById(R.id.iv_show));
        assertEquals(TestSupport.store().find("docs", "share_rule").getString("content"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_rule)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();

        BigDecimal before = money();
        int shared = TestSupport.store().find("share_articles", "1").getIntValue("number");
        shareArticle(articles, 0);
        // BigDecimal.equals compares scale too, so money must keep two decimals: 100.00 + 5.00 =
        // 105.00 matches, while 105.0 would not.
        TestSupport.await(() -> money().equals(before.add(new BigDecimal("5.00"))));
        // A second share of the same article is counted but not paid again.
        shareArticle(articles, 0);
        // The article's share number rises by 2 over both shares, while money stays at the single
        // reward.
        TestSupport.await(() -> TestSupport.store().find("share_articles", "1").getIntValue("number") == shared + 2);
        assertEquals(before.add(new BigDecimal("5.00")), money());
    }

    // ---- helpers ----

    /** The main screen with the fifth tab shown, once the user is loaded into it. */
    private static MainActivity openMe() {
        // The fifth tab is the me page; the helper returns only once its commission text has
        // arrived from the backend.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_tab5));
        TestSupport.await(() -> me(main) != null && me(main).isShown() && text(me(main), R.id.tv_show_yongjing).length() > 0);
        return main;
    }

    /** The me page's view inside the tabs. */
    private static View me(MainActivity main) {
        // Null until MyFragment has been added, which lets the wait in openMe poll this safely.
        Fragment f = fragment(main, MyFragment.class);
        return f == null ? null : f.getView();
    }

    private static PersonInformationActivity openProfileEdit(MainActivity main) {
        click(me(main).findViewById(R.id.rl_my_person_information));
        PersonInformationShowActivity show = TestSupport.next(main, PersonInformationShowActivity.class);
        // Waits until the profile has loaded, then opens the editor and returns only once it holds
        // the loaded name.
        TestSupport.await(() -> show.findViewById(R.id.bt_edit).isShown() && text(show, R.id.tv_weixin).length() > 0);
        click(show.findViewById(R.id.bt_edit));
        PersonInformationActivity edit = TestSupport.next(show, PersonInformationActivity.class);
        TestSupport.await(() -> ((EditText) edit.findViewById(R.id.et_name)).getText().length() > 0);
        return edit;
    }

    private static SystemSettingActivity openSettings(MainActivity main) {
        click(me(main).findViewById(R.id.rl_my_xitong));
        return TestSupport.next(main, SystemSettingActivity.class);
    }

    private static ShareMoneyActivity openArticles(MainActivity main) {
        click(me(main).findViewById(R.id.rl_my_share_zuanqian));
        ShareMoneyActivity articles = TestSupport.next(main, ShareMoneyActivity.class);
        RecyclerView list = articles.findViewById(R.id.mList);
        // Returns only once both articles are listed.
        TestSupport.await(() -> rows(list) == 2);
        return articles;
    }

    /** Opens the article's page from its row and shares it to WeChat. */
    private static void shareArticle(ShareMoneyActivity articles, int position) {
        // A short settle before the click gives the row time to lay out.
        TestSupport.settle(100);
        click(row(articles.findViewById(R.id.mList), position));
        WebViewTwoActivity page = TestSupport.next(articles, WebViewTwoActivity.class);
        // Article pages open with type 4, and the WebView loads exactly the mUrl extra.
        assertEquals(4, page.getIntent().getIntExtra("type", -1));
        assertEquals(page.getIntent().getStringExtra("mUrl"), loaded(page));
        click(page.findViewById(R.id.iv_share));
        click(popup().getContentView().findViewById(R.id.linear_weixin));
        assertEquals(loaded(page), UMShareAPI.get(page).getLastShare().url);
    }

    private static BigDecimal money() {
        // Parses the money string from a fresh backend read for the first agent; a missing field
        // would fail here.
        return new BigDecimal(post("user/info.html", TOKEN).getJSONObject("data").getString("money"));
    }

    private static RecyclerView pageList(Activity host, int page) {
        ViewPager pager = host.findViewById(R.id.mViewPager);
        // instantiateItem returns the fragment behind that page, which may not have its view yet,
        // so the view is awaited before the list is read.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        TestSupport.await(() -> f.getView() != null);
        return f.getView().findViewById(R.id.mList);
    }
}
