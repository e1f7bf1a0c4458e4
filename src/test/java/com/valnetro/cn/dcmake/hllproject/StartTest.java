/*
 * Drives the app's start-up under Robolectric: each test stores a login taken from the backend,
 * builds the splash, and follows the activity the splash starts next. startFromSplash waits for
 * the countdown view to appear, then either clicks it or advances the main looper's clock. It
 * expects the splash to be finishing before it builds the next screen through TestSupport.next.
 * The stored login decides which main screen class must come next. The last test empties the
 * backend's "start" list, and the splash then moves on without the countdown.
 */
package com.valnetro.cn.dcmake.hllproject;

import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valnetro.cn.dcmake.hllproject.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash, then the main screen of the stored user's type, filled from the backend. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // This must run before anything reads HttpUrl, because startBackend sets the BASE_URL
        // property that the app's addresses are built from; later calls in the same JVM return at
        // once.
        TestSupport.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the splash; once its ad has come, counts down to the end, or taps skip. */
    private <T extends android.app.Activity> T startFromSplash(Class<T> main, boolean skip) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView count = splash.findViewById(R.id.tv_count_time);
        TestSupport.await(() -> count.getVisibility() == View.VISIBLE);
        assertTrue(count.getText().toString().endsWith("s 跳过"));
        if (skip) {
            TestSupport.click(count);
        } else {
            // Advances the paused looper's clock by six seconds, so the countdown's delayed tasks
            // run to their end without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        }
        assertTrue(splash.isFinishing());
        return TestSupport.next(splash, main);
    }

    @Test
    public void agentReachesHomeTabFilledFromBackend() throws Exception {
        TestSupport.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
        MainActivity main = startFromSplash(MainActivity.class, false);
        RecyclerView houses = main.findViewById(R.id.mList1);
        TextView yiming = main.findViewById(R.id.tv_yiming_count);
        TestSupport.await(() -> houses.getAdapter().getItemCount() == 2 && yiming.getText().toString().contains("2"));
        TextView money = main.findViewById(R.id.tv_yongjin_count);
        assertEquals("10500.00", money.getText().toString());
    }

    @Test
    public void staffSkipsToStaffScreen() throws Exception {
        TestSupport.login(RuntimeEnvironment.getApplication(), "13900000001", "123456");
        startFromSplash(MainActivityTwo.class, true);
    }

    @Test
    public void withoutAnAdTheSplashOpensTheMainScreen() {
        TestSupport.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
        TestSupport.store().get("start").clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.await(splash::isFinishing);
        TestSupport.next(splash, MainActivity.class);
    }
}
