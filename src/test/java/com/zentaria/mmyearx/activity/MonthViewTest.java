package com.zentaria.mmyearx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentaria.mmyearx.AppTest;
import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MonthViewTest extends AppTest {

    private MonthViewActivity activity;
    private GridView grid;

    @Before
    public void openDecember2026() {
        SharedPreferenceHelper.setSharedIntPref(app, "last_known_month", 11);
        SharedPreferenceHelper.setSharedIntPref(app, "last_known_year", 2026);
        SharedPreferenceHelper.setSharedBooleanPref(app, "dontshowagain", true);
        activity = Robolectric.buildActivity(MonthViewActivity.class).setup().get();
        grid = activity.findViewById(R.id.m_MyGrid);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The cells of the shown month, drawn afresh. */
    private View[] cells() {
        View[] cells = new View[grid.getAdapter().getCount()];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = grid.getAdapter().getView(i, null, grid);
        }
        return cells;
    }

    private static int resourceOf(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private void swipe(float fromX, float toX) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long now = SystemClock.uptimeMillis();
        GlobVar.SWIPE_DETECTOR.onTouch(grid, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        GlobVar.SWIPE_DETECTOR.onTouch(grid, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void decemberGridShowsItsDaysMoonsAndHolidays() {
        // today is 15 December 2026 for the grid
        GlobVar.MY_CALENDAR.set(2026, 11, 15);
        activity.setMyAdapterToDate(11, 2026, "none");
        View[] cells = cells();
        assertEquals(35, cells.length);
        assertEquals("", ((TextView) cells[0].findViewById(R.id.grid_item_text)).getText().toString());
        assertEquals("", ((TextView) cells[1].findViewById(R.id.grid_item_text)).getText().toString());
        assertEquals("1", ((TextView) cells[2].findViewById(R.id.grid_item_text)).getText().toString());
        // 1 December is the 7th of the waning moon: the cell shows the day, without the phase
        String[] prefixes = app.getResources().getStringArray(R.array.la_prefix);
        String dayMM = GlobVar.DAY_DETAILS_ARRAY.get(2).getDayMM();
        assertEquals(dayMM.replace(prefixes[0], "").replace(prefixes[1], ""),
                ((TextView) cells[4].findViewById(R.id.grid_item_text2)).getText().toString());
        // full moon on the 24th, new moon on the 9th
        assertEquals(R.drawable.fullmoon, resourceOf(cells[25].findViewById(R.id.grid_item_text2_background)));
        assertEquals(R.drawable.nomoon, resourceOf(cells[10].findViewById(R.id.grid_item_text2_background)));
        assertEquals(0, resourceOf(cells[12].findViewById(R.id.grid_item_text2_background)));
        // Christmas has the red mark
        TextView christmas = cells[26].findViewById(R.id.grid_item_text);
        assertEquals(app.getColor(R.color.muji_red), ((ColorDrawable) christmas.getBackground()).getColor());
        assertNull(((TextView) cells[27].findViewById(R.id.grid_item_text)).getBackground());
        // today's cell has its own background
        assertEquals(R.drawable.muji_today, shadowOf(cells[16].findViewById(R.id.grid_item_background).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.muji_border, shadowOf(cells[17].findViewById(R.id.grid_item_background).getBackground()).getCreatedFromResId());
        // the header names the Myanmar year and months of December
        String header = text(R.id.m_header_mm);
        assertTrue(header, header.startsWith(GlobVar.DAY_DETAILS_ARRAY.get(0).getYearMM() + " " + app.getString(R.string.ku)));
        assertTrue(header, header.contains(GlobVar.DAY_DETAILS_ARRAY.get(30).getMonthMM()));
    }

    @Test
    public void swipesMoveMonthsAndStopAtTheEnds() {
        swipe(300, 100);
        assertEquals("January", text(R.id.m_monthEN));
        assertEquals("2027", text(R.id.m_yearEN));
        swipe(100, 300);
        assertEquals("December", text(R.id.m_monthEN));

        GlobVar.MONTH = 11;
        GlobVar.YEAR = 2027;
        swipe(300, 100);
        assertEquals("Sorry, This version ends at 2027.", ShadowToast.getTextOfLatestToast());
        assertEquals(11, GlobVar.MONTH);
        GlobVar.MONTH = 0;
        GlobVar.YEAR = 2025;
        swipe(100, 300);
        assertEquals("Sorry, The calendar begins with 2025!", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.m_todayDate).performClick();
        Calendar today = Calendar.getInstance();
        assertEquals(GlobVar.MONTHS_ARRAY_EN[today.get(Calendar.MONTH)], text(R.id.m_monthEN));
        assertEquals(String.valueOf(today.get(Calendar.YEAR)), text(R.id.m_yearEN));
    }

    @Test
    public void fontSizeStepsWithinItsBounds() {
        View inc = activity.findViewById(R.id.m_IncFont);
        View dec = activity.findViewById(R.id.m_DecFont);
        inc.performClick();
        assertEquals(15f, SharedPreferenceHelper.getSharedFloatPref(app, "myFontSize", 0), 0);
        for (int i = 0; i < 5; i++) inc.performClick();
        assertEquals(17f, GlobVar.MY_FONT_SIZE, 0);
        for (int i = 0; i < 9; i++) dec.performClick();
        assertEquals(11f, SharedPreferenceHelper.getSharedFloatPref(app, "myFontSize", 0), 0);
        assertEquals(11f * app.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) cells()[10].findViewById(R.id.grid_item_text)).getTextSize(), 0.01);
    }

    @Test
    public void tapOpensTheDayAndLongPressTheNote() {
        View[] cells = cells();
        cells[16].findViewById(R.id.grid_item_background).performClick();
        Intent day = shadowOf(activity).getNextStartedActivity();
        assertEquals(DayViewActivity.class.getName(), day.getComponent().getClassName());
        assertEquals(15, day.getIntExtra("day", 0));
        assertEquals(11, day.getIntExtra("month", 0));
        assertEquals(2026, day.getIntExtra("year", 0));
        cells[21].findViewById(R.id.grid_item_background).performLongClick();
        Intent note = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoteDialogActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(20, note.getIntExtra("day", 0));
        // a grey cell opens nothing
        cells[0].findViewById(R.id.grid_item_background).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
