/*
 * Reads and writes the app's SQLite calendar database: day rows in data, birthdays and their three
 * notice tables, user notes, and events. Read methods run a query, copy each cursor row into a
 * model object by column position, and return a list or a single object. The day-level reads first
 * load the month's birthdays and notes through the other readers, then attach to each day the
 * entries whose dayEN matches. Birthday notices are found by a leap-year day index from 1 to 366,
 * computed by dayOfYear. Methods that take a list of model objects insert it row by row inside one
 * transaction, with values in the same column order the readers expect.
 */
package com.zentaria.mmyearx.persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.model.Struct_BirthdayDetails;
import com.zentaria.mmyearx.model.Struct_DayDetails;
import com.zentaria.mmyearx.model.Struct_Event;
import com.zentaria.mmyearx.model.Struct_Holiday;
import com.zentaria.mmyearx.model.Struct_NoteDetails;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Extends SQLiteAssetHelper, so getReadableDatabase and getWritableDatabase hand back the helper's
 * cached connection; when a method closes its handle, that connection is closed for every caller
 * holding it.
 */
public class MyDatabase extends SQLiteAssetHelper {

	/**
	 * Used only to build the file path that databaseExists checks.
	 */
	public final static String PKG_NAME = "com.zentaria.mmyearx";
	/**
	 * File name given to the helper and also used in the existence check.
	 */
	public final static String DATABASE_NAME = "MmYearX.db";
	
	public MyDatabase(Context context) {
		// Version 1 and a null cursor factory; SQLiteAssetHelper provides this database from the
		// app's packaged assets when it is first opened.
		super(context, DATABASE_NAME, null, 1);
	}
	
	public Boolean databaseExists() {
		// Only checks whether a file exists at this fixed app-data path; the file is not opened,
		// and the boxed Boolean returned is never null.
		final String DB_PATH = "/data/data/" + PKG_NAME + "/databases/" + DATABASE_NAME;
		boolean isCreate = false;
		File f = new File(DB_PATH);
		if (f.exists())
			isCreate = true;
		
		return isCreate;
	}
	
	// day of a leap year; month is zero-based
	private int dayOfYear(int day, int month) {
		int doy;
		int accumulator = 0;
		
		// February is fixed at 29 days, so every calendar date maps into 1..366 the same way in
		// any year, and the notice tables can store one index per date; e.g. day 1 with month 2
		// (March) gives 31 + 29 + 1 = 61, and 31 December gives 366.
		final int[] MONTH_DAYS =  new int[]{31,29,31,30,31,30,31,31,30,31,30,31};
		for (int i = 0; i < month; i++)
			accumulator = accumulator + MONTH_DAYS[i];
		
		doy = accumulator + day;
		
		return doy;
	}
	
	private ArrayList<Struct_BirthdayDetails> loadBirthdaysByMonth(int month, int year) {
		ArrayList<Struct_BirthdayDetails> bd_list = new ArrayList<>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		// Matches on monthEN alone, so birthdays of every birth year come back, sorted by
		// dayIndex.
		String selectQuery = "SELECT * FROM birthdays WHERE monthEN = '" + month + "' ORDER BY dayIndex";

		Cursor c = db.rawQuery(selectQuery, null);
		
		if (c.moveToFirst()) {
			do {
				Struct_BirthdayDetails bd_item = new Struct_BirthdayDetails();
				// Positions follow the birthdays layout _id, fid, source, name, yearEN, monthEN,
				// dayEN, reminder, dayIndex, phone, the same order fromBirthdayTable writes;
				// changing the table's column order breaks both.
				bd_item.set_id(c.getInt(0));
				bd_item.setFid(c.getString(1));
				bd_item.setSource(c.getString(2));
				bd_item.setName(c.getString(3));
				bd_item.setYearEN(c.getInt(4));
				bd_item.setMonthEN(c.getInt(5));
				bd_item.setDayEN(c.getInt(6));
				bd_item.setReminder(c.getInt(7));
				bd_item.setDayIndex(c.getInt(8));
				bd_item.setPhone(c.getString(9));
				
				bd_list.add(bd_item);
			} while (c.moveToNext());
		}
		
		c.close();
		db.close();
		
		return bd_list;
	}
	
