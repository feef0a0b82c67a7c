/*
 * Exercises the calendar database's queries and writes directly: a month of days with their
 * Myanmar dates, a year's holidays, notes, ordered birthdays, and moving rows in from a restored
 * backup file. Each test opens MyDatabase on the test app and works on that store on disk.
 */
package com.zentaria.mmyearx.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zentaria.mmyearx.AppTest;
import com.zentaria.mmyearx.model.Struct_DayDetails;
import com.zentaria.mmyearx.model.Struct_Holiday;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.helper.DatabaseHelper;
import com.zentaria.mmyearx.model.Struct_BirthdayDetails;
import com.zentaria.mmyearx.model.Struct_NoteDetails;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest extends AppTest {

    @Test
    public void monthOfDaysComesWithItsMyanmarDates() {
        MyDatabase db = new MyDatabase(app);
        // Month 11 is December, and there is one row per day, 31 in all.
        ArrayList<Struct_DayDetails> days = db.extractDaysDetails(2026, 11);
        assertEquals(31, days.size());
        // Index 14 holds the 15th, which is a Tuesday in December 2026.
        Struct_DayDetails fifteenth = days.get(14);
        assertEquals(15, fifteenth.getDayEN());
        assertEquals("TUE", fifteenth.getWkdayEN());
        assertFalse(fifteenth.getYearMM().isEmpty());
        assertFalse(fifteenth.getMonthMM().isEmpty());
        assertFalse(fifteenth.getDayMM().isEmpty());
        // The stored years run from 2025 to 2027.
        assertEquals(2025, db.extractBeginningYear());
        assertEquals(2027, db.extractEndingYear());
    }

    @Test
    public void holidaysOfAYear() {
        ArrayList<Struct_Holiday> holidays = new MyDatabase(app).extractHolidays(2026);
        assertTrue(holidays.size() > 10);
        for (Struct_Holiday holiday : holidays) {
            assertEquals(2026, holiday.getYearEN());
            assertFalse(holiday.getHolidayMM().isEmpty());
        }
    }

    @Test
    public void noteComesBackAndGoes() {
        MyDatabase db = new MyDatabase(app);
        db.insertUserNote(2026, 11, 20, "Tom's party", 0, 355, "SUN");
        // extractNotes takes the month before the year, the reverse of the order insertUserNote
        // uses.
        ArrayList<Struct_NoteDetails> notes = db.extractNotes(11, 2026);
        assertEquals(1, notes.size());
        assertEquals("Tom's party", notes.get(0).getNote());
        db.deleteUserNote(notes.get(0).get_id());
        assertTrue(db.extractNotes(11, 2026).isEmpty());
    }


    /**
     * Joins names with single spaces and trims the trailing one.
     */
    private static String names(ArrayList<Struct_BirthdayDetails> list) {
        StringBuilder s = new StringBuilder();
        for (Struct_BirthdayDetails b : list) s.append(b.getName()).append(' ');
        return s.toString().trim();
    }

    @Test
    public void birthdaysOrderByNameAgeAndNearest() {
        GlobVar.MY_CALENDAR = Calendar.getInstance();
        // Fixes the shared calendar's current date before any ordering is requested.
        GlobVar.MY_CALENDAR.set(2026, 2, 1); // 1 March: day 61 of the 366-day index
        MyDatabase db = new MyDatabase(app);
        ArrayList<Struct_BirthdayDetails> list = new ArrayList<>();
        // The last argument is each birthday's day index in the same 366-day count.
        list.add(birthday(1, "Ava", 1990, 0, 10, 10));
        list.add(birthday(2, "Abel", 1985, 2, 10, 70));
        list.add(birthday(3, "bo", 1970, 5, 1, 153));
        db.fromBirthdayTable(list);
        // By name: Abel, then Ava, then lowercase bo.
        assertEquals("Abel Ava bo", names(db.extractAndOrderBirthdays("name")));
        // By age, oldest first: bo born 1970, Abel 1985, Ava 1990.
        assertEquals("bo Abel Ava", names(db.extractAndOrderBirthdays("age")));
        // Measured from day 61, Abel at index 70 is 9 days ahead and bo at 153 comes later. Ava at
        // 10 has already passed this year, so she comes last.
        assertEquals("Abel bo Ava", names(db.extractAndOrderBirthdays("nearest")));
    }

    @Test
    public void restoredDatabaseMovesItsRows() throws Exception {
        MyDatabase live = new MyDatabase(app);
        // Opening and then closing the database creates its file, so there is a file to copy.
        live.getReadableDatabase().close();
        // a backup holding a note and a birthday, copied in as MmYearX_sd.db
        File backup = app.getDatabasePath(SdCardDatabase.SDCARD_DATABASE_NAME);
        // The backup starts as a copy of the live file, so it has the same tables and columns.
        Files.copy(app.getDatabasePath(MyDatabase.DATABASE_NAME).toPath(), backup.toPath());
        android.database.sqlite.SQLiteDatabase sd = android.database.sqlite.SQLiteDatabase.openDatabase(backup.getPath(), null, 0);
        // Values are inserted by column position, so they must follow the table's column order.
        sd.execSQL("INSERT INTO user_note VALUES (7, 2026, 11, 20, 'restored', 0, 355, 'SUN')");
        sd.execSQL("INSERT INTO birthdays VALUES (3, 'm3', 'manual', 'Aung Aung', 1990, 2, 3, 2, 63, '')");
        sd.close();
        // moveData brings the backup's rows into the live database, and the backup file is gone
        // afterwards.
        DatabaseHelper.moveData(app);
        assertEquals("restored", live.getNoteFromDatabase(7));
        // The restored birthday is found under day 3, month 2.
        assertEquals(1, live.extractBirthdayByDayMonth(3, 2).size());
        assertFalse(backup.exists());
    }
}
