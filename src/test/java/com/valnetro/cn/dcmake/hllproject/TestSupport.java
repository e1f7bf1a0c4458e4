package com.valnetro.cn.dcmake.hllproject;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnetro.cn.dcmake.hllproject.constant.Constant;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.ui.TestX5WebViewActivityAA;
import com.valnetro.cn.dcmake.hllproject.ui.WebViewTwoActivity;
import com.valnetro.cn.dcmake.hllproject.util.NSharedPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test support: the backend stand-in in-process, the stored login, waiting for requests, the steps the tests share. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in once per JVM (surefire forks a JVM per test class) and points the
     * app at it, before HttpUrl is first read.
     */
    public static synchronized void startBackend() {
        if (System.getProperty("BASE_URL") != null) {
            return;
        }
        try {
            server = StubServer.start(0);
            System.setProperty("BASE_URL", server.baseUrl());
            System.setProperty("IMAGE_BASE_URL", server.baseUrl().substring(0, server.baseUrl().length() - 1));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static StubServer server;

    /** The backend stand-in's data, to read what it keeps (e.g. an SMS code it only logs) or to set it up. */
    public static stub.server.Store store() {
        return server.store;
    }

    /** Runs the main looper and lets the app's background requests finish until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not met in time");
    }

    /** Runs the main looper while the app's requests and image loads come back, for the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Logs in through the backend's login path and stores the answered user, as LoginActivity does. */
    public static void login(Context context, String phone, String password) {
        JSONObject answer = post(HttpUrl.login_user, "phone=" + phone + "&pwd=" + password);
        if (answer.getIntValue("state") != 1) {
            fail("login refused: " + answer);
        }
        NSharedPreferences.getInstance(context).update(Constant.UserInfo, answer.getJSONObject("data").toJSONString());
    }

    /** The backend's parsed answer to a form post to the path (below BASE_URL) or full address. */
    public static JSONObject post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(new URL(HttpUrl.BASE_URL), path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            return JSON.parseObject(new String(read(c.getInputStream()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes the address serves. */
    public static byte[] get(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    private static byte[] read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !cls.isAssignableFrom(classOf(intent))) {
            fail("expected " + cls.getSimpleName() + " to be started, got " + intent);
        }
        return (T) Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of every shown TextView below the view, one per line. */
    public static String visibleText(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                sb.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** Taps the view, which must take the tap (a check box toggles itself), then runs the main looper (ButterKnife's click debounce is lifted by a posted task). */
    public static void click(View view) {
        assertTrue(view.performClick() || view instanceof CompoundButton);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the activity's EditText with that id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the activity's TextView with that id. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the TextView with that id below root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The latest toast's text ("null" if none). */
    public static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Waits until the latest toast reads as given. */
    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the positive button of the alert dialog shown last. */
    public static void confirm() {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The pop-up window shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The address that the web page screen's web view loaded last. */
    public static String loaded(WebViewTwoActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The row at that position of the list, scrolled to, laid out and bound. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The entries that the list's BaseQuickAdapter holds (without header and footer). */
    public static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** How many entries the list's BaseQuickAdapter holds; -1 before the list has an adapter. */
    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : data(list).size();
    }

    /** The tab at that position of the activity's tab strip (xTablayout). */
    public static View tab(Activity activity, int position) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.xTablayout)).getChildAt(0)).getChildAt(position);
    }

    /** The first fragment of that class in the activity, searched depth first through child fragments; or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        return fragment(activity, cls, f -> true);
    }

    /** The first fragment of that class that the condition takes, searched as above; or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls, Predicate<? super T> which) {
        return find(activity.getSupportFragmentManager().getFragments(), cls, which);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> cls, Predicate<? super T> which) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f) && which.test(cls.cast(f))) {
                return cls.cast(f);
            }
            T child = f.getHost() == null ? null : find(f.getChildFragmentManager().getFragments(), cls, which);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The view of the first fragment of that class in the activity, once it is there. */
    public static View fragmentView(FragmentActivity activity, Class<? extends Fragment> cls) {
        Fragment[] found = new Fragment[1];
        await(() -> (found[0] = fragment(activity, cls)) != null && found[0].getView() != null);
        return found[0].getView();
    }

    /** Hands the finished activity's result back to the caller that started it with that request. */
    public static void returnResult(Activity caller, Intent request, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Writes a 640x480 JPEG picture to the file. */
    public static void writePhoto(File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Answers the camera that the activity started last as the camera app does: the photo goes where EXTRA_OUTPUT
     * names, a file under the "external" root of the app's file provider (written straight to that file: the
     * stream a content resolver gives cannot be closed under this JVM's module rules).
     */
    public static void answerCamera(Activity activity) throws Exception {
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("external", output.getPathSegments().get(0));
        writePhoto(new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external".length())));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** On the upload screen: chooses a file of that name and content, as the system's file picker hands it back. */
    public static void chooseFile(Activity upload, String name, byte[] bytes) throws Exception {
        click(upload.findViewById(R.id.rl_choose_file));
        Intent pick = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(picked.toPath(), bytes);
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /** Waits for the document reader that the activity opens once it has a file, and returns the file handed to it. */
    public static File openedFile(Activity from) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return new File(next(from, TestX5WebViewActivityAA.class).getIntent().getStringExtra("filepath"));
    }
}