	// collects birthdays noticed on the day itself, one day ahead and one week ahead
	private ArrayList<Struct_BirthdayDetails> loadNoticeBirthdaysForDay(int day, int month) {
		ArrayList<Struct_BirthdayDetails> bdList = new ArrayList<>();
		SQLiteDatabase db = this.getReadableDatabase();
		
		// All three lookups share this one handle and close only their cursor between steps; the
		// handle is closed once, after the last lookup.
		int doy = dayOfYear(day, month);
		// The immediate_notice lookup uses the date's own index; the two later lookups use shifted
		// indices.
		String selectQuery = "SELECT * FROM immediate_notice WHERE dayIndex = '" + doy + "'";
		Cursor c = db.rawQuery(selectQuery, null);
		
		if (c.moveToFirst()) {
			do {
				// Column 0 is skipped, so _id stays unset on notice records; columns 1..6 match
				// the seven-value layout that fromNoticeTable writes.
				Struct_BirthdayDetails record = new Struct_BirthdayDetails();
				record.setFid(c.getString(1));
				record.setName(c.getString(2));
				record.setYearEN(c.getInt(3));
				record.setMonthEN(c.getInt(4));
				record.setDayEN(c.getInt(5));
				record.setDayIndex(c.getInt(6));

				bdList.add(record);
			} while (c.moveToNext());
		}
		c.close();
		
		int nextDay;
		// 366 is the last index, so the following day wraps to 1.
		if (doy == 366)
			nextDay = 1;
		else
			nextDay = doy + 1;
		
		selectQuery = "SELECT * FROM day_notice WHERE dayIndex = '" + nextDay + "'";
		c = db.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {
			do {
				Struct_BirthdayDetails record = new Struct_BirthdayDetails();
				record.setFid(c.getString(1));
				record.setName(c.getString(2));
				record.setYearEN(c.getInt(3));
				record.setMonthEN(c.getInt(4));
				record.setDayEN(c.getInt(5));
				record.setDayIndex(c.getInt(6));

				bdList.add(record);
			} while (c.moveToNext());
		}
		c.close();
		
		int aWeekLater;
		// From 360 on, adding 7 passes 366, so 366 is subtracted: 360 gives 1 and 366 gives 7,
		// while 359 gives 366 unchanged.
		if (doy >= 360) 
			aWeekLater = doy + 7 - 366;
		else
			aWeekLater = doy + 7;
		
		selectQuery = "SELECT * FROM week_notice WHERE dayIndex = '" + aWeekLater + "'";
		c = db.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {
			do {
				Struct_BirthdayDetails record = new Struct_BirthdayDetails();
				record.setFid(c.getString(1));
				record.setName(c.getString(2));
				record.setYearEN(c.getInt(3));
				record.setMonthEN(c.getInt(4));
				record.setDayEN(c.getInt(5));
				record.setDayIndex(c.getInt(6));

				bdList.add(record);
			} while (c.moveToNext());
		}
		
		c.close();
		db.close();
		
		return bdList;
	}
	
	/* -----------------------------------------------
	 * 
	 * populate material from Data table and others
	 * 
	 ------------------------------------------------ */
	public Struct_DayDetails extractADayDetails(
			int yearEN, 
			int monthEN,
			int dayEN) {
		// Both lists are loaded before this method opens its own handle, because each of those
		// readers closes the shared connection when it finishes.
		ArrayList<Struct_BirthdayDetails> myBirthday = loadBirthdaysByMonth(monthEN, yearEN);
		ArrayList<Struct_NoteDetails> myNotes = extractNotes(monthEN, yearEN);
		Struct_DayDetails dayDetails = new Struct_DayDetails();
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		// date selection is in English
		String selectQuery = "SELECT * FROM data "
				+ "WHERE yearEN='" + yearEN + "' "
				+ "AND monthEN='" + monthEN + "' "
				+ "AND dayEN='" + dayEN + "'";

		// If several data rows match, each pass overwrites the same object and the last row wins;
		// with no match the object is returned as constructed.
		Cursor c = db.rawQuery(selectQuery, null);
		
		if (c.moveToFirst()) {
			do {
				// Positions follow the data layout _id, yearEN, monthEN, dayEN, yearMM, monthMM,
				// dayMM, holidayMM, wkdayEN, specialMM, dragonHeadMM, sabbathMM, which
				// upsertDayDetails writes in the same order.
				dayDetails.set_id(c.getInt(0));
				dayDetails.setYearEN(c.getInt(1));
				dayDetails.setMonthEN(c.getInt(2));
				dayDetails.setDayEN(c.getInt(3));
				dayDetails.setYearMM(c.getString(4));
				dayDetails.setMonthMM(c.getString(5));
				dayDetails.setDayMM(c.getString(6));
				dayDetails.setHolidayMM(c.getString(7));
				dayDetails.setWkdayEN(c.getString(8));
				dayDetails.setSpecialMM(c.getString(9));
				dayDetails.setDragonHeadMM(c.getString(10));
				dayDetails.setSabbathMM(c.getString(11));
				
				// attach the day's birthdays and notes
					
				ArrayList<Struct_BirthdayDetails> oneDayBirthday = new ArrayList<>();
				for (Struct_BirthdayDetails item : myBirthday) {
					// The list is already limited to this month and ignores birth year, so a match
					// on dayEN is enough and the birthday appears every year.
					if (item.getDayEN() == dayDetails.getDayEN())
						oneDayBirthday.add(item);
				}
				dayDetails.setBirthdayArray(oneDayBirthday);
				
				ArrayList<Struct_NoteDetails> oneDayNote = new ArrayList<>();
				for (Struct_NoteDetails item : myNotes) {
					// Notes are already limited to this month and year, so matching dayEN selects
					// exactly this date's notes.
					if (item.getDayEN() == dayDetails.getDayEN())
						oneDayNote.add(item);
				}
				dayDetails.setUserNoteArray(oneDayNote);
				
			} while (c.moveToNext());
		}
		
		c.close();
		db.close();
		
		return dayDetails;
	}
	
