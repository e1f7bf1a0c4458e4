package com.valnetro.cn.dcmake.hllproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnetro.cn.dcmake.hllproject.constant.Constant;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.util.NSharedPreferences;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test support: the backend stand-in in-process, the stored login, waiting for requests. */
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
    public static void login(Context context, String phone, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(HttpUrl.login_user).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("phone=" + phone + "&pwd=" + password).getBytes(StandardCharsets.UTF_8));
        JSONObject answer = JSON.parseObject(new String(readAll(c.getInputStream()), StandardCharsets.UTF_8));
        if (answer.getIntValue("state") != 1) {
            fail("login refused: " + answer);
        }
        NSharedPreferences.getInstance(context).update(Constant.UserInfo, answer.getJSONObject("data").toJSONString());
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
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
}
