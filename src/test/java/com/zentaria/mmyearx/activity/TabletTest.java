/*
 * Runs the start-up path on a large screen, then checks the tablet month view that the splash
 * chooses there. The Config qualifiers give an 800 dp smallest width. Stored preferences fix the
 * shown month to December 2026 and stop extra screens from starting. One note is written first so
 * the side notes list has a row. The test then checks the grid size, where the weekday labels and
 * the notes panel sit, the note row's click, the drawer items, and the toast for a failed share.
 */
package com.zentaria.mmyearx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.mmyearx.AppTest;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.persistence.MyDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w800dp-h1280dp")
public class TabletTest extends AppTest {

    @Test
    public void tabletStartsOnItsMonthViewWithTheMonthsNotes() throws Exception {
        startService();
        new MyDatabase(app).insertUserNote(2026, 11, 20, "Tom's party", 1, 355, "SUN");
        // Month 11 is December, since months here count from zero.
        SharedPreferenceHelper.setSharedIntPref(app, "last_known_month", 11);
        SharedPreferenceHelper.setSharedIntPref(app, "last_known_year", 2026);
        SharedPreferenceHelper.setSharedBooleanPref(app, "dontshowagain", true);
        // today's pull is done, so no announcement screen starts on its own
        SharedPreferenceHelper.setSharedIntPref(app, "hasPulledFlag", java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH));

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = null;
        // Uses the same polling as the phone start test: real sleeps plus looper time for up to
        // 200 rounds, until an intent for a MonthView class appears.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent started; (started = shadowOf(welcome).getNextStartedActivity()) != null; ) {
                if (started.getComponent().getClassName().contains("MonthView")) next = started;
            }
        }
        assertEquals(MonthView_TabletActivity.class.getName(), next.getComponent().getClassName());
        MonthView_TabletActivity tablet = Robolectric.buildActivity(MonthView_TabletActivity.class, next).setup().get();

        GridView grid = tablet.findViewById(R.id.m_MyGrid);
        // December 2026 starts on a Tuesday, so 2 leading cells plus 31 days make 33. That is
        // filled out to five whole weeks of 7, giving 35 cells.
        assertEquals(35, grid.getAdapter().getCount());
        // the weekday labels stand over the grid's seven columns, and the notes panel below the month
        shadowOf(Looper.getMainLooper()).idle();
        int[] labels = {R.id.m_sunEN, R.id.m_monEN, R.id.m_tueEN, R.id.m_wedEN, R.id.m_thuEN, R.id.m_friEN, R.id.m_satEN};
        for (int i = 0; i < 7; i++) {
            // Label i should start i sevenths of the way across the grid, using integer division,
            // within 7 px. For example, on a 700 px grid the Wednesday label sits near 3 * 700 / 7
            // = 300.
            assertEquals(i * grid.getWidth() / 7, tablet.findViewById(labels[i]).getLeft(), 7);
        }
        int[] panel = new int[2];
        int[] month = new int[2];
        tablet.findViewById(R.id.layout_plans).getLocationInWindow(panel);
        tablet.findViewById(R.id.m_tail_buttons).getLocationInWindow(month);
        // In window coordinates, the top of the panel must be at or below the bottom edge of the
        // tail buttons.
        assertTrue(panel[1] >= month[1] + tablet.findViewById(R.id.m_tail_buttons).getHeight());
        assertEquals("December", ((TextView) tablet.findViewById(R.id.m_monthEN)).getText().toString());

        ListView notes = tablet.findViewById(R.id.listview_plans);
        assertEquals(1, notes.getAdapter().getCount());
        View row = notes.getAdapter().getView(0, null, notes);
        assertEquals("Tom's party", ((TextView) row.findViewById(R.id.textView_noteTxt)).getText().toString());
        notes.performItemClick(row, 0, 0);
        Intent open = shadowOf(tablet).getNextStartedActivity();
        assertEquals(NoteDialogActivity.class.getName(), open.getComponent().getClassName());
        // The intent names the note's day, so the dialog opens on the 20th.
        assertEquals(20, open.getIntExtra("day", 0));

        // the drawer's handlers work as on the phone
        int[] items = {R.id.holidayManager_text_mm, R.id.birthdayMgr_text_mm, R.id.emergency_text_mm, R.id.m_IncFont};
        // A null entry means the item starts no screen. The font item only changes the stored
        // size, which is checked just after the loop.
        Class<?>[] screens = {HolidayManagerActivity.class, BirthdayManagerActivity.class, BackupCalendarActivity.class, null};
        for (int i = 0; i < items.length; i++) {
            tablet.findViewById(items[i]).performClick();
            Intent started = shadowOf(tablet).getNextStartedActivity();
            // Each click is checked before the next one, so an intent started by one item is never
            // read for another.
            assertEquals(screens[i] == null ? null : screens[i].getName(), started == null ? null : started.getComponent().getClassName());
        }
        // After one font click, the stored myFontSize is exactly 15.
        assertEquals(15f, SharedPreferenceHelper.getSharedFloatPref(app, "myFontSize", 0), 0);

        // a gallery that can't store the shared picture is reported
        galleryRefusesNextPicture(tablet);
        tablet.findViewById(R.id.button_share).performClick();
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }
}
