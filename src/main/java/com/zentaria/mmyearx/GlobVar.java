/*
 * Holds app-wide mutable state in static fields: activity request codes, font choice and size, the
 * current date, screen and calendar-cell sizes, the current month's day details and the range of
 * years the database covers. setToDefault fills all of this from shared preferences, display
 * metrics and the database. Other screens call it when MY_FONT is null, before they read these
 * fields. CELL_HEIGHT depends on MONTH and YEAR, so it fits the month that was current when
 * setToDefault last ran.
 */
package com.zentaria.mmyearx;

import android.content.Context;

import com.zentaria.mmyearx.helper.ActivitySwipeDetector;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.model.Struct_DayDetails;
import com.zentaria.mmyearx.persistence.MyDatabase;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class GlobVar
{

	// activity result codes and request codes
	public static int FONT_ACTIVITY_CODE = 17;
	public static int NOTE_CODE = 19;
	public static int LOADIMAGE_CODE = 20;
	public static int NOTEMGR_CODE = 21;
	public static int BACKUP_CODE = 22;
	public static int BIRTHDAY_CODE = 23;
	public static int COVID_19_CODE = 32;
	public static int GENERIC_CODE = 33;
	public static int UPDATE_CALENDAR_CODE = 25;

	// Font variables
	public static final String EN_REG_FONT= "font/NotoSans-Regular.ttf";
	public static final String EN_BOLD_FONT= "font/NotoSans-Bold.ttf";
	public static String MY_FONT="font/SmartZgyPro.ttf";
	public static String EN_FONT="font/Harabara.ttf";
	public static boolean IS_UNICODE=false;
	public static boolean NEED_TYPEFACE=true;
	public static final String PREF_MMDAYS_VER="mmdays_ver";
	public static float MY_FONT_SIZE=14;
	public static int SEARCH_DAY=0;
	public static String[] DAYSOFWEEK3C_ARRAY_EN;
	public static String[] MONTHS_ARRAY_EN;

	public static FloatingActionsMenu FLOAT_MENU;
	private static float dpToPx(Context context, float valueInDp) {
		// densityDpi divided by the 160 dpi baseline gives the scale factor; on a 480 dpi screen
		// 50 dp becomes 150 px.
		return valueInDp * (context.getResources().getDisplayMetrics().densityDpi / 160.0F);
	}
	public static float LOGICAL_DENSITY;

	public static Calendar MY_CALENDAR;
	public static int YEAR;
	public static int MONTH;
	public static int DAY;

	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static int CELL_WIDTH;
	public static int CELL_HEIGHT;

	//How many days do we need to show
	public static ArrayList<Struct_DayDetails> DAY_DETAILS_ARRAY;
	public static ActivitySwipeDetector SWIPE_DETECTOR;
	public static int END_YEAR;
	public static int BEGIN_YEAR;

	// How many weeks in a month
	private static int weeksInMonth(int month, int year)
	{
		// Returns how many calendar rows the month needs: the blank cells before day 1 plus the
		// month's days, divided by 7 and rounded up.
		int[] monthLengths = new int[12];
		monthLengths[0] = 31;
		monthLengths[1] = 28;
		monthLengths[2] = 31;
		monthLengths[3] = 30;
		monthLengths[4] = 31;
		monthLengths[5] = 30;
		monthLengths[6] = 31;
		monthLengths[7] = 31;
		monthLengths[8] = 30;
		monthLengths[9] = 31;
		monthLengths[10] = 30;
		monthLengths[11] = 31;
		// The month length is looked up with the static MONTH field, not the month parameter;
		// setToDefault passes MONTH, so both refer to the same month there.
		int monthNumeral = MONTH;
		int numDays = monthLengths[monthNumeral];

		TimeZone tz = TimeZone.getDefault();
		GregorianCalendar calendar = new GregorianCalendar(tz);
		calendar.set(year,month,1);

		// what weekday the month starts on (0 = sunday, 1 = monday, etc.)
		int monthStart = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		// month == 1 is February in Calendar's 0-based months.
		if (calendar.isLeapYear(year))
		{
			if (month == 1)
			{
				numDays += 1;
			}
		}
		// Example: a 31-day month starting on Saturday gives monthStart 6 and ceil(37 / 7.0) = 6
		// rows; a 28-day February starting on Sunday gives exactly 4.
		return (int) Math.ceil((numDays + monthStart) / 7.0);
	}
	private static int getStatusBarHeight(Context context) {
		int result = 0;
		// Looks up the platform's status_bar_height dimension; when the identifier is not found, 0
		// is returned and the cell height then subtracts no status bar.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
	public static void setToDefault(Context context) {
		// Font name and size come from stored preferences with built-in fallbacks; the other font
		// flags are reset to fixed values.
		MY_FONT = SharedPreferenceHelper.getSharedStringPref(context, "myFont", "font/SmartZgyPro.ttf");
		EN_FONT = "font/Harabara.ttf";
		IS_UNICODE = false;
		NEED_TYPEFACE = true;
		MY_FONT_SIZE = SharedPreferenceHelper.getSharedFloatPref(context, "myFontSize", 14.0F); //get default from shared preferences

		SEARCH_DAY = 0;
		FONT_ACTIVITY_CODE = 17;

		NOTE_CODE = 19;
		LOADIMAGE_CODE = 20;
		NOTEMGR_CODE = 21;
		BACKUP_CODE = 22;
		BIRTHDAY_CODE = 23;

		// Density times 160 gives the dpi, truncated to a whole number before it is stored as a
		// float; a density of 2.75 gives 440.
		LOGICAL_DENSITY = (int) ((context.getResources().getDisplayMetrics().density) * 160);
		MY_CALENDAR = Calendar.getInstance(Locale.getDefault());
		// MONTH keeps Calendar's 0-based numbering, so January is 0.
		MONTH = MY_CALENDAR.get(Calendar.MONTH);
		YEAR = MY_CALENDAR.get(Calendar.YEAR);
		DAY = MY_CALENDAR.get(Calendar.DAY_OF_MONTH);

		SCREEN_HEIGHT = context.getResources().getDisplayMetrics().heightPixels;
		SCREEN_WIDTH = context.getResources().getDisplayMetrics().widthPixels;
		// Integer division: a 1080 px wide screen gives 154 px cells and leaves 2 px unused.
		CELL_WIDTH = SCREEN_WIDTH / 7;
		int statusBarHeight = getStatusBarHeight(context);
		float toolbarHeight = dpToPx(context, 50);
		int actionViewHeight = (int) dpToPx(context, 40);
		int weekHeaderHeight = (int) dpToPx(context, 30);
		int dateFooterHeight = (int) dpToPx(context, 40);
		int dividerHeight = (int) dpToPx(context, 1);

		// The height left after the status bar, toolbar, action bar, week header, divider and date
		// footer is split evenly among the month's rows. For example, a 2000 px screen at 480 dpi
		// with a 72 px status bar leaves 1445 px, or 289 px per row for a 5-row month.
		CELL_HEIGHT = (SCREEN_HEIGHT - statusBarHeight - (int) toolbarHeight - actionViewHeight - weekHeaderHeight - dividerHeight - dateFooterHeight) / weeksInMonth(MONTH, YEAR);

		MONTHS_ARRAY_EN=context.getResources().getStringArray(R.array.months_full_en);
		DAYSOFWEEK3C_ARRAY_EN = context.getResources().getStringArray(R.array.dayOfWeek_3c_en);

		//get all days
		MyDatabase myDB = new MyDatabase(context);
		// The database is opened only for these three reads and closed right after them;
		// DAY_DETAILS_ARRAY then holds the details for the current YEAR and MONTH.
		DAY_DETAILS_ARRAY=myDB.extractDaysDetails(YEAR,MONTH);
		END_YEAR=myDB.extractEndingYear();
		BEGIN_YEAR=myDB.extractBeginningYear();
		myDB.close();

	}
}