	// birthdays are taken from the notice tables instead of the day's own birthdays
	public Struct_DayDetails extractADayDetailsAndReminder(
			int yearEN, 
			int monthEN,
			int dayEN) {
		// Birthdays come from the three notice tables for this date's day index, so they are the
		// people due today, tomorrow and a week ahead, not those born on this date; loaded before
		// the handle below is opened, for the same reason as in extractADayDetails.
		ArrayList<Struct_BirthdayDetails> myBirthday = loadNoticeBirthdaysForDay(dayEN, monthEN);
		ArrayList<Struct_NoteDetails> myNotes = extractNotes(monthEN, yearEN);
		Struct_DayDetails dayDetails = new Struct_DayDetails();
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		// date selection is in English
		String selectQuery = "SELECT * FROM data "
				+ "WHERE yearEN='" + yearEN + "' "
				+ "AND monthEN='" + monthEN + "' "
				+ "AND dayEN='" + dayEN + "'";

		Cursor c = db.rawQuery(selectQuery, null);
		
		if (c.moveToFirst()) {
			do {
				dayDetails.set_id(c.getInt(0));
				dayDetails.setYearEN(c.getInt(1));
				dayDetails.setMonthEN(c.getInt(2));
				dayDetails.setDayEN(c.getInt(3));
				dayDetails.setYearMM(c.getString(4));
				dayDetails.setMonthMM(c.getString(5));
				dayDetails.setDayMM(c.getString(6));
				dayDetails.setHolidayMM(c.getString(7));
				dayDetails.setWkdayEN(c.getString(8));
				dayDetails.setSpecialMM(c.getString(9));
				dayDetails.setDragonHeadMM(c.getString(10));
				dayDetails.setSabbathMM(c.getString(11));
				
				// attach the noticed birthdays and the day's notes
					
				ArrayList<Struct_BirthdayDetails> oneDayBirthday = new ArrayList<>();
				// The notice list is attached whole, since its rows were already chosen by day
				// index.
				oneDayBirthday.addAll(myBirthday);
				dayDetails.setBirthdayArray(oneDayBirthday);
				
				ArrayList<Struct_NoteDetails> oneDayNote = new ArrayList<>();
				for (Struct_NoteDetails item : myNotes) {
					if (item.getDayEN() == dayDetails.getDayEN())
						oneDayNote.add(item);
				}
				dayDetails.setUserNoteArray(oneDayNote);
				
			} while (c.moveToNext());
		}
		
		c.close();
		db.close();
		
		return dayDetails;
	}
	
