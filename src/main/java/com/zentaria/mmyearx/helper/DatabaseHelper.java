package com.zentaria.mmyearx.helper;

import android.content.Context;

import com.zentaria.mmyearx.persistence.MyDatabase;
import com.zentaria.mmyearx.persistence.SdCardDatabase;

/**
 * DatabaseHelper is helper class for handling and dealing with databases.
 * 
 */
public class DatabaseHelper {

	/**
	 * things get from source table and put in destination table.
	 * 
	 * @param context context
	 */
	public static void moveData(Context context) {

		// Copies birthdays, the three notice tables and user notes from SdCardDatabase into
		// MyDatabase. If either database is missing, it throws before anything is copied.
		MyDatabase db = new MyDatabase(context);
        SdCardDatabase oldDb = new SdCardDatabase(context);
		
		if (!db.databaseExists())
			throw new RuntimeException("Database not ready");
		
		if (!oldDb.databaseExists())
			throw new RuntimeException("SD Database not ready");

        db.fromBirthdayTable(oldDb.toBirthdayTable());
        
        db.fromNoticeTable(oldDb.toNoticeTableOf("immediate_notice"), "immediate_notice");
        db.fromNoticeTable(oldDb.toNoticeTableOf("day_notice"), "day_notice");
        db.fromNoticeTable(oldDb.toNoticeTableOf("week_notice"), "week_notice");
        db.fromUserNoteTable(oldDb.toUserNoteTable());
        
        // The old file is deleted only after every copy has returned; an exception in any copy
        // skips the deletion.
        oldDb.deleteDatabaseFile();
	}
}
