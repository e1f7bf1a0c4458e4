/*
 * Exercises the wallet screens against the backend started by TestSupport, whose store the tests
 * read and seed directly. Each test logs in one of two agents, opens the main screen's me tab
 * through clickOnMePage, and follows each started activity with TestSupport.next. Helpers answer
 * the outside apps that the screens call. answerCamera writes a photo where the capture intent
 * points, and answerAlbum registers a media-store provider whose query returns a written file's
 * path. Results are checked on screen and also by posting straight to the backend's paths with the
 * agent's token.
 */
package com.valnetro.cn.dcmake.hllproject;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.bean.MyYongJin;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.ui.AddBankCardActivity;
import com.valnetro.cn.dcmake.hllproject.ui.BankCardDetailActivity;
import com.valnetro.cn.dcmake.hllproject.ui.DetectActivity;
import com.valnetro.cn.dcmake.hllproject.ui.MyBankActvity;
import com.valnetro.cn.dcmake.hllproject.ui.MyYongJinActivity;
import com.valnetro.cn.dcmake.hllproject.ui.ShiMingRenZhengActivity;
import com.valnetro.cn.dcmake.hllproject.ui.ShowFaceActivity;
import com.valnetro.cn.dcmake.hllproject.ui.TiXianActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;

import static com.valnetro.cn.dcmake.hllproject.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: commission, withdrawal, bank card, real-name verification with the face photo. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() {
        // This has to come before HttpUrl is first read, since startBackend sets the base address
        // that HttpUrl uses.
        TestSupport.startBackend();
        // Granted up front so that the app's permission checks for the photo, album and storage
        // steps pass without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Logs in, opens the main screen on the me tab and clicks the given entry. */
    private static MainActivity clickOnMePage(String phone, int entry) throws Exception {
        TestSupport.login(RuntimeEnvironment.getApplication(), phone, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_tab5));
        TextView name = main.findViewById(R.id.tv_name);
        // The entry is clicked only once tv_name is shown with text, that is, after the me tab's
        // user data has arrived.
        TestSupport.await(() -> name.isShown() && name.getText().length() > 0);
        click(main.findViewById(entry));
        return main;
    }

    /** The shown row of the list whose money reads as given. */
    private static View row(RecyclerView list, String money) {
        // This looks only at the children attached to the RecyclerView, not at adapter positions,
        // so a row scrolled off screen is not found and ends in AssertionError; when two rows show
        // the same money, the first one wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView m = list.getChildAt(i).findViewById(R.id.tv_money);
            if (m != null && money.contentEquals(m.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + money);
    }

    /** Answers the album as the gallery does: a media store entry, whose DATA column the media store answers. */
    private static void answerAlbum(Activity activity) throws Exception {
        // Takes the intent started for a result most recently, so the popup's album choice must
        // have been the last thing to start one.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(activity.getCacheDir(), "album.jpg");
        writePhoto(photo);
        // Registering under MediaStore.AUTHORITY makes every media store query in this run answer
        // with one DATA row holding the photo's path, whatever uri, projection or selection is
        // asked; insert, delete and update change nothing.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                cursor.addRow(new Object[]{photo.getAbsolutePath()});
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return "image/jpeg";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // The provider ignores the uri, so the appended id only has to form an images content uri,
        // and any such uri resolves to album.jpg.
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** Taps a photo slot of the real-name screen and the given choice of its photo-source popup. */
    private static void chooseFor(ShiMingRenZhengActivity page, int slot, int choice) {
        // The slot tap must show the popup and the choice must dismiss it; the choice's started
        // intent is then left for answerCamera or answerAlbum to answer.
        click(page.findViewById(slot));
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(choice));
        assertFalse(popup.isShowing());
    }

    /** Adds that many older 100.00 entries of that state for the first agent. */
    private static void addOlderEntries(int count, int state) {
        for (int i = 0; i < count; i++) {
            JSONObject e = new JSONObject();
            // The id comes from the store's own counter for the yongjin list rather than being
            // fixed here.
            e.put("id", TestSupport.store().nextId("yongjin"));
            e.put("user_id", "1");
            e.put("title", "佣金");
            e.put("money", "100.00");
            e.put("state", state);
            // Days run from 1 up to count, padded to two digits; for example, i = 7 gives
            // 2023-01-08 10:00.
            e.put("add_time", String.format("2023-01-%02d 10:00", i + 1));
            // Inserting at index 0 puts the entries ahead of the seeded ones, and each later entry
            // of the loop goes before the earlier ones.
            TestSupport.store().list("yongjin").add(0, e);
        }
    }

    @Test
    public void commissionShowsTotalAndPagedEntriesAndOpensWithdrawal() throws Exception {
        // Eight older, withdrawn entries: with the seed's four they fill a page and start a second.
        addOlderEntries(8, 3);
        MainActivity main = clickOnMePage("13800000001", R.id.rl_my_yongjin);
        MyYongJinActivity page = TestSupport.next(main, MyYongJinActivity.class);
        RecyclerView list = page.findViewById(R.id.mList);
        TextView total = page.findViewById(R.id.tv_total_yongjin);
        // 8 added plus the seed's 4 make 12, so the first page holds 10; scrolling to the last row
        // loads the remaining 2.
        TestSupport.await(() -> rows(list) == 10 && total.getText().length() > 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.await(() -> rows(list) == 12);

        // Each row shows its state; the total is what is not yet withdrawn.
        @SuppressWarnings("unchecked")
        List<MyYongJin> entries = ((BaseQuickAdapter<MyYongJin, ?>) list.getAdapter()).getData();
        // Sums only the entries in state 1, using BigDecimal so the money strings add exactly; for
        // example, 10000.00 and 500.00 give 10500.00, which setScale(2) prints with two decimals.
        BigDecimal open = BigDecimal.ZERO;
        for (MyYongJin e : entries) {
            open = e.state == 1 ? open.add(new BigDecimal(e.money)) : open;
        }
        assertEquals(open.setScale(2).toPlainString(), total.getText().toString());
        // Indexed by the entry's state: 1, 2 and 3 map to the three labels and 0 has none, so the
        // state must lie between 0 and 3.
        String[] label = {"", "未提现", "提现中", "已提现"};
        // at takes 0 and then 11, the first and last of the twelve rows; TestSupport.row scrolls
        // each into place so that it is bound.
        for (int at = 0; at < 12; at += 11) {
            TextView state = TestSupport.row(list, at).findViewById(R.id.tv_stutas);
            assertEquals(label[entries.get(at).state], state.getText().toString());
        }

        click(page.findViewById(R.id.tv_goto_tixian));
        TestSupport.next(page, TiXianActivity.class);
    }

    @Test
    public void withdrawPickedEntriesToTheCardAndSeeTheHistory() throws Exception {
        MainActivity main = clickOnMePage("13800000001", R.id.rl_my_yongjin);
        MyYongJinActivity yongjin = TestSupport.next(main, MyYongJinActivity.class);
        click(yongjin.findViewById(R.id.tv_goto_tixian));
        TiXianActivity tixian = TestSupport.next(yongjin, TiXianActivity.class);
        RecyclerView list = tixian.findViewById(R.id.mList);
        // Both withdrawable rows and the bound card must have loaded before any row is clicked.
        TestSupport.await(() -> rows(list) == 2 && text(tixian, R.id.tv_bank).length() > 0);
        assertEquals("中国工商银行", text(tixian, R.id.tv_bank));
        assertEquals("6222020200001234567", text(tixian, R.id.tv_number));

        // Pick 500 and 10000, change the mind on 10000: only 500 goes.
        click(row(list, "500.00"));
        click(row(list, "10000.00"));
        click(row(list, "10000.00"));
        click(tixian.findViewById(R.id.bt_tixian));
        awaitToast("提现申请已提交，共500.00元");
        // After the submission the list reloads without the withdrawn entry, and the backend's
        // count for this agent reads the 10000.00 left.
        TestSupport.await(() -> rows(list) == 1);
        row(list, "10000.00");
        assertEquals("10000.00", post(HttpUrl.my_yongjin_count, "token=token-agent-1").getJSONObject("data").getString("number"));

        // The history, on the bound card's page.
        click(main.findViewById(R.id.rl_my_bank));
        MyBankActvity bank = TestSupport.next(main, MyBankActvity.class);
        // With a card bound, the bank page finishes itself and starts the card detail screen in
        // its place.
        TestSupport.await(bank::isFinishing);
        BankCardDetailActivity detail = TestSupport.next(bank, BankCardDetailActivity.class);
        RecyclerView history = detail.findViewById(R.id.mList);
        // Three history rows are expected; settle then lets late answers and image loads land
        // before the first child is read as the 500.00 withdrawal.
        TestSupport.await(() -> rows(history) == 3 && text(detail, R.id.tv_card_number).length() > 0);
        assertEquals("中国工商银行", text(detail, R.id.tv_bank));
        TestSupport.settle(200);
        assertEquals("500.00", text(history.getChildAt(0), R.id.tv_money));

        click(detail.findViewById(R.id.bt_change_card));
        // The add-card screen also serves to change a card, and its title text shows which use it
        // has.
        assertEquals("修改银行卡", text(TestSupport.next(detail, AddBankCardActivity.class), R.id.tv_title));
    }

    @Test
    public void noCardNoWithdrawalSoAddOneThenRealNameFirst() throws Exception {
        // No card: the withdrawal screen does not open, and the backend refuses, the entry staying withdrawable.
        MainActivity main = clickOnMePage("13800000002", R.id.rl_my_yongjin);
        MyYongJinActivity yongjin = TestSupport.next(main, MyYongJinActivity.class);
        click(yongjin.findViewById(R.id.tv_goto_tixian));
        assertEquals("请您绑定银行卡", toast());
        // The toast is read without waiting, so it has to be shown within the click, and no
        // activity may be started.
        assertNull(shadowOf(yongjin).getNextStartedActivity());
        assertEquals("请先绑定银行卡", post(HttpUrl.tixian_submit, "token=token-agent-2&wallet=3").getString("message"));
        assertEquals(1, post(HttpUrl.tixian_yongjing_list, "token=token-agent-2").getJSONObject("data").getJSONArray("list").size());

        click(main.findViewById(R.id.rl_my_bank));
        MyBankActvity bank = TestSupport.next(main, MyBankActvity.class);
        awaitToast("您还没有绑定银行卡");
        assertEquals("请前往实名认证", text(bank, R.id.tv_showtext));
        click(bank.findViewById(R.id.iv_addbank));
        AddBankCardActivity add = TestSupport.next(bank, AddBankCardActivity.class);

        // Empty fields are refused one by one, in the form's order.
        click(add.findViewById(R.id.bt_sure));
        assertEquals("请输入开户人姓名", toast());
        type(add, R.id.et_name, "李华");
        click(add.findViewById(R.id.bt_sure));
        assertEquals("请输入开户行", toast());
        type(add, R.id.et_kaihuhang, "中国银行");
        click(add.findViewById(R.id.bt_sure));
        assertEquals("请输入银行卡号", toast());
        type(add, R.id.et_bank_number, "6216610100001112223");
        click(add.findViewById(R.id.bt_sure));
        awaitToast("银行卡绑定成功");
        // A successful bind finishes the add screen, so the card's state is read again by
        // reopening the bank page from main.
        assertTrue(add.isFinishing());

        // The card is kept, but waits for the real-name verification, which the page leads to.
        click(main.findViewById(R.id.rl_my_bank));
        MyBankActvity again = TestSupport.next(main, MyBankActvity.class);
        awaitToast("银行卡待审核，请先完成实名认证");
        // With a card awaiting review the add button is hidden; tapping the message text opens the
        // real-name screen and finishes the bank page.
        assertEquals(View.GONE, again.findViewById(R.id.iv_addbank).getVisibility());
        click(again.findViewById(R.id.tv_showtext));
        TestSupport.next(again, ShiMingRenZhengActivity.class);
        assertTrue(again.isFinishing());
        // The backend already keeps the number that was typed into the form.
        JSONObject card = post(HttpUrl.get_bank_information, "token=token-agent-2").getJSONObject("data");
        assertEquals("6216610100001112223", card.getString("number"));
    }

    @Test
    public void realNameWithIdPhotosAndFacePhoto() throws Exception {
        MainActivity main = clickOnMePage("13800000002", R.id.rl_my_shiming_renzheng);
        ShiMingRenZhengActivity page = TestSupport.next(main, ShiMingRenZhengActivity.class);
        // This agent's verification starts out rejected, so the photo slots and the submit button
        // stay usable.
        TestSupport.await(() -> text(page, R.id.tv_show_wenzi).startsWith("审核未通过"));
        // Rejected: the slots can be changed again.
        assertTrue(page.findViewById(R.id.rl_bottom2).isEnabled());
        assertEquals(View.VISIBLE, page.findViewById(R.id.bt_sure).getVisibility());

        // Slot 2 gets a camera photo and slot 3 an album photo; each slot's rl_yingying overlay
        // hides once its picture arrives, while slot 1, left untouched, keeps its overlay.
        chooseFor(page, R.id.rl_bottom2, R.id.tv_photo);
        answerCamera(page);
        TestSupport.await(() -> page.findViewById(R.id.rl_yingying2).getVisibility() == View.GONE);
        chooseFor(page, R.id.rl_bottom3, R.id.tv_xiangche);
        answerAlbum(page);
        TestSupport.await(() -> page.findViewById(R.id.rl_yingying3).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_yingying1).getVisibility());

        click(page.findViewById(R.id.bt_sure));
        DetectActivity detect = TestSupport.next(page, DetectActivity.class);
        // Once the camera answers, the detect screen finishes and starts ShowFaceActivity with the
        // photo.
        click(detect.findViewById(R.id.bt_take_face));
        answerCamera(detect);
        ShowFaceActivity face = TestSupport.next(detect, ShowFaceActivity.class);
        assertTrue(detect.isFinishing());

        // A retake goes back to the capture, which hands over a new photo.
        click(face.findViewById(R.id.bt_chongxin_huoqu));
        DetectActivity retake = TestSupport.next(face, DetectActivity.class);
        click(retake.findViewById(R.id.bt_take_face));
        answerCamera(retake);
        ShowFaceActivity again = TestSupport.next(retake, ShowFaceActivity.class);
        click(again.findViewById(R.id.bt_sure));
        awaitToast("提交成功,等待审核");
        assertTrue(again.isFinishing());

        // Under review now, with the kept front side and the two new photos.
        JSONObject info = post(HttpUrl.get_renzheng_information, "token=token-agent-2");
        // State 2 stands for under review here; the front-side path stays as stored, while the
        // back side and the card photo carry new paths because they were uploaded again.
        assertEquals(2, info.getIntValue("state"));
        JSONObject sent = info.getJSONObject("data").getJSONObject("newArr");
        assertEquals("/files/id-a-u2.png", sent.getString("id_a"));
        assertNotEquals("/files/id-b-u2.png", sent.getString("id_b"));
        assertNotEquals("/files/card-photo-u2.png", sent.getString("card"));
        // The submission keeps the face photo that the face screen uploaded.
        String facePhoto = TestSupport.store().first("realnames", "user_id", "2").getString("photo");
        // The stored photo path begins with a slash, which is dropped before appending it to
        // BASE_URL; the bytes served there must match the file named by ShowFaceActivity's
        // filepath extra.
        assertArrayEquals(Files.readAllBytes(new File(again.getIntent().getStringExtra("filepath")).toPath()), get(HttpUrl.BASE_URL + facePhoto.substring(1)));

        click(main.findViewById(R.id.rl_my_shiming_renzheng));
        ShiMingRenZhengActivity locked = TestSupport.next(main, ShiMingRenZhengActivity.class);
        TestSupport.await(() -> text(locked, R.id.tv_show_wenzi).equals("资料审核中，请耐心等待"));
        // While under review, the slots are disabled and the submit button is hidden.
        assertFalse(locked.findViewById(R.id.rl_bottom2).isEnabled());
        assertEquals(View.GONE, locked.findViewById(R.id.bt_sure).getVisibility());
    }

    @Test
    public void withdrawalPagesByTenRefusesNothingPickedAndVerifiedIsLocked() throws Exception {
        // Ten more entries to withdraw take the list past one page.
        addOlderEntries(10, 1);
        // Nothing picked.
        MainActivity main = clickOnMePage("13800000001", R.id.rl_my_yongjin);
        MyYongJinActivity yongjin = TestSupport.next(main, MyYongJinActivity.class);
        click(yongjin.findViewById(R.id.tv_goto_tixian));
        TiXianActivity tixian = TestSupport.next(yongjin, TiXianActivity.class);
        RecyclerView list = tixian.findViewById(R.id.mList);
        TestSupport.await(() -> rows(list) == 10 && text(tixian, R.id.tv_bank).length() > 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Waits only for more than ten rows, which shows that the second page arrived without
        // fixing its size.
        TestSupport.await(() -> rows(list) > 10);
        click(tixian.findViewById(R.id.bt_tixian));
        // With no row picked, the submission is refused by a toast at once.
        assertEquals("请选择佣金提现", toast());

        // Verified: nothing on the real-name page can be changed.
        click(main.findViewById(R.id.rl_my_shiming_renzheng));
        ShiMingRenZhengActivity verified = TestSupport.next(main, ShiMingRenZhengActivity.class);
        // The first agent is already verified, so even slot 1 is disabled, its overlay is gone and
        // the submit button is hidden.
        TestSupport.await(() -> text(verified, R.id.tv_show_wenzi).equals("您已通过实名认证"));
        assertFalse(verified.findViewById(R.id.rl_bottom1).isEnabled());
        assertEquals(View.GONE, verified.findViewById(R.id.rl_yingying1).getVisibility());
        assertEquals(View.GONE, verified.findViewById(R.id.bt_sure).getVisibility());
    }
}
