/*
 * Drives the account screens under Robolectric against the backend that TestSupport starts before
 * each test, and checks toasts, the stored current user and which activity is started next. Tests
 * build MainActivity or MainActivityTwo, reach a screen by taps, and follow started intents with
 * TestSupport.next. The staff-password and version tests put back the backend records they change
 * in finally blocks. The helpers find a showing alert dialog by its title or message, and find a
 * view only when it and all of its parents are visible.
 */
package com.valnetro.cn.dcmake.hllproject;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valnetro.cn.dcmake.hllproject.constant.Constant;
import com.valnetro.cn.dcmake.hllproject.login.ChangePassWordActivity;
import com.valnetro.cn.dcmake.hllproject.login.ForgetPasswordActivity;
import com.valnetro.cn.dcmake.hllproject.login.LoginActivity;
import com.valnetro.cn.dcmake.hllproject.login.RegisterActivity;
import com.valnetro.cn.dcmake.hllproject.service.PushService;
import com.valnetro.cn.dcmake.hllproject.ui.SplashActivity;
import com.valnetro.cn.dcmake.hllproject.ui.SystemSettingActivity;
import com.valnetro.cn.dcmake.hllproject.ui.WebViewTwoActivity;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.NSharedPreferences;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.valnetro.cn.dcmake.hllproject.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account: log in, register, forgot and change password, log out, version check, push registration. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The Robolectric application, used to grant permissions and to read the stored current user.
     */
    private Application app;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        // Storage writing is granted for every test, so screens that check this permission find it
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void agentLogsInFromMeTab() {
        // setup() runs create, start and resume, so the tab views exist before they are clicked.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        LoginActivity login = openLogin(main, R.id.rl_tab5);
        // Stops the main screen while the login screen is in front, so the restart below brings it
        // back the way returning from login would.
        controller.pause().stop();
        fillLogin(login, "13800000001", "123456");
        // The toast and the stored token are checked only after the login screen is finishing.
        TestSupport.await(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals("token-agent-1", MyUtils.getCurrentUser(app).getToken());
        // The me tab is inspected only after the main screen has resumed again.
        controller.restart().start().resume();
        // The me tab now shows the user's page instead of asking for a login.
        assertNull(shown(main, R.id.bt_login));
        // The name arrives later than the layout change, so it is awaited instead of read once.
        TestSupport.await(() -> "金牌经纪人 张明".equals(((TextView) shown(main, R.id.tv_name)).getText().toString()));
    }

    @Test
    public void staffLoginOpensStaffScreen() {
        // Tab three also asks for a login while logged out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = openLogin(main, R.id.rl_tab3);
        fillLogin(login, "13900000001", "123456");
        TestSupport.await(login::isFinishing);
        // Type 2 marks the staff account; the staff login then opens MainActivityTwo and finishes
        // the agent main screen.
        assertEquals(2, MyUtils.getCurrentUser(app).type);
        TestSupport.next(login, MainActivityTwo.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginRefusesMissingFieldsAndWrongPassword() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = openLogin(main, R.id.rl_tab4);
        // With the agreement box unticked, the first refusal is about the agreement, before any
        // field is looked at.
        click(login.findViewById(R.id.bt_login));
        assertEquals("请阅读用户协议", toast());
        click(login.findViewById(R.id.check));
        click(login.findViewById(R.id.bt_login));
        // The remaining refusals come in order: phone, then password, then the two answers from
        // the server.
        assertEquals("请输入手机号码", toast());
        type(login, R.id.edit_phone, "13800000001");
        click(login.findViewById(R.id.bt_login));
        assertEquals("请输入密码", toast());
        type(login, R.id.edit_passcode, "654321");
        click(login.findViewById(R.id.bt_login));
        // A wrong password is reported by the server, so the toast is awaited rather than read at
        // once.
        awaitToast("密码错误");
        // Only the phone changes and the wrong password is kept, yet the unknown-phone message is
        // the one expected.
        type(login, R.id.edit_phone, "13711112222");
        click(login.findViewById(R.id.bt_login));
        awaitToast("该手机号未注册");
        assertFalse(login.isFinishing());
        // Nothing was stored, so checkLogin stays false.
        assertFalse(MyUtils.checkLogin(app));
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_tab5));
        // The register button is shown on the logged-out me tab.
        click(shown(main, R.id.bt_register));
        RegisterActivity register = TestSupport.next(main, RegisterActivity.class);
        type(register, R.id.edit_phone, "13700000007");
        Button getCode = register.findViewById(R.id.bt_getCode);
        click(getCode);
        awaitToast("验证码已发送");
        // One second of main-looper time moves the countdown to 59 and keeps the button disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("剩余(59)秒", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        // The other 59 seconds end the countdown, which restores the label and enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // The sent code is read from the backend's sms_codes store under "1:" plus the phone; the
        // password reset below uses "2:".
        type(register, R.id.edit_yanzheng, TestSupport.store().get("sms_codes").getString("1:13700000007"));
        type(register, R.id.edit_passcode, "abc123");
        click(register.findViewById(R.id.check));
        click(register.findViewById(R.id.bt_register));
        TestSupport.await(register::isFinishing);
        assertEquals("注册成功，请登录", toast());
        // Confirms that the backend accepts a login with the new account and password.
        TestSupport.login(app, "13700000007", "abc123");

        // The legal terms link opens the page that the home tab stored.
        TestSupport.await(() -> !NSharedPreferences.getInstance(app).get(Constant.FALV_SHENGMING, "").isEmpty());
        click(register.findViewById(R.id.tv_falv));
        WebViewTwoActivity web = TestSupport.next(register, WebViewTwoActivity.class);
        // The web screen receives the URL as its mUrl extra.
        assertEquals(NSharedPreferences.getInstance(app).get(Constant.FALV_SHENGMING, ""), web.getIntent().getStringExtra("mUrl"));
    }

    @Test
    public void registerRefusesMissingFieldsKnownPhoneAndWrongCode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = openLogin(main, R.id.rl_tab5);
        click(login.findViewById(R.id.ll_gotoRegister));
        // Going to registration finishes the login screen.
        assertTrue(login.isFinishing());
        RegisterActivity register = TestSupport.next(login, RegisterActivity.class);
        // On an empty form the legal-statement box is checked first.
        click(register.findViewById(R.id.bt_register));
        assertEquals("请阅读法律声明", toast());
        click(register.findViewById(R.id.check));
        type(register, R.id.edit_phone, "13800000001");
        type(register, R.id.edit_passcode, "abc123");
        // With a phone and a password but no code, the code is demanded without a server call,
        // since the toast is read at once.
        click(register.findViewById(R.id.bt_register));
        assertEquals("请输入验证码", toast());
        click(register.findViewById(R.id.bt_getCode));
        // Asking for a code for a phone that is already registered is refused by the server.
        awaitToast("该手机号已被注册");
        type(register, R.id.edit_phone, "13700000008");
        // No code was requested for this phone, so the server rejects the typed one.
        type(register, R.id.edit_yanzheng, "123456");
        click(register.findViewById(R.id.bt_register));
        awaitToast("验证码错误");
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgottenPasswordResetWithSmsCode() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = openLogin(main, R.id.rl_tab5);
        click(login.findViewById(R.id.tv_forgetPass));
        ForgetPasswordActivity forget = TestSupport.next(login, ForgetPasswordActivity.class);
        type(forget, R.id.edit_phone, "13800000002");
        click(forget.findViewById(R.id.bt_getCode));
        awaitToast("验证码已发送");
        // The reset code sits under "2:" plus the phone in the same store.
        type(forget, R.id.edit_yanzheng, TestSupport.store().get("sms_codes").getString("2:13800000002"));
        type(forget, R.id.edit_passcode, "xyz789");
        click(forget.findViewById(R.id.bt_sure_update));
        TestSupport.await(forget::isFinishing);
        assertEquals("密码已重置，请登录", toast());
        // Logging in with the new password proves the reset reached the backend.
        TestSupport.login(app, "13800000002", "xyz789");
    }

    @Test
    public void staffChangesPassword() throws Exception {
        ChangePassWordActivity change = openChangePassword();
        type(change, R.id.et_old_passcode, "123456");
        type(change, R.id.et_new_pass, "new321");
        type(change, R.id.edit_sure_new_pass, "new321");
        click(change.findViewById(R.id.bt_submit));
        TestSupport.await(change::isFinishing);
        assertEquals("密码修改成功", toast());
        // The finally block puts the staff record's password back to 123456 even if this login
        // fails, because other tests log in with it.
        try {
            TestSupport.login(app, "13900000001", "new321");
        } finally {
            staffUser().put("password", "123456");
        }
    }

    @Test
    public void changePasswordRefusesMismatchAndWrongOldPassword() throws Exception {
        ChangePassWordActivity change = openChangePassword();
        // An empty form fails first on the old password.
        click(change.findViewById(R.id.bt_submit));
        assertEquals("请输入旧密码", toast());
        type(change, R.id.et_old_passcode, "111111");
        type(change, R.id.et_new_pass, "new321");
        type(change, R.id.edit_sure_new_pass, "new322");
        click(change.findViewById(R.id.bt_submit));
        // The mismatch of the two new passwords is reported at once, with no server answer
        // awaited.
        assertEquals("两次输入的新密码不一致", toast());
        type(change, R.id.edit_sure_new_pass, "new321");
        click(change.findViewById(R.id.bt_submit));
        // A wrong old password is refused by the server, so that toast is awaited.
        awaitToast("旧密码错误");
        assertFalse(change.isFinishing());
        // The staff record on the backend still holds the old password.
        assertEquals("123456", staffUser().getString("password"));
    }

    @Test
    public void agentLogsOutFromSettings() throws Exception {
        // The user is logged in before the main screen is built, so the me tab opens without a
        // login button.
        TestSupport.login(app, "13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rl_tab5));
        assertNull(shown(main, R.id.bt_login));
        click(shown(main, R.id.rl_my_xitong));
        SystemSettingActivity settings = TestSupport.next(main, SystemSettingActivity.class);
        click(settings.findViewById(R.id.bt_login_out));
        // The positive button of the logout dialog confirms the logout.
        click(dialog("确定要退出登录吗?").getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(settings.isFinishing());
        // Logging out leaves the stored user with an empty token.
        assertEquals("", MyUtils.getCurrentUser(app).getToken());
        // The main screen behind the settings reverts to asking for a login.
        assertNotNull(shown(main, R.id.bt_login));
    }

    @Test
    public void staffLogsOutFromMeTab() throws Exception {
        TestSupport.login(app, "13900000001", "123456");
        MainActivityTwo two = Robolectric.buildActivity(MainActivityTwo.class).setup().get();
        click(two.findViewById(R.id.rl_tab3));
        click(shown(two, R.id.iv_login_out));
        click(dialog("确定要退出登录吗?").getButton(AlertDialog.BUTTON_POSITIVE));
        // A staff logout finishes MainActivityTwo and starts the splash screen.
        assertTrue(two.isFinishing());
        assertEquals("", MyUtils.getCurrentUser(app).getToken());
        // The splash then opens the agent screen, whose tabs ask for a login.
        SplashActivity splash = TestSupport.next(two, SplashActivity.class);
        // The countdown view becomes visible only once the splash starts counting.
        TestSupport.await(() -> splash.findViewById(R.id.tv_count_time).getVisibility() == View.VISIBLE);
        // Six seconds of main-looper time outlast the countdown, so the splash starts the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        MainActivity main = TestSupport.next(splash, MainActivity.class);
        click(main.findViewById(R.id.rl_tab3));
        assertNotNull(shown(main, R.id.bt_login));
    }

    @Test
    public void newerVersionIsOffered() {
        // Keeps the backend's version value so the finally block can put it back.
        String installed = TestSupport.store().get("version").getString("v");
        // A version of 9.9 on the backend makes both main screens offer an update.
        TestSupport.store().get("version").put("v", "9.9");
        try {
            for (Class<? extends Activity> cls : new Class[]{MainActivity.class, MainActivityTwo.class}) {
                Activity main = Robolectric.buildActivity(cls).setup().get();
                // The update dialog follows the version answer, so it is awaited.
                TestSupport.await(() -> dialog("发现新版本！") != null);
                click(dialog("发现新版本！").getButton(AlertDialog.BUTTON_POSITIVE));
                Intent open = shadowOf(main).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, open.getAction());
                // Accepting the update opens a VIEW intent whose URL ends in the apk path under
                // /files/.
                assertTrue(open.getDataString(), open.getDataString().endsWith("/files/app-1.0.apk"));
                // Clears Robolectric's record of shown dialogs before the next screen is checked.
                ShadowDialog.reset();
            }
        } finally {
            TestSupport.store().get("version").put("v", installed);
        }
    }

    @Test
    public void pushIdIsRegisteredAndServiceStarts() throws Exception {
        TestSupport.login(app, "13800000001", "123456");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The JPush registration id that the app under test reports.
        String id = JPushInterface.getRegistrationID(app);
        // The main screen sends this id to the backend, which stores it on the users record with
        // id 1.
        TestSupport.await(() -> id.equals(TestSupport.store().find("users", "1").getString("registration_id")));
        // Starting the main screen while logged in also starts PushService.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), service.getComponent().getClassName());
    }

    // --- helpers ---

    private LoginActivity openLogin(MainActivity main, int tab) {
        // Clicks the tab first, then the login button that the tab shows while logged out.
        click(main.findViewById(tab));
        click(shown(main, R.id.bt_login));
        return TestSupport.next(main, LoginActivity.class);
    }

    private void fillLogin(LoginActivity login, String phone, String password) {
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_passcode, password);
        click(login.findViewById(R.id.check));
        click(login.findViewById(R.id.bt_login));
    }

    private ChangePassWordActivity openChangePassword() throws Exception {
        // The staff login comes first, so tab three of MainActivityTwo shows the change-password
        // row.
        TestSupport.login(app, "13900000001", "123456");
        MainActivityTwo two = Robolectric.buildActivity(MainActivityTwo.class).setup().get();
        click(two.findViewById(R.id.rl_tab3));
        click(shown(two, R.id.rl_change_pass));
        return TestSupport.next(two, ChangePassWordActivity.class);
    }

    private static com.alibaba.fastjson.JSONObject staffUser() {
        // The staff account's backend record, users id 3, whose password the tests read and reset.
        return TestSupport.store().find("users", "3");
    }

    /** The shown alert dialog with this title or message, or null. */
    private static AlertDialog dialog(String text) {
        // Walks every dialog Robolectric recorded and skips non-alert dialogs and dismissed ones.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                AlertDialog alert = (AlertDialog) d;
                // String.valueOf turns a missing title or message into "null", so a dialog without
                // one matches only the text "null".
                if (text.equals(String.valueOf(shadowOf(alert).getTitle())) || text.equals(String.valueOf(shadowOf(alert).getMessage()))) {
                    return alert;
                }
            }
        }
        return null;
    }

    /** The view with this id that the user can see (every parent shown), or null. */
    private static View shown(Activity activity, int id) {
        // The search starts from the window's decor view, which covers the whole screen.
        return shown(activity.getWindow().getDecorView(), id);
    }

    private static View shown(View view, int id) {
        // A view that is hidden or gone hides its whole subtree, so the search does not go below
        // it.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The search is depth first, checking a parent before its children, and the first visible
        // match wins.
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