	public ArrayList<Struct_DayDetails> extractDaysDetails(int middleYear, int middleMonth) {
		ArrayList<Struct_BirthdayDetails> myBirthday = loadBirthdaysByMonth(middleMonth, middleYear);
		ArrayList<Struct_NoteDetails> myNotes = extractNotes(middleMonth, middleYear);
		ArrayList<Struct_DayDetails> dayDetailsList = new ArrayList<>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		// No ORDER BY, so days come back in whatever order SQLite returns them.
		String selectQuery = "SELECT * FROM data WHERE yearEN='" + middleYear + "' AND monthEN='" + middleMonth + "'";

		Cursor c = db.rawQuery(selectQuery, null);
		
		if (c.moveToFirst()) {
			do {
				// A new object per row, unlike the single-day readers, so each day keeps its own
				// fields and lists.
				Struct_DayDetails dayDetails = new Struct_DayDetails();
				dayDetails.set_id(c.getInt(0));
				dayDetails.setYearEN(c.getInt(1));
				dayDetails.setMonthEN(c.getInt(2));
				dayDetails.setDayEN(c.getInt(3));
				dayDetails.setYearMM(c.getString(4));
				dayDetails.setMonthMM(c.getString(5));
				dayDetails.setDayMM(c.getString(6));
				dayDetails.setHolidayMM(c.getString(7));
				dayDetails.setWkdayEN(c.getString(8));
				dayDetails.setSpecialMM(c.getString(9));
				dayDetails.setDragonHeadMM(c.getString(10));
				dayDetails.setSabbathMM(c.getString(11));

				ArrayList<Struct_BirthdayDetails> oneDayBirthday = new ArrayList<>();
				// Each day rescans the whole month's birthday and note lists, filtering by dayEN
				// as in extractADayDetails.
				for (Struct_BirthdayDetails item : myBirthday) {
					if (item.getDayEN() == dayDetails.getDayEN())
						oneDayBirthday.add(item);
				}
				dayDetails.setBirthdayArray(oneDayBirthday);
				
				ArrayList<Struct_NoteDetails> oneDayNote = new ArrayList<>();
				for (Struct_NoteDetails item : myNotes) {
					if (item.getDayEN() == dayDetails.getDayEN())
						oneDayNote.add(item);
				}
				dayDetails.setUserNoteArray(oneDayNote);
				
				dayDetailsList.add(dayDetails);
			} while (c.moveToNext());
		}
		
		c.close();
		db.close();
		
		return dayDetailsList;
	}
	
	public String getWeekdayFromDatabase(int day, int month, int year) {
		// Stays empty when no data row matches the date; if several match, the last one read is
		// returned.
		String weekday = "";
		
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT wkdayEN FROM data "
				+ "WHERE yearEN='" + year + "' "
				+ "AND monthEN='" + month + "' "
				+ "AND dayEN='" + day + "'";

		Cursor c = db.rawQuery(selectQuery, null);
		
		if (c.moveToFirst()) {
			do {
				weekday = c.getString(0);
				
			} while (c.moveToNext());
		}
		
		c.close();
		db.close();
		
		return weekday;
	}
	
	public int extractBeginningYear() {
		int beginYear = 0;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		// With LIMIT 1 and no ORDER BY, the year comes from whichever row SQLite yields first; 0
		// is returned when data is empty.
		String selectQuery = "SELECT yearEN FROM data LIMIT 1";

		Cursor c = db.rawQuery(selectQuery, null);
		
		if (c.moveToFirst()) {
			do {
				beginYear = c.getInt(0);
			} while (c.moveToNext());
		}
		
		c.close();
		
		return beginYear;
	}
	
	public int extractEndingYear() {
		int endYear = 0;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		// Year of the row with the largest _id; 0 when data is empty.
		String selectQuery = "SELECT yearEN FROM data ORDER BY _id DESC LIMIT 1";

		Cursor c = db.rawQuery(selectQuery, null);
		
		if (c.moveToFirst()) {
			do {
				endYear = c.getInt(0);
			} while (c.moveToNext());
		}
		
		c.close();
		
		return endYear;
	}
	
	
	
