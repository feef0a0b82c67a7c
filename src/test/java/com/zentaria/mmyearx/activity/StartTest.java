/*
 * Checks the splash screen's version check against versions held in the shared test service, which
 * is started before each test. runSplash pumps the main looper until the splash either starts the
 * month view or shows an alert. The tests cover four outcomes: straight through when the versions
 * match, a prompt that can be dismissed for a newer minor version, a store link on update, and a
 * dialog with no way on when the update is forced.
 */
package com.zentaria.mmyearx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.zentaria.mmyearx.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Before
    public void start() throws Exception {
        startService();
    }

    /** Runs the splash until it starts the month view or shows a dialog. */
    private Intent runSplash(WelcomeActivity welcome) throws Exception {
        return runSplash(welcome, true);
    }

    private Intent runSplash(WelcomeActivity welcome, boolean stopAtDialog) throws Exception {
        // Runs at most 200 rounds, about 4 seconds of real time and 20 seconds of looper time,
        // before giving up with null.
        for (int i = 0; i < 200; i++) {
            // The real sleep gives threads other than the main one time to run. idleFor advances
            // the main looper's clock and runs its scheduled work.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Drains every intent started so far and skips any without a component. It returns the
            // first intent aimed at a class whose name contains MonthView.
            for (Intent started; (started = shadowOf(welcome).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null && started.getComponent().getClassName().contains("MonthView")) {
                    return started;
                }
            }
            // Only the latest dialog is checked, and it stays the latest one even after it is
            // dismissed.
            if (stopAtDialog && ShadowAlertDialog.getLatestAlertDialog() != null) {
                return null;
            }
        }
        return null;
    }

    @Test
    public void sameVersionGoesStraightToTheMonthView() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = runSplash(welcome);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(MonthViewActivity.class.getName(), next.getComponent().getClassName());
        // Building the month view from that intent shows the intent carries what the activity
        // needs to start.
        Robolectric.buildActivity(MonthViewActivity.class, next).setup();
    }

    @Test
    public void newerVersionAsksAndLaterGoesOn() throws Exception {
        service.appVersion.put("minor", 1);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(runSplash(welcome));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After Later, the earlier dialog is still the latest one, so stopping at a dialog would
        // return null at once. This call waits only for the month view.
        Intent next = runSplash(welcome, false);
        assertEquals(MonthViewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void updateOpensTheStore() throws Exception {
        service.appVersion.put("minor", 1);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        runSplash(welcome);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent opens the market page for the app's package id.
        assertEquals("market://details?id=com.zentaria.mmyearx", store.getDataString());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void forcedUpdateOffersNoWayOn() throws Exception {
        service.appVersion.put("minor", 1);
        service.appVersion.put("force_update", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        runSplash(welcome);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // When the update is forced, the Later button is present but not shown.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        assertEquals("Update required", shadowOf(dialog).getTitle().toString());
    }
}
