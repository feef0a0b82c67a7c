/*
 * Exercises the month view with Robolectric. It covers the grid of day cells with its marks for
 * notes, birthdays, moons, holidays, today and searched days, the swipes that change month within
 * the supported years, the two search dialogs, font size, background picture, sharing, drawer
 * items and the rate dialog. Before each test showDecember2026 runs and a fresh activity is built,
 * and most tests read its grid through the activity and grid fields. Month numbers are zero-based
 * throughout, so 11 is December and 0 is January. In December 2026 day d sits at cell d + 1,
 * because the two cells before the 1st are blank.
 */
package com.zentaria.mmyearx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MonthViewTest extends AppTest {

    /**
     * Tests that build another activity replace this field and grid together, because the text,
     * cells and swipe helpers read these fields.
     */
    private MonthViewActivity activity;
    private GridView grid;

    @Before
    public void openDecember2026() {
        showDecember2026();
        activity = Robolectric.buildActivity(MonthViewActivity.class).setup().get();
        grid = activity.findViewById(R.id.m_MyGrid);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The cells of the shown month, drawn afresh. */
    private View[] cells() {
        // Each cell is built with a null convertView, so every view is new and freshly bound
        // rather than one the grid recycled.
        View[] cells = new View[grid.getAdapter().getCount()];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = grid.getAdapter().getView(i, null, grid);
        }
        return cells;
    }

    private static int resourceOf(ImageView view) {
        // Returns the drawable resource id that Robolectric recorded for the image, or 0 when no
        // drawable is set, so a mark can be compared with R.drawable ids and a missing mark reads
        // 0.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private void swipe(float fromX, float toX) {
        // Runs a second of main-looper time first, so work posted by earlier steps finishes before
        // the gesture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long now = SystemClock.uptimeMillis();
        // A down at fromX and an up 50 ms later at toX on the same row make one horizontal swipe.
        // Right to left, as 300 to 100, shows the next month; 100 to 300 shows the previous one.
        GlobVar.SWIPE_DETECTOR.onTouch(grid, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        GlobVar.SWIPE_DETECTOR.onTouch(grid, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void decemberGridShowsItsDaysMoonsAndHolidays() {
        // today is 15 December 2026 for the grid
        GlobVar.MY_CALENDAR.set(2026, 11, 15);
        // A note on day 20 and a birthday on day 10 of month 11 are saved before the adapter is
        // rebuilt for month 11 of 2026, so the new cells read them.
        new com.zentaria.mmyearx.persistence.MyDatabase(app).insertUserNote(2026, 11, 20, "Tom's party", 1, 355, "SUN");
        new com.zentaria.mmyearx.persistence.MyDatabase(app).fromBirthdayTable(
                new java.util.ArrayList<>(java.util.Collections.singletonList(birthday(1, "Aye", 1990, 11, 10, 345))));
        activity.setMyAdapterToDate(11, 2026, "none");
        View[] cells = cells();
        // the 20th has the note mark, the 10th the birthday mark, the 12th and the grey cells neither
        assertEquals(R.drawable.note_indicator, resourceOf(cells[21].findViewById(R.id.grid_item_note_indicator)));
        assertEquals(View.VISIBLE, cells[21].findViewById(R.id.grid_item_note_indicator).getVisibility());
        assertEquals(View.GONE, cells[21].findViewById(R.id.grid_item_birthday_indicator).getVisibility());
        assertEquals(R.drawable.birthday_indicator, resourceOf(cells[11].findViewById(R.id.grid_item_birthday_indicator)));
        assertEquals(View.VISIBLE, cells[11].findViewById(R.id.grid_item_birthday_indicator).getVisibility());
        // Cell 13 is day 12, which has neither mark, and cell 0 is a blank before the 1st.
        for (View plain : new View[]{cells[13], cells[0]}) {
            assertEquals(View.GONE, plain.findViewById(R.id.grid_item_note_indicator).getVisibility());
            assertEquals(View.GONE, plain.findViewById(R.id.grid_item_birthday_indicator).getVisibility());
        }
        // a cell view that the grid hands back shows the day it is bound to
        View reused = grid.getAdapter().getView(21, cells[11], grid);
        // The view bound to day 10 is passed back for position 21 and must be rebound: its text
        // and tag become day 20. The tag joins a flag, the day, the month index and the year with
        // '$'.
        assertEquals("20", ((TextView) reused.findViewById(R.id.grid_item_text)).getText().toString());
        assertEquals("true$20$11$2026", reused.findViewById(R.id.grid_item_background).getTag());
        // Two blanks plus 31 days make 33 cells, which round up to five full weeks, 35 cells.
        assertEquals(35, cells.length);
        assertEquals("", ((TextView) cells[0].findViewById(R.id.grid_item_text)).getText().toString());
        assertEquals("", ((TextView) cells[1].findViewById(R.id.grid_item_text)).getText().toString());
        assertEquals("1", ((TextView) cells[2].findViewById(R.id.grid_item_text)).getText().toString());
        // 1 December is the 7th of the waning moon: the cell shows the day, without the phase
        String[] prefixes = app.getResources().getStringArray(R.array.la_prefix);
        // DAY_DETAILS_ARRAY is indexed by day minus one, so entry 2 matches cell 4; the cell shows
        // that Myanmar day with either la_prefix prefix removed.
        String dayMM = GlobVar.DAY_DETAILS_ARRAY.get(2).getDayMM();
        assertEquals(dayMM.replace(prefixes[0], "").replace(prefixes[1], ""),
                ((TextView) cells[4].findViewById(R.id.grid_item_text2)).getText().toString());
        // full moon on the 24th, new moon on the 9th
        assertEquals(R.drawable.fullmoon, resourceOf(cells[25].findViewById(R.id.grid_item_text2_background)));
        assertEquals(R.drawable.nomoon, resourceOf(cells[10].findViewById(R.id.grid_item_text2_background)));
        // An ordinary day, such as cell 12, has no moon background, so resourceOf reads 0.
        assertEquals(0, resourceOf(cells[12].findViewById(R.id.grid_item_text2_background)));
        // Christmas has the red mark
        TextView christmas = cells[26].findViewById(R.id.grid_item_text);
        // Cell 26 is day 25. The holiday gets a red background colour and the next day has none.
        assertEquals(app.getColor(R.color.muji_red), ((ColorDrawable) christmas.getBackground()).getColor());
        assertNull(((TextView) cells[27].findViewById(R.id.grid_item_text)).getBackground());
        // today's cell has its own background
        assertEquals(R.drawable.muji_today, shadowOf(cells[16].findViewById(R.id.grid_item_background).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.muji_border, shadowOf(cells[17].findViewById(R.id.grid_item_background).getBackground()).getCreatedFromResId());
        // the header names the Myanmar year and months of December
        String header = text(R.id.m_header_mm);
        // The header starts with the Myanmar year of the first day followed by the ku string, and
        // it names the Myanmar month of the last day, entry 30.
        assertTrue(header, header.startsWith(GlobVar.DAY_DETAILS_ARRAY.get(0).getYearMM() + " " + app.getString(R.string.ku)));
        assertTrue(header, header.contains(GlobVar.DAY_DETAILS_ARRAY.get(30).getMonthMM()));
    }

    /** The grid measures its first cell and hands that view back to be bound again. */
    private void drawGrid() {
        // Measuring and laying out at exactly 720 by 1000 and then drawing onto a bitmap makes the
        // grid create the child views that getChildAt reads.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1000);
        grid.draw(new Canvas(Bitmap.createBitmap(720, 1000, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Native graphics mode lets drawGrid draw onto a real bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void februaryBeginningOnAFullMoonDrawsAndSoDoesToday() {
        // 1 February 2026 is a Sunday and a full moon: the grid's first cell shows the moon
        SharedPreferenceHelper.setSharedIntPref(app, "last_known_month", 1);
        // The activity is built only after last_known_month is set to 1, so it opens on February;
        // in that month child 0 is the 1st.
        activity = Robolectric.buildActivity(MonthViewActivity.class).setup().get();
        grid = activity.findViewById(R.id.m_MyGrid);
        drawGrid();
        assertEquals(R.drawable.fullmoon, resourceOf(grid.getChildAt(0).findViewById(R.id.grid_item_text2_background)));
        // Moving MY_CALENDAR and pressing the today button brings the grid to month 11. It is
        // drawn again so the children show that month, and child 25 is day 24.
        GlobVar.MY_CALENDAR.set(2026, 11, 15);
        activity.findViewById(R.id.m_todayDate).performClick();
        drawGrid();
        // the full moon of 24 December 2026
        assertEquals(R.drawable.fullmoon, resourceOf(grid.getChildAt(25).findViewById(R.id.grid_item_text2_background)));
    }

    @Test
    public void swipesMoveMonthsAndStopAtTheEnds() {
        // From month 11 of 2026 a forward swipe wraps to January and moves the year to 2027; the
        // back swipe returns to December.
        swipe(300, 100);
        assertEquals("January", text(R.id.m_monthEN));
        assertEquals("2027", text(R.id.m_yearEN));
        swipe(100, 300);
        assertEquals("December", text(R.id.m_monthEN));

        // Month 11 of 2027 is the last supported month, so the forward swipe shows a toast and
        // leaves GlobVar.MONTH unchanged; month 0 of 2025 is the first, and a back swipe there is
        // refused the same way.
        GlobVar.MONTH = 11;
        GlobVar.YEAR = 2027;
        swipe(300, 100);
        assertEquals("Sorry, This version ends at 2027.", ShadowToast.getTextOfLatestToast());
        assertEquals(11, GlobVar.MONTH);
        GlobVar.MONTH = 0;
        GlobVar.YEAR = 2025;
        swipe(100, 300);
        assertEquals("Sorry, The calendar begins with 2025!", ShadowToast.getTextOfLatestToast());

        // The today button returns to the current date, which is compared here with the system
        // calendar.
        activity.findViewById(R.id.m_todayDate).performClick();
        Calendar today = Calendar.getInstance();
        assertEquals(GlobVar.MONTHS_ARRAY_EN[today.get(Calendar.MONTH)], text(R.id.m_monthEN));
        assertEquals(String.valueOf(today.get(Calendar.YEAR)), text(R.id.m_yearEN));
    }

    @Test
    public void theFirstSwipeOfTheDayPullsTheEvents() throws Exception {
        // With the service running, a swipe starts an events pull; await holds until the two
        // events for month 11 are in the database.
        startService();
        swipe(300, 100);
        await(() -> new com.zentaria.mmyearx.persistence.MyDatabase(app).copyAllEvents(11, 2026).size() == 2);
    }

    @Test
    public void aprilHeaderNamesItsThreeMyanmarMonths() {
        // Each year from 2025 to 2027 starts at month 2, so one forward swipe shows April. The
        // LinkedHashSet keeps the Myanmar month names in the order the days meet them and drops
        // repeats, so exactly three names must appear and the header must end with them joined by
        // ' - '. The second swipe checks that the view then moves on to May.
        for (int year = 2025; year <= 2027; year++) {
            GlobVar.MONTH = 2;
            GlobVar.YEAR = year;
            swipe(300, 100);
            assertEquals("April", text(R.id.m_monthEN));
            java.util.Set<String> months = new java.util.LinkedHashSet<>();
            for (com.zentaria.mmyearx.model.Struct_DayDetails day : GlobVar.DAY_DETAILS_ARRAY) months.add(day.getMonthMM());
            assertEquals(3, months.size());
            String[] names = months.toArray(new String[0]);
            assertTrue(text(R.id.m_header_mm), text(R.id.m_header_mm).endsWith(names[0] + " - " + names[1] + " - " + names[2]));
            swipe(300, 100);
            assertEquals("May", text(R.id.m_monthEN));
        }
    }

    @Test
    public void theMonthLastSeenIsKeptWhenTheViewGoesToTheBackground() {
        // The controller is kept so the test can pause the activity; grid is reassigned because
        // swipe touches the grid field.
        ActivityController<MonthViewActivity> controller = Robolectric.buildActivity(MonthViewActivity.class).setup();
        activity = controller.get();
        grid = activity.findViewById(R.id.m_MyGrid);
        swipe(300, 100);
        // Pausing stores the shown month and year. After one forward swipe from month 11 of 2026,
        // that is month 0 of 2027.
        controller.pause();
        assertEquals(0, SharedPreferenceHelper.getSharedIntPref(app, "last_known_month", -1));
        assertEquals(2027, SharedPreferenceHelper.getSharedIntPref(app, "last_known_year", -1));
    }

    @Test
    public void fontSizeStepsWithinItsBounds() {
        View inc = activity.findViewById(R.id.m_IncFont);
        View dec = activity.findViewById(R.id.m_DecFont);
        // One press raises the size to 15 and stores it in myFontSize. Five more presses stop at
        // 17, the upper bound, and nine presses down from 17 stop at 11, the lower bound.
        inc.performClick();
        assertEquals(15f, SharedPreferenceHelper.getSharedFloatPref(app, "myFontSize", 0), 0);
        for (int i = 0; i < 5; i++) inc.performClick();
        assertEquals(17f, GlobVar.MY_FONT_SIZE, 0);
        for (int i = 0; i < 9; i++) dec.performClick();
        assertEquals(11f, SharedPreferenceHelper.getSharedFloatPref(app, "myFontSize", 0), 0);
        // Newly drawn cells use the stored value, which is in scaled pixels, so their text size in
        // pixels is that value times scaledDensity.
        assertEquals(11f * app.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) cells()[10].findViewById(R.id.grid_item_text)).getTextSize(), 0.01);
    }

    @Test
    public void tapOpensTheDayAndLongPressTheNote() {
        View[] cells = cells();
        // Cell 16 is day 15; the tap passes the day, the zero-based month and the year as extras.
        cells[16].findViewById(R.id.grid_item_background).performClick();
        Intent day = shadowOf(activity).getNextStartedActivity();
        assertEquals(DayViewActivity.class.getName(), day.getComponent().getClassName());
        assertEquals(15, day.getIntExtra("day", 0));
        assertEquals(11, day.getIntExtra("month", 0));
        assertEquals(2026, day.getIntExtra("year", 0));
        // A long press on cell 21, which is day 20, opens the note dialog for that day instead.
        cells[21].findViewById(R.id.grid_item_background).performLongClick();
        Intent note = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoteDialogActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(20, note.getIntExtra("day", 0));
        // a grey cell opens nothing
        cells[0].findViewById(R.id.grid_item_background).performClick();
        // getNextStartedActivity already removed the earlier intents, so null here means the blank
        // cell started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private AlertDialog latestDialog() {
        // Dialogs are shown through posted work, so the main looper runs before the latest dialog
        // is taken.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void searchByEnglishDateMovesTheGridAndMarksTheDay() {
        activity.searchbyEnglishDate(grid);
        AlertDialog dialog = latestDialog();
        // 31 December, one month back: the day and the title are cut to 30 November
        ((TextView) dialog.findViewById(R.id.day_area)).setText("31");
        dialog.findViewById(R.id.minus_month_area).performClick();
        assertEquals("30", ((TextView) dialog.findViewById(R.id.day_area)).getText().toString());
        assertEquals("30 Nov 2026", ((TextView) dialog.findViewById(R.id.textView_date_title)).getText().toString());
        // Two month steps from November reach January, and plus_year moves the year, so OK
        // searches for day 20 of January 2027.
        dialog.findViewById(R.id.plus_month_area).performClick();
        dialog.findViewById(R.id.plus_month_area).performClick();
        dialog.findViewById(R.id.plus_year_area).performClick();
        ((TextView) dialog.findViewById(R.id.day_area)).setText("20");
        dialog.findViewById(R.id.textViewOK).performClick();
        // OK switches to month 0 and keeps the day in SEARCH_DAY. January 2027 begins at cell 5,
        // so day 20 is cell 5 + 19 = 24.
        assertEquals(0, GlobVar.MONTH);
        assertEquals("January", text(R.id.m_monthEN));
        assertEquals(20, GlobVar.SEARCH_DAY);
        View[] cells = cells();
        // 1 January 2027 is a Friday: the 20th is cell 24
        assertEquals(R.drawable.searchday, shadowOf(cells[24].findViewById(R.id.grid_item_background).getBackground()).getCreatedFromResId());
    }

    @Test
    public void searchByMyanmarDateFindsItsEnglishDate() {
        // The dialog starts from MY_CALENDAR's day, so setting it to the 15th makes entry 14 of
        // DAY_DETAILS_ARRAY the expected end of the title.
        GlobVar.MY_CALENDAR.set(2026, 11, 15);
        activity.searchbyMyanmarDate(grid);
        AlertDialog dialog = latestDialog();
        String title = ((TextView) dialog.findViewById(R.id.textView_date_title)).getText().toString();
        // the dialog opens on the Myanmar date of the 15th, and its next day is the 16th
        assertTrue(title, title.endsWith(GlobVar.DAY_DETAILS_ARRAY.get(14).getDayMM()));
        dialog.findViewById(R.id.plus_day_area).performClick();
        // One day forward and OK find the 16th: the view stays on month 11 of 2026 and marks cell
        // 17.
        dialog.findViewById(R.id.textViewOK).performClick();
        assertEquals(11, GlobVar.MONTH);
        assertEquals(2026, GlobVar.YEAR);
        assertEquals(R.drawable.searchday, shadowOf(cells()[17].findViewById(R.id.grid_item_background).getBackground()).getCreatedFromResId());

        // on the 31st with September shown, no row matches
        GlobVar.MY_CALENDAR.set(2026, 11, 31);
        GlobVar.MONTH = 8;
        // With MY_CALENDAR on the 31st and GlobVar.MONTH at 8, the search only shows a toast, and
        // the activity stays open rather than finishing.
        activity.searchbyMyanmarDate(grid);
        latestDialog().findViewById(R.id.textViewOK).performClick();
        assertEquals("Search was empty!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickedBackgroundIsKeptAndShown() throws Exception {
        // the manifest declares the permission that the picker asks for
        assertTrue(java.util.Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions).contains("android.permission.READ_MEDIA_IMAGES"));
        // The permission is granted first, so selectBackground goes straight to the picker intent.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        activity.selectBackground(grid);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // A 40 by 30 PNG is registered as the content behind the picked uri, so the result handler
        // has real image bytes to read.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(Looper.getMainLooper()).idle();
        // Delivering RESULT_OK with the uri makes the activity copy the picture to a file, save
        // its path and turn the gallery background on.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));

        String path = SharedPreferenceHelper.getSharedStringPref(app, "background_gallery_path", "NA");
        assertTrue(new File(path).exists());
        assertTrue(SharedPreferenceHelper.getSharedBooleanPref(app, "background_gallery_isUsed", false));
        ImageView background = activity.findViewById(R.id.m_imageView_background);
        assertTrue(background.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pref_background_alpha).getVisibility());

        SeekBar alpha = activity.findViewById(R.id.pref_background_alpha_seekbar);
        // onStopTrackingTouch is called by hand, as a finished drag would call it. It stores the
        // progress of 200 and applies it as the bitmap's alpha.
        alpha.setProgress(200);
        shadowOf(alpha).getOnSeekBarChangeListener().onStopTrackingTouch(alpha);
        assertEquals(200, SharedPreferenceHelper.getSharedIntPref(app, "background_gallery_alpha", 0));
        assertEquals(200, ((BitmapDrawable) background.getDrawable()).getAlpha());

        ((CheckBox) activity.findViewById(R.id.pref_background_checkbox)).setChecked(false);
        // Unchecking hides the alpha row, swaps in a plain colour and clears the flag, but the
        // saved file stays in place.
        assertEquals(View.GONE, activity.findViewById(R.id.pref_background_alpha).getVisibility());
        assertTrue(background.getDrawable() instanceof ColorDrawable);
        assertFalse(SharedPreferenceHelper.getSharedBooleanPref(app, "background_gallery_isUsed", true));

        // a pick with nothing behind it leaves the picture as it was
        activity.selectBackground(grid);
        // No stream is registered for this uri, so reading it fails: a toast appears and the kept
        // file still has the first picture's length.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        assertEquals("Unable to locate the photo", ShadowToast.getTextOfLatestToast());
        assertEquals(png.size(), new File(path).length());
        ((CheckBox) activity.findViewById(R.id.pref_background_checkbox)).setChecked(true);
        // Checking the box again shows the kept file as a bitmap.
        assertTrue(background.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void shareSendsAPictureOfTheMonth() {
        // Share wraps an ACTION_SEND of type image/png in a chooser, and its stream extra is a uri
        // under the external images collection.
        activity.findViewById(R.id.button_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // the picture went into the gallery, and its uri is shared
        Uri stored = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stored.toString(), stored.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));

        // a gallery that can't store the picture is reported
        galleryRefusesNextPicture(activity);
        // When storing fails, the activity shows the something_went_wrong string and starts no
        // chooser.
        activity.findViewById(R.id.button_share).performClick();
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        // items and screens are parallel arrays: entry i of one must open entry i of the other, so
        // both must keep the same length and order. The index is used as the assertion message,
        // which names the failing pair.
        int[] items = {R.id.calendarUpdateMgr_text_mm, R.id.emergencyManger_text_mm, R.id.holidayManager_text_mm,
                R.id.pref_font_text_mm, R.id.birthdayMgr_text_mm, R.id.noteMgr_text_mm, R.id.emergency_text_mm, R.id.thank_text};
        Class<?>[] screens = {UpdateCalendarActivity.class, EmergencyActivity.class, HolidayManagerActivity.class,
                FontActivity.class, BirthdayManagerActivity.class, NoteManagerActivity.class, BackupCalendarActivity.class,
                CreditsActivity.class};
        for (int i = 0; i < items.length; i++) {
            activity.findViewById(items[i]).performClick();
            assertEquals(String.valueOf(i), screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void rateDialogShowsOnTheThirdLaunch() {
        // launch_count starts at 1 with the dialog allowed, and each build counts one launch. The
        // first build here is the second launch and shows nothing; the next build is the third
        // launch.
        SharedPreferenceHelper.setSharedBooleanPref(app, "dontshowagain", false);
        SharedPreferenceHelper.setSharedIntPref(app, "launch_count", 1);
        Robolectric.buildActivity(MonthViewActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        MonthViewActivity third = Robolectric.buildActivity(MonthViewActivity.class).setup().get();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotNull(rate.findViewById(R.id.button_do_it));
        // Choosing to rate sets dontshowagain and starts an intent for the app's market page.
        rate.findViewById(R.id.button_do_it).performClick();
        assertTrue(SharedPreferenceHelper.getSharedBooleanPref(app, "dontshowagain", false));
        assertEquals("market://details?id=com.zentaria.mmyearx", shadowOf(third).getNextStartedActivity().getDataString());
    }
}