	public ArrayList<Struct_Holiday> extractHolidays(int middleYear) {
		ArrayList<Struct_Holiday> holidayList = new ArrayList<>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		// holidayMM != '' drops empty strings and, by SQL's NULL rules, NULL values as well.
		String selectQuery = "SELECT * FROM data WHERE holidayMM != '' AND yearEN='" + middleYear + "'";

		Cursor c = db.rawQuery(selectQuery, null);
		
		// Starting from the cursor's initial position before the first row, moveToNext reads every
		// row, the same as the moveToFirst loop used elsewhere.
		while (c.moveToNext()) {
			Struct_Holiday holiday = new Struct_Holiday();
			// Only the first nine data columns are read; special, dragon-head and sabbath fields
			// are not set on holidays.
			holiday.set_id(c.getInt(0));
			holiday.setYearEN(c.getInt(1));
			holiday.setMonthEN(c.getInt(2));
			holiday.setDayEN(c.getInt(3));
			holiday.setYearMM(c.getString(4));
			holiday.setMonthMM(c.getString(5));
			holiday.setDayMM(c.getString(6));
			holiday.setHolidayMM(c.getString(7));
			holiday.setWkdayEN(c.getString(8));
			
			holidayList.add(holiday);
		}
		
		
		c.close();
		db.close();
		
		return holidayList;
	}
	
	
	/* -----------------------------------------------
	 * 
	 * populate material from birthday table
	 * 
	 ------------------------------------------------ */
	public ArrayList<Struct_BirthdayDetails> extractBirthdayByDayMonth(int day, int month) {
		ArrayList<Struct_BirthdayDetails> bd_list = new ArrayList<>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		// Matches day and month exactly, across all birth years.
		String selectQuery = "SELECT * FROM birthdays WHERE dayEN = '" + day + "' AND monthEN = '"
				+ month + "' ORDER BY dayIndex";

		Cursor c = db.rawQuery(selectQuery, null);
		
		if (c.moveToFirst()) {
			do {
				Struct_BirthdayDetails bd_item = new Struct_BirthdayDetails();
				bd_item.set_id(c.getInt(0));
				bd_item.setFid(c.getString(1));
				bd_item.setSource(c.getString(2));
				bd_item.setName(c.getString(3));
				bd_item.setYearEN(c.getInt(4));
				bd_item.setMonthEN(c.getInt(5));
				bd_item.setDayEN(c.getInt(6));
				bd_item.setReminder(c.getInt(7));
				bd_item.setDayIndex(c.getInt(8));
				bd_item.setPhone(c.getString(9));
				
				bd_list.add(bd_item);
			} while (c.moveToNext());
		}
		
		c.close();
		db.close();
		
		return bd_list;
	}
	
	public String getLatestBirthdaysId(String source) {
		SQLiteDatabase db = this.getReadableDatabase();

		String latest_id = "";
		// Every row of this source is scanned, and each fid in column 1 must be one leading
		// character followed by digits, or Integer.parseInt throws NumberFormatException.
		String selectJobQuery = "SELECT * FROM birthdays WHERE source=?";
		Cursor c = db.rawQuery(selectJobQuery, new String[]{source});

		// The id is the first character of the source followed by one more than the highest number
		// that the source's ids use. For example, a source starting with "m" whose ids are m1 and
		// m3 gives "m4", even after m2 was deleted. An empty source throws
		// StringIndexOutOfBoundsException.
		int highest = 0;
		while (c.moveToNext()) {
			highest = Math.max(highest, Integer.parseInt(c.getString(1).substring(1)));
		}
		latest_id = source.substring(0,1) + (highest + 1);

		c.close();
		db.close();

		return latest_id;
	}
	
	public ArrayList<Struct_BirthdayDetails> extractAndOrderBirthdays(String order) {
		ArrayList<Struct_BirthdayDetails> bd_list = new ArrayList<>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		String sort_Order;
		// age sorts by birth date, oldest first; nearest sorts by the next occurrence from today;
		// any other value sorts by name ignoring case. A null order throws NullPointerException.
		if (order.equals("age"))
			sort_Order = "yearEN, monthEN, dayEN";
		else if (order.equals("nearest")) {
			// Calendar.MONTH is zero-based, as dayOfYear expects. The first key is dayIndex <
			// today, which is 0 for dates on or after today and 1 for earlier ones; e.g. on 1
			// March today is 61, so indices 61..366 come first, then 1..60, each run by dayIndex,
			// wrapping from December into January.
			sort_Order = "dayIndex<'" 
						+ dayOfYear(GlobVar.MY_CALENDAR.get(Calendar.DATE), 
								GlobVar.MY_CALENDAR.get(Calendar.MONTH)) 
								+ "', dayIndex";
		} else {
			sort_Order = "LOWER(name)";
		}
		
		String selectQuery = "SELECT * FROM birthdays ORDER BY " + sort_Order;

		Cursor c = db.rawQuery(selectQuery, null);
		
		if (c.moveToFirst()) {
			do {
				Struct_BirthdayDetails bd_item = new Struct_BirthdayDetails();
				bd_item.set_id(c.getInt(0));
				bd_item.setFid(c.getString(1));
				bd_item.setSource(c.getString(2));
				bd_item.setName(c.getString(3));
				bd_item.setYearEN(c.getInt(4));
				bd_item.setMonthEN(c.getInt(5));
				bd_item.setDayEN(c.getInt(6));
				bd_item.setReminder(c.getInt(7));
				bd_item.setDayIndex(c.getInt(8));
				bd_item.setPhone(c.getString(9));
				
				bd_list.add(bd_item);
			} while (c.moveToNext());
		}
		
		c.close();
		db.close();
		
		return bd_list;
	}
	
