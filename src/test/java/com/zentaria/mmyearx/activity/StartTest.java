package com.zentaria.mmyearx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zentaria.mmyearx.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void splashOpensTheMonthView() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertEquals(MonthViewActivity.class.getName(), next.getComponent().getClassName());
        MonthViewActivity month = Robolectric.buildActivity(MonthViewActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
