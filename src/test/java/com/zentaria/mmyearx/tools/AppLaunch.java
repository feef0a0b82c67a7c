/*
 * Walks the app from its first screen to the month screen with Robolectric drawing real pixels. It
 * optionally switches to tablet qualifiers, then builds WelcomeActivity. It polls until that
 * screen asks to start an activity whose class name contains MonthView, builds that one from the
 * same intent and snapshots it before and after closing the drawer. save renders the whole window
 * at display size into a PNG.
 */
package com.zentaria.mmyearx.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zentaria.mmyearx.AppTest;
import com.zentaria.mmyearx.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test (surefire skips it by name): the launch that RunApp starts. It starts the
 * calendar-service stand-in, then WelcomeActivity, follows the app to its month view and saves a PNG
 * of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch extends AppTest {

    @Test
    public void run() throws Exception {
        // Set by -Dmmyearx.tablet=true; the qualifiers are set before the first activity is built
        // so that every screen uses them.
        if (Boolean.getBoolean("mmyearx.tablet")) {
            RuntimeEnvironment.setQualifiers("sw800dp-w800dp-h1280dp");
        }
        startService();
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        save(screen, "1_welcome");
        Intent next = null;
        // Up to 200 rounds, each a 25 ms real sleep that gives other threads time to reply, then
        // 100 ms of main-looper time that runs what they posted.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Drains every start queued so far and keeps the one whose class name contains
            // MonthView.
            for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
                if (started.getComponent().getClassName().contains("MonthView")) {
                    next = started;
                }
            }
        }
        // The screen class is known only from the intent, so it is loaded by name.
        Class<? extends Activity> monthView = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        screen = Robolectric.buildActivity(monthView, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        save(screen, "2_" + monthView.getSimpleName());
        // the first launch opens the drawer
        ((androidx.drawerlayout.widget.DrawerLayout) screen.findViewById(com.zentaria.mmyearx.R.id.drawer_layout))
                .closeDrawer(androidx.core.view.GravityCompat.START, false);
        // Lets the closed drawer settle before the third snapshot.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        save(screen, "3_" + monthView.getSimpleName() + "_grid");
        System.out.println("reached " + monthView.getSimpleName());
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        // The decor view is measured exactly to the display size and laid out at the origin before
        // drawing, so the bitmap covers the whole screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("saved " + out);
    }
}
