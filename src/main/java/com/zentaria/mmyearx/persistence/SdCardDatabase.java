/*
 * Reads whole tables from a packaged SQLite database file, named by SDCARD_DATABASE_NAME, through
 * SQLiteAssetHelper at schema version 1. Each reader opens a readable database, runs a SELECT *
 * over one table and maps each row into a model object by column position. It then closes both the
 * cursor and the database. The two file methods check or remove the database file directly at a
 * fixed path under the app's data directory, without going through the helper.
 */
package com.zentaria.mmyearx.persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentaria.mmyearx.model.Struct_BirthdayDetails;
import com.zentaria.mmyearx.model.Struct_NoteDetails;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.File;
import java.util.ArrayList;

public class SdCardDatabase extends SQLiteAssetHelper {
    /**
     * The helper constructor and both file-path methods use this one name, so changing it changes
     * which file all of them touch.
     */
    public static String SDCARD_DATABASE_NAME = "MmYearX_sd.db";

    public SdCardDatabase(Context c){
        super(c, SDCARD_DATABASE_NAME, null, 1);
    }

    /**
     * Only tests the file on disk, so unlike getReadableDatabase it never opens or creates the
     * database.
     */
    public Boolean databaseExists(){
        return new File("/data/data/com.zentaria.mmyearx/databases/"+SDCARD_DATABASE_NAME).exists();
    }

    /**
     * Returns false when the file is absent or File.delete cannot remove it.
     */
    public Boolean deleteDatabaseFile() {
        return new File("/data/data/com.zentaria.mmyearx/databases/"+SDCARD_DATABASE_NAME).delete();
    }

    /**
     * Maps birthdays by position: 0 _id, 1 fid, 2 source, 3 name, 4 to 6 year, month and day, 7
     * reminder, 8 dayIndex, 9 phone; an empty table yields an empty list.
     */
    public ArrayList<Struct_BirthdayDetails> toBirthdayTable(){
        ArrayList<Struct_BirthdayDetails> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM birthdays", null);
        // moveToFirst returns false for an empty result, which skips the loop; the do-while is
        // needed because moveToFirst has already placed the cursor on the first row.
        if (cursor.moveToFirst()) {
            do {
                Struct_BirthdayDetails birthdayDetails = new Struct_BirthdayDetails();
                birthdayDetails.set_id(cursor.getInt(0));
                birthdayDetails.setFid(cursor.getString(1));
                birthdayDetails.setSource(cursor.getString(2));
                birthdayDetails.setName(cursor.getString(3));
                birthdayDetails.setYearEN(cursor.getInt(4));
                birthdayDetails.setMonthEN(cursor.getInt(5));
                birthdayDetails.setDayEN(cursor.getInt(6));
                birthdayDetails.setReminder(cursor.getInt(7));
                birthdayDetails.setDayIndex(cursor.getInt(8));
                birthdayDetails.setPhone(cursor.getString(9));
                list.add(birthdayDetails);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Each reader closes the database when done, so every call opens it again through
        // getReadableDatabase.
        db.close();
        return list;
    }

    /**
     * The table name goes into the SQL text as given, so it must name an existing table with this
     * seven-column layout: it has no source, reminder or phone, so name sits at index 2 and
     * dayIndex at 6.
     */
    public ArrayList<Struct_BirthdayDetails> toNoticeTableOf(String tableName){
        ArrayList<Struct_BirthdayDetails> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + tableName, null);
        if (cursor.moveToFirst()) {
            do {
                Struct_BirthdayDetails details = new Struct_BirthdayDetails();
                details.set_id(cursor.getInt(0));
                details.setFid(cursor.getString(1));
                details.setName(cursor.getString(2));
                details.setYearEN(cursor.getInt(3));
                details.setMonthEN(cursor.getInt(4));
                details.setDayEN(cursor.getInt(5));
                details.setDayIndex(cursor.getInt(6));
                list.add(details);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Maps user_note by position: 0 _id, 1 to 3 year, month and day, 4 note, 5 dayColor, 6
     * dayIndex, 7 weekday text.
     */
    public ArrayList<Struct_NoteDetails> toUserNoteTable() {
        ArrayList<Struct_NoteDetails> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM user_note", null);
        if (cursor.moveToFirst()) {
            do {
                Struct_NoteDetails noteDetails = new Struct_NoteDetails();
                noteDetails.set_id( cursor.getInt(0) );
                noteDetails.setYearEN( cursor.getInt(1) );
                noteDetails.setMonthEN( cursor.getInt(2) );
                noteDetails.setDayEN( cursor.getInt(3) );
                noteDetails.setNote( cursor.getString(4) );
                noteDetails.setDayColor( cursor.getInt(5) );
                noteDetails.setDayIndex( cursor.getInt(6) );
                noteDetails.setWeekdayEN( cursor.getString(7) );
                list.add(noteDetails);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

}