	public void updatePhoneNum(String fid, String phone_num) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Changes every birthday row with this fid; nothing happens if none match.
		db.execSQL("UPDATE birthdays SET phone=? WHERE fid=?;", new Object[]{phone_num, fid});
		db.close();
	}
	
	public void removeBirthday(String fid) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The same fid is also deleted from the three notice tables, so loadNoticeBirthdaysForDay
		// no longer returns the person.
		db.execSQL("DELETE FROM birthdays WHERE fid=?;", new Object[]{fid});
		db.execSQL("DELETE FROM immediate_notice WHERE fid=?", new Object[]{fid});
		db.execSQL("DELETE FROM day_notice WHERE fid=?", new Object[]{fid});
		db.execSQL("DELETE FROM week_notice WHERE fid=?", new Object[]{fid});
		
		db.close();
	}
	
	public void removeAllBirthdays() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Empties birthdays and all three notice tables.
		db.execSQL("DELETE FROM birthdays;");
		db.execSQL("DELETE FROM immediate_notice");
		db.execSQL("DELETE FROM day_notice");
		db.execSQL("DELETE FROM week_notice");
	
		db.close();
	}
	
	public void fromNoticeTable(ArrayList<Struct_BirthdayDetails> bdList, String tableName) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		try {
			for (int i = 0; i < bdList.size(); i++) {
				Struct_BirthdayDetails bd = bdList.get(i);
				
				// tableName goes into the SQL text as given, so it must name a table whose seven
				// columns are _id, fid, name, yearEN, monthEN, dayEN, dayIndex in that order; a
				// row that conflicts on a uniqueness constraint is replaced.
				db.execSQL("INSERT OR REPLACE INTO " + tableName + " VALUES (?,?,?,?,?,?,?)",
						new Object[]{bd.get_id(), bd.getFid(), bd.getName(), bd.getYearEN(),
								bd.getMonthEN(), bd.getDayEN(), bd.getDayIndex()});
				// If another thread is waiting, this ends the transaction so far as successful and
				// starts a new one, so rows inserted before a yield stay committed even if a later
				// insert throws.
				db.yieldIfContendedSafely(); // to avoid db locking
			}
			// Reached only when every insert succeeded; otherwise endTransaction in finally rolls
			// back the work since the last commit point.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	public void fromBirthdayTable(ArrayList<Struct_BirthdayDetails> bdList) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		try {
			for (int i = 0; i < bdList.size(); i++) {
				Struct_BirthdayDetails bd = bdList.get(i);
				
				// Ten values in the order the birthday readers read back; INSERT OR REPLACE
				// overwrites an existing row that conflicts on a uniqueness constraint instead of
				// failing.
				db.execSQL("INSERT OR REPLACE INTO birthdays VALUES (?,?,?,?,?,?,?,?,?,?)",
						new Object[]{bd.get_id(),
								bd.getFid(),
								bd.getSource(),
								bd.getName(),
								bd.getYearEN(),
								bd.getMonthEN(),
								bd.getDayEN(),
								bd.getReminder(),
								bd.getDayIndex(),
								bd.getPhone()});
				
				db.yieldIfContendedSafely(); // to avoid db locking
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/* -------------------------------------------------------------------------------- //
	 * 
	 * 					Operations on the user_note table
	 *  
	 * -------------------------------------------------------------------------------- */
	public ArrayList<Struct_NoteDetails> extractNotes(int month, int middleYear) {
		ArrayList<Struct_NoteDetails> userNoteList = new ArrayList<>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		// One month of one year, sorted by dayIndex; the day-level readers filter this list
		// further by dayEN.
		String selectQuery = "SELECT * FROM user_note WHERE yearEN='" + middleYear + "' AND monthEN='" + month + "' ORDER BY dayIndex";

		Cursor c = db.rawQuery(selectQuery, null);
		
		if (c.moveToFirst()) {
			do {
				Struct_NoteDetails userNote = new Struct_NoteDetails();
				// Positions follow the user_note layout _id, yearEN, monthEN, dayEN, note,
				// dayColor, dayIndex, weekday, the order fromUserNoteTable writes.
				userNote.set_id(c.getInt(0));
				userNote.setYearEN(c.getInt(1));
				userNote.setMonthEN(c.getInt(2));
				userNote.setDayEN(c.getInt(3));
				userNote.setNote(c.getString(4));
				userNote.setDayColor(c.getInt(5));
				userNote.setDayIndex(c.getInt(6));
				userNote.setWeekdayEN(c.getString(7));
				
				userNoteList.add(userNote);
				
			} while (c.moveToNext());
		}
		
		c.close();
		db.close();
		
		return userNoteList;
	}
	
	public ArrayList<Struct_NoteDetails> copyAllNotesOrderByDayIndex() {
		ArrayList<Struct_NoteDetails> list = new ArrayList<>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		String selectQuery = "SELECT * FROM user_note ORDER BY dayIndex";
		
		Cursor c = db.rawQuery(selectQuery, null);
		
		if (c.moveToFirst()) {
			do {
				Struct_NoteDetails note = new Struct_NoteDetails();
				note.set_id(c.getInt(0));
				note.setYearEN(c.getInt(1));
				note.setMonthEN(c.getInt(2));
				note.setDayEN(c.getInt(3));
				note.setNote(c.getString(4));
				note.setDayColor(c.getInt(5));
				note.setDayIndex(c.getInt(6));
				note.setWeekdayEN(c.getString(7));
				
				list.add(note);
			} while (c.moveToNext());
		}
		
		c.close();
		db.close();
		
		return list;
	}
	
	public String getNoteFromDatabase(int theId) {
		// Stays empty when no note has this _id.
		String note = "";
		
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT note FROM user_note "
				+ "WHERE _id='" + theId + "'";
		
		Cursor c = db.rawQuery(selectQuery, null);
		
		if (c.moveToFirst()) {
			do {
				note = c.getString(0);
			} while (c.moveToNext());
		}
		
		c.close();
		db.close();
		
		return note;
	}
   
	public void insertUserNote(
			int yearEN,
			int monthEN,
			int dayEN,
			String note,
			int dayColor,
			int dayIndex,
			String weekdayEN) {
		SQLiteDatabase db = this.getWritableDatabase();
		// _id is left out so SQLite assigns it; only the note and weekday text are bound as
		// parameters, while the numbers are written into the SQL text.
		db.execSQL("INSERT INTO user_note(yearEN,monthEN,dayEN,note,dayColor,dayIndex,weekday) VALUES("
				+ "'" + yearEN + "',"
				+ "'" + monthEN + "',"
				+ "'" + dayEN + "',"
				+ "?,"
				+ "'" + dayColor + "',"
				+ "'" + dayIndex + "',"
				+ "?)",
				new Object[]{note, weekdayEN}
				);
		
		db.close();
	}
	
	public void updateUserNote(String note, int idToSearch) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Only the note text of the row with this _id changes; its date, color and index stay as
		// they were.
		db.execSQL("UPDATE user_note SET note=? WHERE _id='" + idToSearch + "'", new Object[]{note});
		db.close();
	}
	
	public void deleteUserNote(int note_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DELETE FROM user_note WHERE _id='" + note_id + "'");
		db.close();
	}
	
	public void fromUserNoteTable(ArrayList<Struct_NoteDetails> userNoteArray) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		try {
			for (int i = 0; i < userNoteArray.size(); i++) {
				Struct_NoteDetails aNote = userNoteArray.get(i);
					// Eight values in the order extractNotes reads back, replacing any row that
					// conflicts on a uniqueness constraint.
					db.execSQL("INSERT OR REPLACE INTO user_note VALUES (?,?,?,?,?,?,?,?)",
							new Object[]{aNote.get_id(),
									aNote.getYearEN(),
									aNote.getMonthEN(),
									aNote.getDayEN(),
									aNote.getNote(),
									aNote.getDayColor(),
									aNote.getDayIndex(),
									aNote.getWeekdayEN()});
					
					db.yieldIfContendedSafely(); // to avoid db locking
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	
	public void upsertDayDetails(ArrayList<Struct_DayDetails> dayDetailsList) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		try {
			for (int i = 0; i < dayDetailsList.size(); i++) {
				Struct_DayDetails day = dayDetailsList.get(i);
				
				// Twelve values in the order extractADayDetails reads back, so an existing day row
				// with the same key is replaced.
				db.execSQL("INSERT OR REPLACE INTO data VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
						new Object[]{day.get_id(),
								day.getYearEN(),
								day.getMonthEN(),
								day.getDayEN(),
								day.getYearMM(),
								day.getMonthMM(),
								day.getDayMM(),
								day.getHolidayMM(),
								day.getWkdayEN(),
								day.getSpecialMM(),
								day.getDragonHeadMM(),
								day.getSabbathMM()});
				
				db.yieldIfContendedSafely(); // to avoid db locking
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	private void clearEvents() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Called only from saveEventsIntoDatabase, where it runs and commits on its own before the
		// insert transaction starts.
		db.execSQL("DELETE FROM events");
		db.close();
	}
	
	public ArrayList<Struct_Event> copyDayEventsOrderByPriority(int day, int month, int year) {
		ArrayList<Struct_Event> myEvents = new ArrayList<>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		// Highest priority first; dayEN as a second key has the same value in every row here
		// because the query fixes the day.
		String selectQuery = "SELECT * FROM events "
				+ "WHERE yearEN='" + year + "' AND monthEN='" + month 
				+ "' AND dayEN='" + day + "' "
				+ "ORDER BY priority DESC, dayEN";
		
		Cursor c = db.rawQuery(selectQuery, null);
		
		// Positions follow the events layout _id, summary, description, detailURL, imgSrc,
		// location, yearEN, monthEN, dayEN, start_time, end_time, priority, matching the columns
		// saveEventsIntoDatabase names.
		if (c.moveToFirst()) {
			do {
				Struct_Event event = new Struct_Event();
				event.set_id(c.getInt(0));
				event.setSummary(c.getString(1));
				event.setDescription(c.getString(2));
				event.setDetailURL(c.getString(3));
				event.setImgSrc(c.getString(4));
				event.setLocation(c.getString(5));
				event.setYearEn(c.getInt(6));
				event.setMonthEn(c.getInt(7));
				event.setDayEn(c.getInt(8));
				event.setStartTime(c.getString(9));
				event.setEndTime(c.getString(10));
				event.setPriority(c.getInt(11));
				
				myEvents.add(event);
			} while (c.moveToNext());
		}
		
		c.close();
		db.close();
		
		return myEvents;
	}
	
	public ArrayList<Struct_Event> copyAllEvents(int month, int middleYear) {
		ArrayList<Struct_Event> myEvents = new ArrayList<>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		// All events of one month of one year sorted by day; within one day the order is whatever
		// SQLite returns.
		String selectQuery = "SELECT * FROM events "
				+ "WHERE yearEN='" + middleYear + "' AND monthEN='" + month 
				+ "' ORDER BY dayEN";
		
		Cursor c = db.rawQuery(selectQuery, null);
		
		if (c.moveToFirst()) {
			do {
				Struct_Event event = new Struct_Event();
				event.set_id(c.getInt(0));
				event.setSummary(c.getString(1));
				event.setDescription(c.getString(2));
				event.setDetailURL(c.getString(3));
				event.setImgSrc(c.getString(4));
				event.setLocation(c.getString(5));
				event.setYearEn(c.getInt(6));
				event.setMonthEn(c.getInt(7));
				event.setDayEn(c.getInt(8));
				event.setStartTime(c.getString(9));
				event.setEndTime(c.getString(10));
				event.setPriority(c.getInt(11));
				
				myEvents.add(event);
			} while (c.moveToNext());
		}
		
		c.close();
		db.close();
		
		return myEvents;
	}
	
	public void saveEventsIntoDatabase(ArrayList<Struct_Event> eventsList) {
		// The whole events table is replaced, and the delete is already committed, so if the
		// inserts fail and roll back the table is left empty.
		clearEvents();
		
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		try {
			for (int i = 0; i < eventsList.size(); i++) {
				Struct_Event evt = eventsList.get(i);
				
				// Columns are named explicitly, so this insert does not depend on the table's
				// column order, while the event readers read by position in this same order.
				db.execSQL("INSERT INTO events("
						+ "_id, summary, description, detailURL, imgSrc, location, yearEN, "
						+ "monthEN, dayEN, start_time, end_time, priority) "
						+ "VALUES(?,?,?,?,?,?,?,?,?,?,?,?)",
						new Object[]{evt.get_id(),
								evt.getSummary(),
								evt.getDescription(),
								evt.getDetailURL(),
								evt.getImgSrc(),
								evt.getLocation(),
								evt.getYearEn(),
								evt.getMonthEn(),
								evt.getDayEn(),
								evt.getStartTime(),
								evt.getEndTime(),
								evt.getPriority()});
				db.yieldIfContendedSafely();
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}	
	}
	
	public void execTasksInBatch(ArrayList<String> cmdList) {
		SQLiteDatabase db = this.getWritableDatabase();
		
		// Each string runs as its own statement in list order with no surrounding transaction, so
		// a statement that throws stops the loop and leaves the earlier ones applied.
		for (String cmd: cmdList) {
			db.execSQL(cmd);
		}
		db.close();
	}
	
}
