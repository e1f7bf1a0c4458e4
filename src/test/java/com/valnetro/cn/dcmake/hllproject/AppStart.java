/*
 * Starts the backend, optionally logs a user in, launches SplashActivity and waits out its
 * countdown. Both the splash and the screen it opens pass through show, which prints the visible
 * text of the window and draws its decor view into a PNG. The second capture overwrites the first,
 * so the file shows the later screen.
 */
package com.valnetro.cn.dcmake.hllproject;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valnetro.cn.dcmake.hllproject.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the backend stand-in, then the app from its launcher under
 * Robolectric. Prints the text of the screen it reaches and writes target/start.png.
 * -Dstart.user=PHONE picks the stored user (empty: logged out).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.startBackend();
        String phone = System.getProperty("start.user", "13800000001");
        if (!phone.isEmpty()) {
            // Every chosen phone logs in with the password 123456, so only accounts with that
            // password can be picked.
            TestSupport.login(RuntimeEnvironment.getApplication(), phone, "123456");
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView count = splash.findViewById(R.id.tv_count_time);
        // The first capture waits until the countdown text is visible.
        TestSupport.await(() -> count.getVisibility() == View.VISIBLE);
        show(splash);
        // Six seconds of main-looper time outlast the countdown, so the splash starts its next
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Activity.class accepts whichever screen comes next, whether the agent or the staff one.
        Activity main = TestSupport.next(splash, Activity.class);
        // Gives the next screen time to load its data before it is captured.
        TestSupport.settle(3000);
        show(main);
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        System.out.println(TestSupport.visibleText(root));
        // The bitmap takes the size of the laid-out decor view; at xxhdpi's three pixels per dp, a
        // full 360 by 720 dp window gives 1080 by 2160.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels are drawn into the bitmap because the class runs in NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and each call overwrites the file, so the
        // last screen shown remains.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }
}
