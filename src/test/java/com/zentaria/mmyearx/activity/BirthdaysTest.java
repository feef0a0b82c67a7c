/*
 * Drives the birthday screens end to end: the month view opens the manager, the manager opens the
 * manual editor, and the settings screen changes order or clears everything. Each test acts
 * through real views and then reads the result back from MyDatabase, either as stored birthdays or
 * as row counts of the notice tables. Started activities are caught from the shadow of the
 * activity that launched them and then built with that same intent, so extras reach the new
 * screen. A manager opened again is a fresh activity, which is how the tests see what the database
 * holds after an edit.
 */
package com.zentaria.mmyearx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentaria.mmyearx.AppTest;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.model.Struct_BirthdayDetails;
import com.zentaria.mmyearx.persistence.MyDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BirthdaysTest extends AppTest {

    private MonthViewActivity month;

    @Before
    public void openMonthView() {
        // Written before the month view is built, so anything that reads it while the activity is
        // being set up already sees true.
        SharedPreferenceHelper.setSharedBooleanPref(app, "dontshowagain", true);
        // Every test starts from this month view, and openManager always goes through it.
        month = Robolectric.buildActivity(MonthViewActivity.class).setup().get();
    }

    /**
     * Clicks the manager entry on the month view and builds the activity that click started;
     * called again after an edit so the list is loaded anew.
     */
    private BirthdayManagerActivity openManager() {
        month.findViewById(R.id.birthdayMgr_text_mm).performClick();
        return Robolectric.buildActivity(BirthdayManagerActivity.class, shadowOf(month).getNextStartedActivity()).setup().get();
    }

    /**
     * Fails at once if the last started activity is not of the expected class, so a wrong screen
     * stops the test here and not at a later findViewById.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Passing the caught intent keeps its extras, which the editor needs when it opens an
        // existing birthday.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Dialogs are shown through the main looper, so it is idled first; without that,
     * getLatestDialog could return no dialog or an older one.
     */
    private static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks a date in the editor's date dialog, which opens on today, presses the given buttons, then Done. */
    private static void pick(BirthdayManualActivity editor, int day, int month, int year, boolean noYear, int... thenPress) {
        // The month argument is a zero-based index into months_full_en, so 11 means December. The
        // loops only press minus, so a day or month above today's relies on the buttons wrapping
        // round, and a year later than today's would never end the year loop. The month is set
        // before the day because a month change can cut the day short.
        editor.findViewById(R.id.editText_bdEditor_birthday).performClick();
        AlertDialog dialog = dialog();
        String[] months = editor.getResources().getStringArray(R.array.months_full_en);
        while (!months[month].equals(((TextView) dialog.findViewById(R.id.bdEditor_month_area)).getText().toString()))
            dialog.findViewById(R.id.bdEditor_minus_month_area).performClick();
        while (Integer.parseInt(((TextView) dialog.findViewById(R.id.bdEditor_day_area)).getText().toString()) != day)
            dialog.findViewById(R.id.bdEditor_minus_day_area).performClick();
        // With noYear the year argument is never read, so callers pass 0.
        if (noYear) {
            ((CheckBox) dialog.findViewById(R.id.bdEditor_checkBox_gotYear)).setChecked(true);
            // the year row hides, the box stays
            assertTrue(dialog.findViewById(R.id.bdEditor_checkBox_gotYear).isShown());
            assertTrue(!dialog.findViewById(R.id.bdEditor_year_area).isShown());
        } else {
            while (Integer.parseInt(((TextView) dialog.findViewById(R.id.bdEditor_year_area)).getText().toString()) != year)
                dialog.findViewById(R.id.bdEditor_minus_year_area).performClick();
        }
        // The extra presses run after the date is set and before Done, so they act on the chosen
        // date.
        for (int id : thenPress) dialog.findViewById(id).performClick();
        dialog.findViewById(R.id.bdEditor_textViewOK).performClick();
    }

    /**
     * Rows come back ordered by name, so get(0) is the alphabetically first birthday.
     */
    private ArrayList<Struct_BirthdayDetails> stored() {
        return new MyDatabase(app).extractAndOrderBirthdays("name");
    }

    /**
     * Static, so it cannot use the inherited app field and asks Robolectric for the application.
     * The cursor is closed before returning.
     */
    private static int count(String table) {
        Cursor c = new MyDatabase(org.robolectric.RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery("SELECT * FROM " + table, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void addAndRefuse() {
        BirthdayManagerActivity manager = openManager();
        // An empty database shows the empty-list message.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.textView_empty).getVisibility());
        manager.findViewById(R.id.fab).performClick();
        BirthdayManualActivity editor = next(manager, BirthdayManualActivity.class);

        // Done with no name and no date stores nothing and shows the hint text instead.
        editor.findViewById(R.id.textView_Done).performClick();
        assertEquals(app.getString(R.string.a_me_nhint_nae_yat_lo_at_thi),
                ((TextView) editor.findViewById(R.id.textView_error)).getText().toString());
        assertTrue(stored().isEmpty());

        // one month back from 31 December cuts the day to November's 30; ticking "no year" and
        // unticking it again keeps the year shown
        pick(editor, 31, 11, 1995, false, R.id.bdEditor_minus_month_area,
                R.id.bdEditor_checkBox_gotYear, R.id.bdEditor_checkBox_gotYear);
        // 31 December with one month subtracted gives 30 November, because November has no 31st.
        assertEquals("30 Nov 1995", ((EditText) editor.findViewById(R.id.editText_bdEditor_birthday)).getText().toString());
        ((EditText) editor.findViewById(R.id.editText_bdEditor_name)).setText("Aung Aung");
        ((CheckBox) editor.findViewById(R.id.checkBox_bdEditor_oneDay)).setChecked(true);
        editor.findViewById(R.id.textView_Done).performClick();

        // The first manual entry gets fid m1 and source manual. The month is stored zero-based, so
        // November is 10.
        Struct_BirthdayDetails b = stored().get(0);
        assertEquals("m1", b.getFid());
        assertEquals("manual", b.getSource());
        assertEquals(30, b.getDayEN());
        assertEquals(10, b.getMonthEN());
        assertEquals(1995, b.getYearEN());
        // 335 matches 30 November counted in a leap year: 31+29+31+30+31+30+31+31+30+31 = 305,
        // plus 30.
        assertEquals(335, b.getDayIndex());
        // Only the one-day box is ticked, which gives reminder 2 and a single day_notice row with
        // no immediate or week rows.
        assertEquals(2, b.getReminder());
        assertEquals(1, count("day_notice"));
        assertEquals(0, count("immediate_notice") + count("week_notice"));

        manager = openManager();
        ListView list = manager.findViewById(R.id.birthdayManager_listview);
        assertEquals(1, list.getAdapter().getCount());
        // With one row the empty message is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, manager.findViewById(R.id.textView_empty).getVisibility());
    }

    @Test
    public void birthdayWithoutAYear() {
        BirthdayManagerActivity manager = openManager();
        // The image next to the list opens the same editor as the floating button.
        manager.findViewById(R.id.addUserImageView).performClick();
        BirthdayManualActivity editor = next(manager, BirthdayManualActivity.class);
        pick(editor, 3, 2, 0, true);
        ((EditText) editor.findViewById(R.id.editText_bdEditor_name)).setText("Su Su");
        editor.findViewById(R.id.textView_Done).performClick();
        // A birthday saved without a year stores -1, and its list row shows only day and month.
        assertEquals(-1, stored().get(0).getYearEN());
        manager = openManager();
        ListView list = manager.findViewById(R.id.birthdayManager_listview);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("3 March", ((TextView) row.findViewById(R.id.textView_birthday_date)).getText().toString());
    }


    /**
     * Two birthdays, both put in day_notice. Aye's index 63 is 31+29+3 for 3 March counted in a
     * leap year; Zaw's 10 is 10 January.
     */
    private void seed() {
        ArrayList<Struct_BirthdayDetails> list = new ArrayList<>();
        list.add(birthday(1, "Zaw", 1970, 0, 10, 10));
        list.add(birthday(2, "Aye", 1995, 2, 3, 63));
        new MyDatabase(app).fromBirthdayTable(list);
        new MyDatabase(app).fromNoticeTable(list, "day_notice");
    }

    @Test
    public void editChangesRemindersAndDeleteRemoves() {
        seed();
        BirthdayManagerActivity manager = openManager();
        ListView list = manager.findViewById(R.id.birthdayManager_listview);
        // The list is ordered by name here, so row 0 is Aye.
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        BirthdayManualActivity editor = next(manager, BirthdayManualActivity.class);
        assertEquals("Aye", ((EditText) editor.findViewById(R.id.editText_bdEditor_name)).getText().toString());
        // The seeded Aye opens with the one-day box ticked.
        assertTrue(((CheckBox) editor.findViewById(R.id.checkBox_bdEditor_oneDay)).isChecked());
        ((CheckBox) editor.findViewById(R.id.checkBox_bdEditor_oneDay)).setChecked(false);
        ((CheckBox) editor.findViewById(R.id.checkBox_bdEditor_onTheDay)).setChecked(true);
        ((CheckBox) editor.findViewById(R.id.checkBox_bdEditor_oneWeek)).setChecked(true);
        // Unticking one day and ticking on-the-day and one-week stores reminder 5. Aye's
        // day_notice row goes and Zaw's stays, so day_notice holds 1 while immediate_notice and
        // week_notice gain one row each.
        editor.findViewById(R.id.textView_Done).performClick();
        Struct_BirthdayDetails aye = stored().get(0);
        assertEquals(5, aye.getReminder());
        assertEquals(1, count("immediate_notice"));
        assertEquals(1, count("week_notice"));
        assertEquals(1, count("day_notice"));

        // The same row view still points at Aye. Deleting her leaves only Zaw and clears the
        // notice rows she had.
        list.performItemClick(row, 0, 0);
        editor = next(manager, BirthdayManualActivity.class);
        editor.findViewById(R.id.button_delete).performClick();
        assertEquals(1, stored().size());
        assertEquals(0, count("immediate_notice") + count("week_notice"));
    }

    /**
     * After Bo, the middle of ids 1 to 3, is deleted, two rows remain. A new id taken from the row
     * count (2 + 1 = 3) would clash with Chit's 3, and two rows would then open the same record.
     */
    @Test
    public void aBirthdayAddedAfterADeleteTakesAnUnusedId() {
        ArrayList<Struct_BirthdayDetails> three = new ArrayList<>();
        three.add(birthday(1, "Aye", 1990, 0, 10, 10));
        three.add(birthday(2, "Bo", 1990, 0, 11, 11));
        three.add(birthday(3, "Chit", 1990, 0, 12, 12));
        new MyDatabase(app).fromBirthdayTable(three);
        BirthdayManagerActivity manager = openManager();
        ListView list = manager.findViewById(R.id.birthdayManager_listview);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        next(manager, BirthdayManualActivity.class).findViewById(R.id.button_delete).performClick();
        // The old manager instance still starts the editor, and the new birthday is saved from
        // there.
        manager.findViewById(R.id.fab).performClick();
        BirthdayManualActivity editor = next(manager, BirthdayManualActivity.class);
        pick(editor, 3, 2, 1990, false);
        ((EditText) editor.findViewById(R.id.editText_bdEditor_name)).setText("Daw");

        editor.findViewById(R.id.textView_Done).performClick();

        // each row opens its own editor, and deleting one leaves the other two
        manager = openManager();
        list = manager.findViewById(R.id.birthdayManager_listview);
        String[] names = {"Aye", "Chit", "Daw"};
        for (int i = 0; i < 3; i++) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
            editor = next(manager, BirthdayManualActivity.class);
            assertEquals(names[i], ((EditText) editor.findViewById(R.id.editText_bdEditor_name)).getText().toString());
        }
        // The last editor opened is Daw's, so deleting it leaves Aye and Chit.
        editor.findViewById(R.id.button_delete).performClick();
        assertEquals(2, stored().size());
    }

    @Test
    public void settingsOrderAndSearch() {
        seed();
        BirthdayManagerActivity manager = openManager();
        manager.findViewById(R.id.imageView_overflow).performClick();
        BirthdayManagerSettingsActivity settings = next(manager, BirthdayManagerSettingsActivity.class);
        settings.findViewById(R.id.Layout_orderBirthdaysBy).performClick();
        // Picking age stores birthday_order as age and closes the settings screen.
        dialog().findViewById(R.id.layout_orderByAge).performClick();
        assertEquals("age", SharedPreferenceHelper.getSharedStringPref(app, "birthday_order", ""));
        assertTrue(settings.isFinishing());

        manager = openManager();
        ListView list = manager.findViewById(R.id.birthdayManager_listview);
        // Ordered by age, the 1970 birthday comes before the 1995 one.
        assertEquals("Zaw", ((Struct_BirthdayDetails) list.getAdapter().getItem(0)).getName());
        ((EditText) manager.findViewById(R.id.inputSearchEditText)).setText("ay");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Aye", ((Struct_BirthdayDetails) list.getAdapter().getItem(0)).getName());

        // the search still filters after a rotation
        ActivityController<BirthdayManagerActivity> turned = Robolectric.buildActivity(BirthdayManagerActivity.class).setup();
        ((EditText) turned.get().findViewById(R.id.inputSearchEditText)).setText("ay");
        // The controller recreates the activity with its saved state, and the test checks that the
        // filter is still applied afterwards.
        turned.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) turned.get().findViewById(R.id.birthdayManager_listview)).getAdapter().getCount());

        // leaving the manager refreshes the widgets, with none placed
        manager.onBackPressed();
        assertTrue(manager.isFinishing());
    }

    @Test
    public void deleteAllAsksFirst() {
        seed();
        BirthdayManagerActivity manager = openManager();
        manager.findViewById(R.id.imageView_overflow).performClick();
        BirthdayManagerSettingsActivity settings = next(manager, BirthdayManagerSettingsActivity.class);
        settings.findViewById(R.id.Layout_deleteAllBirthdays).performClick();
        AlertDialog ask = dialog();
        // No leaves both seeded birthdays, and the delete entry can be used again.
        ask.findViewById(R.id.button_no).performClick();
        assertEquals(2, stored().size());
        settings.findViewById(R.id.Layout_deleteAllBirthdays).performClick();
        // Yes removes every birthday and also empties day_notice.
        dialog().findViewById(R.id.button_yes).performClick();
        assertTrue(stored().isEmpty());
        assertEquals(0, count("day_notice"));
    }

    /** A contacts provider of the host, with one phone number. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"09 450 123 456", 2});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void contactsNumberFillsThePhone() {
        // Registers the provider under the authority of the content URI passed back below, so the
        // editor's query reaches it.
        Robolectric.setupContentProvider(Contacts.class, "test.contacts");
        BirthdayManagerActivity manager = openManager();
        manager.findViewById(R.id.fab).performClick();
        BirthdayManualActivity editor = next(manager, BirthdayManualActivity.class);
        // Clicking the phone field starts a pick activity. The result is delivered by hand, and
        // the number from the provider fills the field and shows the clear icon.
        editor.findViewById(R.id.editText_bdEditor_ph).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.contacts/phones/1")));
        assertEquals("09 450 123 456", ((EditText) editor.findViewById(R.id.editText_bdEditor_ph)).getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.imageView_ClearPhone).getVisibility());
    }
}
