/*
 * Opens each screen reached from the month view's drawer and checks it against the database, the
 * preferences or the service. The month view built in setup stays open through the whole test.
 * Results such as a changed font or a restored backup are then handed back to it, so it redraws.
 * Network screens start the inherited service, wait with await until the asynchronous load shows,
 * and then stop the service to check the offline fallback.
 */
package com.zentaria.mmyearx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.zentaria.mmyearx.AppTest;
import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.helper.Converter;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.model.Struct_Holiday;
import com.zentaria.mmyearx.persistence.MyDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest extends AppTest {

    private MonthViewActivity month;

    @Before
    public void openDecember2026() {
        // Runs the inherited showDecember2026 before the month view is built, so the view opens on
        // that setting.
        showDecember2026();
        month = Robolectric.buildActivity(MonthViewActivity.class).setup().get();
    }

    /**
     * Like the birthday tests' next, but the click on a drawer item happens here too.
     */
    private <T extends Activity> T open(int item, Class<T> type) {
        month.findViewById(item).performClick();
        Intent intent = shadowOf(month).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    @Test
    public void holidaysOfThisYearAndTheNext() {
        HolidayManagerActivity holidays = open(R.id.holidayManager_text_mm, HolidayManagerActivity.class);
        ListView list = holidays.findViewById(R.id.holiday_listview);
        MyDatabase db = new MyDatabase(app);
        // The list covers this year and the next, so its length is the sum of both years'
        // holidays.
        int expected = db.extractHolidays(2026).size() + db.extractHolidays(2027).size();
        assertEquals(expected, list.getAdapter().getCount());
        assertEquals(View.INVISIBLE, holidays.findViewById(R.id.textView_holidays_empty_en).getVisibility());
        Struct_Holiday first = db.extractHolidays(2026).get(0);
        View row = list.getAdapter().getView(0, null, list);
        // The first 2026 holiday is formatted as weekday, day, January and year.
        assertEquals(first.getWkdayEN() + ", " + first.getDayEN() + " January 2026", text(row, R.id.textView_holiday_date_en));
        assertEquals(first.getHolidayMM(), text(row, R.id.textView_holiday_name_mm));
        assertTrue(text(row, R.id.textView_holiday_date_mm).startsWith(first.getYearMM() + " " + first.getMonthMM()));
    }

    /**
     * Overload for list rows, which are views rather than activities.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aUnicodeFontIsStoredAndTheMonthRedrawsInIt() {
        DrawerLayout drawer = month.findViewById(R.id.drawer_layout);
        // Opened without animation, so the font entry is usable at once.
        drawer.openDrawer(GravityCompat.START, false);
        FontActivity fonts = open(R.id.pref_font_text_mm, FontActivity.class);
        // the tick marks the saved font
        assertNotNull(((TextView) fonts.findViewById(R.id.textView_zgySmartPro)).getCompoundDrawables()[2]);
        assertNull(((TextView) fonts.findViewById(R.id.textView_ayarOo)).getCompoundDrawables()[2]);
        // Choosing a Unicode font stores its path and sets both the isUnicode and needTypeface
        // flags.
        fonts.findViewById(R.id.layout_ayarOo).performClick();
        assertEquals("font/ayarOo.ttf", SharedPreferenceHelper.getSharedStringPref(app, "myFont", ""));
        assertTrue(SharedPreferenceHelper.getSharedBooleanPref(app, "isUnicode", false));
        assertTrue(SharedPreferenceHelper.getSharedBooleanPref(app, "needTypeface", false));
        assertEquals(Activity.RESULT_OK, shadowOf(fonts).getResultCode());

        String zawgyiHeader = ((TextView) month.findViewById(R.id.m_header_mm)).getText().toString();
        // The month view gets the font result by hand. After a second of looper time its header
        // must equal the old header converted by zg12uni51.
        shadowOf(month).receiveResult(new Intent(month, FontActivity.class), Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Converter.zg12uni51(zawgyiHeader), ((TextView) month.findViewById(R.id.m_header_mm)).getText().toString());

        FontActivity again = Robolectric.buildActivity(FontActivity.class).setup().get();
        assertNotNull(((TextView) again.findViewById(R.id.textView_ayarOo)).getCompoundDrawables()[2]);
        // This control returns RESULT_CANCELED and leaves the stored font as it was.
        again.findViewById(R.id.textView_fontEn).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertEquals("font/ayarOo.ttf", SharedPreferenceHelper.getSharedStringPref(app, "myFont", ""));
    }

    @Test
    public void creditsEndWithTheVersions() {
        SharedPreferenceHelper.setSharedIntPref(app, "mmdays_ver", 10);
        CreditsActivity credits = open(R.id.thank_text, CreditsActivity.class);
        ListView list = credits.findViewById(R.id.listview_people);
        int n = list.getAdapter().getCount();
        // The last two credit entries are the app version and then the stored mmdays_ver.
        assertTrue(((String) list.getAdapter().getItem(n - 2)).startsWith("App version: "));
        assertEquals("DB version: 10", list.getAdapter().getItem(n - 1));
    }

    @Test
    public void backupAndRestore() throws Exception {
        BackupCalendarActivity backup = open(R.id.emergency_text_mm, BackupCalendarActivity.class);
        backup.findViewById(R.id.textView_backupMM).performClick();
        Intent create = shadowOf(backup).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        File saved = new File(app.getCacheDir(), "mmyearx_backup");
        shadowOf(backup).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(saved)));
        assertEquals(app.getString(R.string.successful), text(backup, R.id.textView_status));
        // The backup is a byte-for-byte copy in size of MmYearX.db.
        assertEquals(app.getDatabasePath("MmYearX.db").length(), saved.length());

        // a backup holding a note of 20 December and a birthday
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(saved.getPath(), null, 0);
        copy.execSQL("INSERT INTO user_note VALUES (7, 2026, 11, 20, 'restored', 0, 355, 'SUN')");
        copy.execSQL("INSERT INTO birthdays VALUES (3, 'm3', 'manual', 'Aung Aung', 1990, 11, 3, 2, 337, '')");
        copy.close();
        backup.findViewById(R.id.textView_restoreMM).performClick();
        Intent openDoc = shadowOf(backup).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, openDoc.getAction());
        shadowOf(backup).receiveResult(openDoc, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(saved)));
        assertEquals(app.getString(R.string.successful), text(backup, R.id.textView_status));
        assertEquals(Activity.RESULT_OK, shadowOf(backup).getResultCode());
        // After restore the database holds the note that was added only to the backup file.
        assertEquals("restored", new MyDatabase(app).getNoteFromDatabase(7));

        Intent backupIntent = new Intent(month, BackupCalendarActivity.class);
        // Handing the backup result back to the month view makes it reload from the restored
        // database.
        shadowOf(month).receiveResult(backupIntent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GridView grid = month.findViewById(R.id.m_MyGrid);
        View cell = null;
        // Cells are built in order and only cell 21 is kept. With 1 December 2026 a Tuesday, a
        // grid whose weeks start on Sunday puts the 1st at cell 2 and the 20th at cell 21.
        for (int i = 0; i <= 21; i++) cell = grid.getAdapter().getView(i, null, grid);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.grid_item_note_indicator).getVisibility());

        // a file that is no such database
        File junk = new File(app.getCacheDir(), "junk");
        Files.write(junk.toPath(), "not a database".getBytes());
        BackupCalendarActivity again = Robolectric.buildActivity(BackupCalendarActivity.class).setup().get();
        again.findViewById(R.id.textView_restoreMM).performClick();
        Intent second = shadowOf(again).getNextStartedActivityForResult().intent;
        shadowOf(again).receiveResult(second, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(junk)));
        // A file that is not a database fails the restore with the error text followed by a line
        // break.
        assertTrue(text(again, R.id.textView_status).startsWith(app.getString(R.string.something_went_wrong) + "\n"));
    }

    @Test
    public void calendarUpdateBringsTheNextYear() throws Exception {
        startService();
        UpdateCalendarActivity update = open(R.id.calendarUpdateMgr_text_mm, UpdateCalendarActivity.class);
        // The update check runs asynchronously, so await polls until its layout appears.
        await(() -> update.findViewById(R.id.layout_updateAvailable).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.new_calendar_update_available_en), text(update, R.id.textView_updateAvailableEN));
        update.findViewById(R.id.button_update).performClick();
        // Applying the update raises mmdays_ver to 11 and END_YEAR to 2028, and adds January 2028
        // with its 31 days.
        assertEquals(11, SharedPreferenceHelper.getSharedIntPref(app, "mmdays_ver", 0));
        assertEquals(2028, GlobVar.END_YEAR);
        assertEquals(31, new MyDatabase(app).extractDaysDetails(2028, 0).size());

        UpdateCalendarActivity second = Robolectric.buildActivity(UpdateCalendarActivity.class).setup().get();
        await(() -> second.findViewById(R.id.layout_noUpdate).getVisibility() == View.VISIBLE);
        assertTrue(text(second, R.id.textView_noUpdateRequiredEN).contains("2028"));

        // January 2028 is now reachable
        MonthViewActivity later = Robolectric.buildActivity(MonthViewActivity.class).setup().get();
        // Places the view at December 2027 so that one swipe forward lands on January 2028.
        GlobVar.MONTH = 11;
        GlobVar.YEAR = 2027;
        // A down event at x 300, then an up event 50 ms later at x 100, makes a leftward swipe of
        // 200 pixels. Action codes 0 and 1 are ACTION_DOWN and ACTION_UP.
        GlobVar.SWIPE_DETECTOR.onTouch(later.findViewById(R.id.m_MyGrid), android.view.MotionEvent.obtain(0, 0, 0, 300, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GlobVar.SWIPE_DETECTOR.onTouch(later.findViewById(R.id.m_MyGrid), android.view.MotionEvent.obtain(0, 50, 1, 100, 100, 0));
        assertEquals("2028", text(later, R.id.m_yearEN));

        // With the service stopped, the update screen falls back to the no-update layout.
        service.stop();
        UpdateCalendarActivity offline = Robolectric.buildActivity(UpdateCalendarActivity.class).setup().get();
        await(() -> offline.findViewById(R.id.layout_noUpdate).getVisibility() == View.VISIBLE);
    }

    @Test
    public void emergencyFiguresAndTheirChart() throws Exception {
        startService();
        EmergencyActivity figures = open(R.id.emergencyManger_text_mm, EmergencyActivity.class);
        await(() -> !"".equals(text(figures, R.id.textView_cases_number)));
        // The same response is fetched directly so the shown figures can be compared with what the
        // service served.
        com.zentaria.mmyearx.model.CovidResponse served = com.zentaria.mmyearx.retrofit.ApiTasks.getEmergency().blockingGet();
        assertEquals(String.valueOf(served.getCovid().getTotal_cases()), text(figures, R.id.textView_cases_number));
        assertEquals(String.valueOf(served.getCovid().getTotal_tested()), text(figures, R.id.textView_specimens_tested_number));
        assertEquals(String.valueOf(served.getCovid().getTotal_recovered()), text(figures, R.id.textView_recovered_number));
        assertTrue(text(figures, R.id.textView_last_updated_EN).contains(served.getCovid().getLatest_updated()));
        LineChart chart = figures.findViewById(R.id.chart);
        // The chart starts with 14 points, and the seven and thirty controls redraw it with 7 and
        // 30.
        assertEquals(14, chart.getData().getDataSetByIndex(0).getEntryCount());
        figures.findViewById(R.id.textView_seven).performClick();
        assertEquals(7, chart.getData().getDataSetByIndex(0).getEntryCount());
        figures.findViewById(R.id.textView_thirty).performClick();
        assertEquals(30, chart.getData().getDataSetByIndex(0).getEntryCount());

        service.stop();
        EmergencyActivity offline = Robolectric.buildActivity(EmergencyActivity.class).setup().get();
        // Offline, the figures show a dash.
        await(() -> "-".equals(text(offline, R.id.textView_cases_number)));
        assertEquals("-", text(offline, R.id.textView_deaths_number));
    }
}
