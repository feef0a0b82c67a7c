/*
 * Builds two date-picker dialogs on one layout and sends the chosen date to the phone or tablet
 * month view. The English dialog keeps its state in the day, month and year text views and steps
 * plain numbers, with years wrapping between BEGIN_YEAR and END_YEAR. The Myanmar dialog keeps its
 * state in currentDate and steps through the years, months and days lists read from the data
 * table. Each dialog overwrites the shared view fields, lists and daysInMonth that the four year
 * touch listeners read. On OK, both write GlobVar.SEARCH_DAY, MONTH and YEAR, refresh the month
 * view and close the drawer 900 ms later.
 */
package com.zentaria.mmyearx.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.activity.MonthViewActivity;
import com.zentaria.mmyearx.activity.MonthView_TabletActivity;
import com.zentaria.mmyearx.persistence.MyDatabase;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class MagicSearch {
    private TextView okText;
    private Context context;
    private MonthViewActivity monthViewActivity;
    private MonthView_TabletActivity tabletActivity;
    private AlertDialog dialog;
    /**
     * Each query below opens its own helper, database and cursor in these fields and closes all
     * three before returning.
     */
    private Cursor cursor;
    private SQLiteDatabase sqliteDatabase;
    private MyDatabase database;
    /**
     * Names read from the months_full_en array; the English dialog finds a month's zero-based
     * index by exact match against this array.
     */
    String[] monthNames;
    /**
     * Index 1 is rewritten to 29 or 28 from the shown year before each use, and the English year
     * touch listeners rewrite it too.
     */
    int[] daysInMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    private Button plusYearButton;
    private Button minusYearButton;
    private Button plusMonthButton;
    private Button minusMonthButton;
    private Button plusDayButton;
    private Button minusDayButton;
    /**
     * Package-visible so the year touch listeners can read and rewrite the dialog's views; each
     * dialog rebinds them to its own layout.
     */
    TextView yearText;
    TextView monthText;
    TextView dayText;
    TextView titleText;
    /**
     * Working state of the Myanmar dialog. It is compared against the raw strings in the lists,
     * while the text views may show converted text.
     */
    MyanmarDate currentDate;
    /**
     * Every row of one Myanmar year, replaced whole by loadDatesForYear.
     */
    private ArrayList<MyanmarDate> allDates;
    /**
     * months holds the unique Myanmar months of allDates in row order, days the days of
     * currentDate's month, and years the distinct yearMM values in query order.
     */
    ArrayList<String> months,days,years;

    /**
     * Only tabletActivity is set here; refreshMonthView uses it only when the isTablet resource is
     * true.
     */
    public MagicSearch(final MonthView_TabletActivity activity) {
        this.tabletActivity = activity;
        this.context = activity;
        this.monthNames = activity.getResources().getStringArray(
                (R.array.months_full_en));
        // Fills years up front, because the Myanmar year buttons index into it.
        loadYears();
    }

    /**
     * Only monthViewActivity is set here, so the isTablet resource must be false for
     * refreshMonthView to reach it.
     */
    public MagicSearch(final MonthViewActivity activity) {
        this.monthViewActivity = activity;
        this.context = activity;
        this.monthNames = activity.getResources().getStringArray(
                (R.array.months_full_en));
        loadYears();
    }

    /**
     * Refreshes the month view of the phone or the tablet activity.
     *
     * @param direction
     *            passed on to setMyAdapterToDate
     */
    private void refreshMonthView(String direction) {
        // Chooses the activity by the isTablet resource, not by which field is non-null.
        if (!(context.getResources().getBoolean(R.bool.isTablet))) {
            monthViewActivity.setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR,
                    direction);
        } else {
            tabletActivity.setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR,
                    direction);
        }
    }

    /**
     * search date by Myanmar date
     *
     * @param day  intended day
     * @param month intended month
     * @param year intended year
     * @return the date with its English day, month and year filled in, or null when no row matches
     */
    private MyanmarDate findDateByMyanmar(String day, String month, String year) {
        MyanmarDate myanmarDate = new MyanmarDate();
        myanmarDate.myanmarDay = day;
        myanmarDate.myanmarMonth = month;
        myanmarDate.myanmarYear = year;

        // The lookup keys are passed as bound arguments in year, month, day order to match the
        // three placeholders.
        database = new MyDatabase(context);
        sqliteDatabase = database.getReadableDatabase();
        String sql = "SELECT yearEN, monthEN, dayEN FROM data " + "WHERE "
                + "yearMM=? AND " + "monthMM=? AND "
                + "dayMM=?";
        cursor = sqliteDatabase.rawQuery(sql, new String[] { String.valueOf(year),
                String.valueOf(month), String.valueOf(day) });
        // If several rows match, the last one wins. With no match, null is returned.
        if (cursor.moveToFirst()) {
            do {
                // The English values are read as integers and turned back into text, so the OK
                // handler can parse them with Integer.parseInt.
                myanmarDate.englishYear = "" + cursor.getInt(0);
                myanmarDate.englishMonth = "" + cursor.getInt(1);
                myanmarDate.englishDay = "" + cursor.getInt(2);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqliteDatabase.close();
        database.close();

        // englishDay stays null only when no row matched, and that case is reported as null.
        return myanmarDate.englishDay == null ? null : myanmarDate;
    }

    /**
     * search date by English date
     *
     * @param day
     *            intended day
     * @param month
     *            intended month
     * @param year
     *            intended year
     * @return the date with its Myanmar day, month and year filled in
     */
    private MyanmarDate findDateByEnglish(int day, int month, int year) {
        MyanmarDate myanmarDate = new MyanmarDate();
        myanmarDate.englishDay = "" + day;
        myanmarDate.englishMonth = "" + month;
        myanmarDate.englishYear = "" + year;

        database = new MyDatabase(context);
        sqliteDatabase = database.getReadableDatabase();
        // The English values are written into the SQL as quoted text rather than bound arguments.
        String sql = "SELECT yearMM, monthMM, dayMM FROM data " + "WHERE "
                + "yearEN='" + year + "' AND " + "monthEN='" + month + "' AND "
                + "dayEN='" + day + "'";
        cursor = sqliteDatabase.rawQuery(sql, null);
        // When several rows match, the last row's Myanmar values stay in the result.
        if (cursor.moveToFirst()) {
            do {
                myanmarDate.myanmarYear = cursor.getString(0);
                myanmarDate.myanmarMonth = cursor.getString(1);
                myanmarDate.myanmarDay = cursor.getString(2);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqliteDatabase.close();
        database.close();

        // The object is returned even when nothing matched, with its Myanmar fields left null.
        return myanmarDate;
    }

    /**
     * Needs allDates and currentDate set. It keeps, in row order, the day of each row whose month
     * equals currentDate's month.
     */
    void updateDays() {
        ArrayList<String> days=new ArrayList<String>();
        for (MyanmarDate date : allDates) {
            if(date.myanmarMonth.equals(currentDate.myanmarMonth))
                days.add(date.myanmarDay);
        }
        // The field is replaced, not cleared, so a list handed out earlier keeps its old contents.
        this.days=new ArrayList<String>(days);
    }

    /**
     * A LinkedHashSet drops repeats but keeps first-seen order. For example, rows with months A,
     * A, B, A, C give [A, B, C], which is the order the month buttons step and wrap in.
     */
    void updateMonths() {
        ArrayList<String> months=new ArrayList<String>();
        for (MyanmarDate date : allDates) {
            months.add(date.myanmarMonth);
        }
        //get unique months
        LinkedHashSet<String> hashSet = new LinkedHashSet<String>(months);
        this.months=new ArrayList<String>(hashSet);
    }
    /**
     * The query has no ORDER BY, so the order of years, including where the buttons wrap, is the
     * order the query returns them.
     */
    void loadYears() {
        this.years=new ArrayList<String>();
        database = new MyDatabase(this.context);
        sqliteDatabase = database.getReadableDatabase();
        String sql = "SELECT DISTINCT yearMM FROM data";
        cursor = sqliteDatabase.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                years.add( cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqliteDatabase.close();
        database.close();
    }
    /**
     * Loads every row of one Myanmar year as strings. It reads currentDate's month through
     * updateDays, so currentDate must be set first.
     */
    void loadDatesForYear(String myanmarYear){
        allDates=new ArrayList<MyanmarDate>();
        database = new MyDatabase(context);
        sqliteDatabase = database.getReadableDatabase();
        String sql = "SELECT yearEN, monthEN, dayEN, yearMM, monthMM, dayMM FROM data " + "WHERE "
                + "yearMM=?";
        cursor = sqliteDatabase.rawQuery(sql, new String[] { String.valueOf(myanmarYear) });
        if (cursor.moveToFirst()) {
            do {
                MyanmarDate myanmarDate=new MyanmarDate();
                myanmarDate.englishYear = ( cursor.getString(0));
                myanmarDate.englishMonth = ( cursor.getString(1));
                myanmarDate.englishDay = ( cursor.getString(2));
                myanmarDate.myanmarYear = ( cursor.getString(3));
                myanmarDate.myanmarMonth = ( cursor.getString(4));
                myanmarDate.myanmarDay = ( cursor.getString(5));
                allDates.add(myanmarDate);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqliteDatabase.close();
        database.close();
        // Rebuilt here so callers see months and days for the new year right away; months must
        // come first since days filters on currentDate's month.
        updateMonths();
        updateDays();
    }


    /**
     * month is a zero-based index into monthNames, and day is a day of that month. In this
     * dialog the text views are the state: every listener reads day, month and year back from
     * them.
     */
    public void searchbyEnglishDate(final int day, final int month,
                                    final int year, final DrawerLayout mDrawerLayout) {
        // month is an index into monthNames, so it must be 0 to 11 or the title and month text
        // below throw.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // construct our own dialog

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.date_picker,
                new RelativeLayout(context), false);

        dialogBuilder.setView(layout);

        titleText = layout.findViewById(R.id.textView_date_title);
        // The title shows the day, the first three characters of the month name and the year, and
        // every listener rebuilds it the same way.
        titleText.setText(day + " "+ monthNames[month].substring(0, 3)+" "   + year);

        minusMonthButton = layout.findViewById(R.id.minus_month_area);
        monthText = layout.findViewById(R.id.month_area);
        plusMonthButton = layout.findViewById(R.id.plus_month_area);

        minusDayButton = layout.findViewById(R.id.minus_day_area);
        dayText = layout.findViewById(R.id.day_area);
        plusDayButton = layout.findViewById(R.id.plus_day_area);

        minusYearButton = layout.findViewById(R.id.minus_year_area);
        yearText = layout.findViewById(R.id.year_area);
        plusYearButton = layout.findViewById(R.id.plus_year_area);

        okText = layout.findViewById(R.id.textViewOK);
        TextView instructionText = layout
                .findViewById(R.id.textView_instruction_mm);
        if (GlobVar.NEED_TYPEFACE) {
            instructionText.setTypeface(Typefaces.get(context,
                    GlobVar.MY_FONT));
        }
        if (GlobVar.IS_UNICODE) {
            // The instruction text is replaced only when IS_UNICODE is set; otherwise the layout's
            // own text stays.
            instructionText.setText(Converter.zg12uni51(context
                    .getString(R.string.kyar_kyar_nhait)));
        }
        instructionText.setTextSize(GlobVar.MY_FONT_SIZE);

        // These three views are the dialog's state; every listener parses them back.
        dayText.setText("" + day);
        monthText.setText(monthNames[month]);
        yearText.setText("" + year);

        // Created before the listeners so the OK handler can dismiss this dialog.
        dialog = dialogBuilder.create();
        /************************************************
         * Search - English Display Number
         */
        minusMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // An unmatched month name falls back to index 0, the first month.
                int actualIndex = 0;
                String monthName = monthText.getText().toString();
                for (int i = 0; i < monthNames.length; i++) {
                    if (monthName.equals(monthNames[i])) {
                        actualIndex = i;
                        break;
                    }
                }
                // Wraps the first month to the last: index 0 becomes 12, and the text then takes
                // index 11.
                if (actualIndex == 0) {
                    actualIndex = 12;
                }

                monthText.setText(monthNames[actualIndex - 1]);
                actualIndex--;
                int chosenDay = Integer.parseInt(dayText.getText()
                        .toString());
                int year = Integer.parseInt(yearText.getText()
                        .toString());
                // February's length follows the shown year before the clamp reads the table.
                if (year % 4 == 0) {
                    daysInMonth[1] = 29;
                } else {
                    daysInMonth[1] = 28;
                }

                // For example, day 31 moving to a month of 30 days becomes 30 in both the view and
                // the title.
                if (chosenDay > daysInMonth[actualIndex]) {
                    dayText.setText("" + daysInMonth[actualIndex]);
                    chosenDay = daysInMonth[actualIndex];
                }
                titleText.setText(chosenDay + " "
                        + monthNames[actualIndex].substring(0, 3)
                        + " " + year);
            }
        });
        plusMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int actualIndex = 0;
                String monthName = monthText.getText().toString();
                for (int i = 0; i < monthNames.length; i++) {
                    if (monthName.equals(monthNames[i])) {
                        actualIndex = i;
                        break;
                    }
                }
                // Wraps the last month to the first: 11 becomes -1, and the text then takes index
                // 0.
                if (actualIndex == 11) {
                    actualIndex = -1;
                }
                monthText.setText(monthNames[actualIndex + 1]);
                actualIndex++;
                int chosenDay = Integer.parseInt(dayText.getText()
                        .toString());
                int year = Integer.parseInt(yearText.getText()
                        .toString());
                if (year % 4 == 0) {
                    daysInMonth[1] = 29;
                } else {
                    daysInMonth[1] = 28;
                }
                if (chosenDay > daysInMonth[actualIndex]) {
                    dayText.setText("" + daysInMonth[actualIndex]);
                    chosenDay = daysInMonth[actualIndex];
                }
                titleText.setText(chosenDay + " "
                        + monthNames[actualIndex].substring(0, 3)
                        + " " + year);
            }
        });
        minusDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int actualIndex = 0;
                String monthName = monthText.getText().toString();
                for (int i = 0; i < monthNames.length; i++) {
                    if (monthName.equals(monthNames[i])) {
                        actualIndex = i;
                        break;
                    }
                }
                int currentDay = Integer.parseInt(dayText.getText()
                        .toString());
                int year = Integer.parseInt(yearText.getText()
                        .toString());
                if (year % 4 == 0) {
                    daysInMonth[1] = 29;
                } else {
                    daysInMonth[1] = 28;
                }
                // The day wraps within the same month: day 1 becomes the month's last day, such as
                // 30, and the month is not changed.
                if (currentDay == 1) {
                    currentDay = daysInMonth[actualIndex];
                } else {
                    currentDay--;
                }
                dayText.setText("" + currentDay);
                titleText.setText(currentDay + " "
                        + monthNames[actualIndex].substring(0, 3)
                        + " " + year);
            }
        });
        plusDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int actualIndex = 0;
                String monthName = monthText.getText().toString();
                for (int i = 0; i < monthNames.length; i++) {
                    if (monthName.equals(monthNames[i])) {
                        actualIndex = i;
                        break;
                    }
                }
                int currentDay = Integer.parseInt(dayText.getText()
                        .toString());
                int year = Integer.parseInt(yearText.getText()
                        .toString());
                if (year % 4 == 0) {
                    daysInMonth[1] = 29;
                } else {
                    daysInMonth[1] = 28;
                }

                // The last day wraps to 1 without moving the month.
                if (currentDay == daysInMonth[actualIndex]) {
                    currentDay = 1;
                } else {
                    currentDay++;
                }
                dayText.setText("" + currentDay);
                titleText.setText(currentDay + " "
                        + monthNames[actualIndex].substring(0, 3)
                        + " " + year);
            }
        });
        // The touch listener handles the hold repeat, while the click listener below does a single
        // step. Both are attached to the same button.
        minusYearButton.setOnTouchListener(new EnglishYearDownListener(
                MagicSearch.this));
        minusYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int currentYear = Integer.parseInt(yearText.getText()
                        .toString());
                // BEGIN_YEAR wraps round to END_YEAR; any other year goes down by one.
                if (currentYear == GlobVar.BEGIN_YEAR) {
                    currentYear = GlobVar.END_YEAR;
                } else {
                    currentYear--;
                }
                yearText.setText("" + currentYear);
                // The new year sets February's length, and the current day is then clamped to the
                // month.
                if (currentYear % 4 == 0) {
                    daysInMonth[1] = 29;
                } else {
                    daysInMonth[1] = 28;
                }

                int chosenDay = Integer.parseInt(dayText.getText()
                        .toString());
                int actualIndex = 0;
                String monthName = monthText.getText().toString();
                for (int i = 0; i < monthNames.length; i++) {
                    if (monthName.equals(monthNames[i])) {
                        actualIndex = i;
                        break;
                    }
                }
                if (chosenDay > daysInMonth[actualIndex]) {
                    dayText.setText("" + daysInMonth[actualIndex]);
                    chosenDay = daysInMonth[actualIndex];
                }
                titleText.setText(chosenDay + " "
                        + monthNames[actualIndex].substring(0, 3)
                        + " " + currentYear);
            }
        });

        plusYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int currentYear = Integer.parseInt(yearText.getText()
                        .toString());
                // END_YEAR wraps round to BEGIN_YEAR.
                if (currentYear == GlobVar.END_YEAR) {
                    currentYear = GlobVar.BEGIN_YEAR;
                } else {
                    currentYear++;
                }
                yearText.setText("" + currentYear);

                if (currentYear % 4 == 0) {
                    daysInMonth[1] = 29;
                } else {
                    daysInMonth[1] = 28;
                }

                int chosenDay = Integer.parseInt(dayText.getText()
                        .toString());
                int actualIndex = 0;
                String monthName = monthText.getText().toString();
                for (int i = 0; i < monthNames.length; i++) {
                    if (monthName.equals(monthNames[i])) {
                        actualIndex = i;
                        break;
                    }
                }
                if (chosenDay > daysInMonth[actualIndex]) {
                    dayText.setText("" + daysInMonth[actualIndex]);
                    chosenDay = daysInMonth[actualIndex];
                }

                titleText.setText(chosenDay + " "
                        + monthNames[actualIndex].substring(0, 3)+ " " + currentYear);
            }
        });
        plusYearButton.setOnTouchListener(new EnglishYearUpListener(
                MagicSearch.this));
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // An unmatched month name leaves index 0.
                int actualIndex = 0;
                final String monthName = monthText.getText().toString();
                int i = 0;
                for (i = 0; i < monthNames.length; i++) {
                    if (monthName.equals(monthNames[i])) {
                        actualIndex = i;
                        break;
                    }
                }
                GlobVar.SEARCH_DAY = Integer.parseInt(dayText.getText()
                        .toString());
                // MONTH is the zero-based position in monthNames.
                GlobVar.MONTH = actualIndex;
                GlobVar.YEAR = Integer.parseInt(yearText.getText()
                        .toString());
                // The dialog is dismissed before the refresh, and the month view is refreshed with
                // the direction "none".
                dialog.dismiss();
                refreshMonthView("none");
                // The drawer is closed 900 ms after the refresh rather than at once.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDrawerLayout.closeDrawers();
                    }
                }, 900);

            }
        });

        dialog.show();
    }

    /**
     * day, month and year are the English date used to find the starting Myanmar date. Here
     * currentDate is the state: listeners read and write it, and the text views only display it.
     */
    public void searchbyMyanmarDate(final int day, final int month,
                                    final int year, final DrawerLayout mDrawerLayout) {
        // Starts the Myanmar dialog from the Myanmar date matching the given English date.
        currentDate=findDateByEnglish(day,month,year);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // construct our own dialog
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.date_picker,
                new RelativeLayout(context), false);
        builder.setView(layout);

        titleText = layout.findViewById(R.id.textView_date_title);
        // The text placed between year and month. It is also handed to both Myanmar year listeners
        // so their titles match the ones built here.
        String middleWord = " " + context.getString(R.string.ku)
                + context.getString(R.string.pote_kalay) + " ";


        String dateString = currentDate.myanmarYear + middleWord
                + currentDate.myanmarMonth + " " + currentDate.myanmarDay;

        if (GlobVar.NEED_TYPEFACE) {
            titleText.setTypeface(Typefaces.get(context,
                    GlobVar.MY_FONT));
        }
        if (GlobVar.IS_UNICODE) {
            // The conversion is applied to the whole title string, after it has been assembled
            // from the raw parts.
            dateString = Converter.zg12uni51(dateString);
        }
        titleText.setText(dateString);
        titleText.setPadding(20, 30, 20, 30);
        titleText.setTextSize(GlobVar.MY_FONT_SIZE + 4f);

        minusMonthButton = layout.findViewById(R.id.minus_month_area);
        monthText = layout.findViewById(R.id.month_area);
        plusMonthButton = layout.findViewById(R.id.plus_month_area);

        minusDayButton = layout.findViewById(R.id.minus_day_area);
        dayText = layout.findViewById(R.id.day_area);
        plusDayButton = layout.findViewById(R.id.plus_day_area);

        minusYearButton = layout.findViewById(R.id.minus_year_area);
        yearText = layout.findViewById(R.id.year_area);
        plusYearButton = layout.findViewById(R.id.plus_year_area);

        okText = layout.findViewById(R.id.textViewOK);
        // The OK text uses the English font here, whatever NEED_TYPEFACE says.
        okText.setTypeface(Typefaces.get(context, GlobVar.EN_FONT));

        TextView instructionText = layout
                .findViewById(R.id.textView_instruction_mm);
        if (GlobVar.NEED_TYPEFACE) {
            instructionText.setTypeface(Typefaces.get(context,
                    GlobVar.MY_FONT));
        }
        if (GlobVar.IS_UNICODE) {
            instructionText.setText(Converter.zg12uni51(context
                    .getString(R.string.kyar_kyar_nhait)));
        }
        instructionText.setTextSize(GlobVar.MY_FONT_SIZE);

        monthText.setTextSize(GlobVar.MY_FONT_SIZE);
        if (GlobVar.NEED_TYPEFACE) {
            monthText.setTypeface(Typefaces.get(context,
                    GlobVar.MY_FONT));
        }
        if (GlobVar.IS_UNICODE) {
            // Only the view gets converted text; currentDate keeps the raw value that the list
            // comparisons use.
            monthText.setText(Converter.zg12uni51(currentDate.myanmarMonth));
        } else {
            monthText.setText(currentDate.myanmarMonth);
        }
        dayText.setTextSize(GlobVar.MY_FONT_SIZE);
        if (GlobVar.NEED_TYPEFACE) {
            dayText.setTypeface(Typefaces.get(context,
                    GlobVar.MY_FONT));
        }
        if (GlobVar.IS_UNICODE) {
            dayText.setText(Converter.zg12uni51(currentDate.myanmarDay));
        } else {
            dayText.setText(currentDate.myanmarDay);
        }
        yearText.setTextSize(GlobVar.MY_FONT_SIZE);
        if (GlobVar.NEED_TYPEFACE) {
            yearText.setTypeface(Typefaces.get(context,
                    GlobVar.MY_FONT));
        }
        if (GlobVar.IS_UNICODE) {
            yearText.setText(Converter.zg12uni51(currentDate.myanmarYear));
        } else {
            yearText.setText(currentDate.myanmarYear);
        }

        // Must follow setting currentDate, because it rebuilds months and days from currentDate's
        // month; the month and day buttons depend on both lists.
        loadDatesForYear(currentDate.myanmarYear);

        // Created before the listeners so the OK handler can dismiss it.
        dialog = builder.create();

        minusMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The position of currentDate's month in months, or 0 if it is not found.
                int currentMonth =0;
                String monthValue=currentDate.myanmarMonth;
                for (int i = 0; i < months.size(); i++) {
                    if (monthValue.equals(months.get(i))) {
                        currentMonth = i;
                        break;
                    }
                }
                // Wraps the first month to the last: with 12 months, position 0 becomes 12 and
                // index 11 is taken.
                if (currentMonth == 0){
                    currentMonth =months.size();
                }
                if (GlobVar.IS_UNICODE) {
                    monthText.setText(Converter.zg12uni51(months.get(currentMonth - 1)));
                } else {
                    monthText.setText(months.get(currentMonth - 1));
                }
                // Updated before updateDays, which filters days by this month.
                currentDate.myanmarMonth=months.get(currentMonth - 1);
                updateDays();

                //if current day exists in day of this month,day do not change. else will be last day
                Boolean isExist=false;
                // Keeps the day if the new month has it; otherwise takes the month's last listed
                // day, so day 30 in a month listing up to 29 becomes 29.
                for (String day:days) {
                    if(currentDate.myanmarDay.equals(day)){
                        isExist=true;
                        break;
                    }
                }
                if(!isExist){
                    currentDate.myanmarDay=days.get(days.size()-1);
                    if (GlobVar.IS_UNICODE) {
                        dayText.setText(Converter.zg12uni51(currentDate.myanmarDay ));
                    } else {
                        dayText.setText(currentDate.myanmarDay);
                    }
                }

                // The title is rebuilt from currentDate, converted only as a whole, like the
                // initial title.
                if (GlobVar.IS_UNICODE) {
                    titleText.setText(Converter.zg12uni51(currentDate.myanmarYear + middleWord
                            + currentDate.myanmarMonth + " " + currentDate.myanmarDay));
                } else {
                    titleText.setText(currentDate.myanmarYear + middleWord
                            + currentDate.myanmarMonth + " " + currentDate.myanmarDay);
                }
            }
        });

        plusMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int currentMonth =0;
                String monthValue=currentDate.myanmarMonth;
                for (int i = 0; i < months.size(); i++) {
                    if (monthValue.equals(months.get(i))) {
                        currentMonth = i;
                        break;
                    }
                }
                // The last month wraps to -1, so index 0 is taken next.
                if (currentMonth == months.size() - 1)
                    currentMonth = -1;
                if (GlobVar.IS_UNICODE) {
                    monthText.setText(Converter.zg12uni51(months.get(currentMonth+1)));
                } else {
                    monthText.setText(months.get(currentMonth+ 1));
                }
                currentDate.myanmarMonth=months.get(currentMonth+1);
                // days must be rebuilt for the new month before the day check below.
                updateDays();

                //if current day exists in day of this month,day do not change. else will be last day
                Boolean isExist=false;
                for (String day:days) {
                    if(currentDate.myanmarDay.equals(day)){
                        isExist=true;
                        break;
                    }
                }
                if(!isExist){
                    currentDate.myanmarDay=days.get(days.size()-1);
                    if (GlobVar.IS_UNICODE) {
                        dayText.setText(Converter.zg12uni51(currentDate.myanmarDay ));
                    } else {
                        dayText.setText(currentDate.myanmarDay);
                    }
                }
                if (GlobVar.IS_UNICODE) {
                    titleText.setText(Converter.zg12uni51(currentDate.myanmarYear + middleWord
                            + currentDate.myanmarMonth + " " + currentDate.myanmarDay));
                } else {
                    titleText.setText(currentDate.myanmarYear + middleWord
                            + currentDate.myanmarMonth + " " + currentDate.myanmarDay);
                }
            }
        });

        minusDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The position of the current day in days, with 0 used when it is not found.
                int currentDay =0;
                String dayValue=currentDate.myanmarDay;
                for (int i = 0; i < days.size(); i++) {
                    if (dayValue.equals(days.get(i))) {
                        currentDay = i;
                        break;
                    }
                }
                // Wraps the first listed day to the last one in the same month; the month does not
                // move.
                if (currentDay == 0) {
                    currentDay = days.size();
                }

                if (GlobVar.IS_UNICODE) {
                    dayText.setText(Converter.zg12uni51(days.get( currentDay- 1)));
                } else {
                    dayText.setText(days.get( currentDay- 1));
                }
                currentDate.myanmarDay=days.get(currentDay-1);
                if (GlobVar.IS_UNICODE) {
                    titleText.setText(Converter.zg12uni51(currentDate.myanmarYear + middleWord
                            + currentDate.myanmarMonth + " " + currentDate.myanmarDay));
                } else {
                    titleText.setText(currentDate.myanmarYear + middleWord
                            + currentDate.myanmarMonth + " " + currentDate.myanmarDay);
                }
            }
        });

        plusDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int currentDay =0;
                String dayValue=currentDate.myanmarDay;
                for (int i = 0; i < days.size(); i++) {
                    if (dayValue.equals(days.get(i))) {
                        currentDay = i;
                        break;
                    }
                }
                // The last listed day wraps to the first, staying in the same month.
                if (currentDay == days.size() - 1)
                    currentDay = -1;
                if (GlobVar.IS_UNICODE) {
                    dayText.setText(Converter.zg12uni51(days.get( currentDay+ 1)));
                } else {
                    dayText.setText(days.get( currentDay+ 1));
                }
                currentDate.myanmarDay=days.get(currentDay+1);

                if (GlobVar.IS_UNICODE) {
                    titleText.setText(Converter.zg12uni51(currentDate.myanmarYear + middleWord
                            + currentDate.myanmarMonth + " " + currentDate.myanmarDay));
                } else {
                    titleText.setText(currentDate.myanmarYear + middleWord
                            + currentDate.myanmarMonth + " " + currentDate.myanmarDay);
                }

            }
        });

        minusYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The position of currentDate's year in years, with 0 used when it is not found.
                int currentYear =0;
                String yearValue=currentDate.myanmarYear;
                for (int i = 0; i < years.size(); i++) {
                    if (yearValue.equals(years.get(i))) {
                        currentYear = i;
                        break;
                    }
                }
                // Wraps the first year in list order to the last one.
                if (currentYear == 0){
                    currentYear=years.size();
                }
                if (GlobVar.IS_UNICODE) {
                    yearText.setText(Converter.zg12uni51(years.get(currentYear - 1)));
                } else {
                    yearText.setText(years.get(currentYear - 1));
                }
                // Set before loadDatesForYear, which reads the rows for this year.
                currentDate.myanmarYear=years.get(currentYear - 1);

                // Reloads allDates for the new year; months and days are rebuilt from it along the
                // way.
                loadDatesForYear(currentDate.myanmarYear);
                updateMonths();

                //if current month exists in month of this year,month do not change. else will be first month
                Boolean isExist=false;
                // The month is kept if the new year has it; otherwise it becomes the first month
                // of that year.
                for (String month:months) {
                    if(currentDate.myanmarMonth.equals(month)){
                        isExist=true;
                        break;
                    }
                }
                if(!isExist){
                    currentDate.myanmarMonth=months.get(0);
                    if (GlobVar.IS_UNICODE) {
                        monthText.setText(Converter.zg12uni51(currentDate.myanmarMonth));
                    } else {
                        monthText.setText(currentDate.myanmarMonth);
                    }
                }
                // Days are rebuilt only after the month is settled, since they filter on it.
                updateDays();

                //if current day exists in day of this month,day do not change. else will be last day
                isExist=false;
                // The day is kept if the month has it; otherwise it becomes the month's last
                // listed day.
                for (String day:days) {
                    if(currentDate.myanmarDay.equals(day)){
                        isExist=true;
                        break;
                    }
                }
                if(!isExist){
                    currentDate.myanmarDay=days.get(days.size()-1);
                    if (GlobVar.IS_UNICODE) {
                        dayText.setText(Converter.zg12uni51(currentDate.myanmarDay));
                    } else {
                        dayText.setText(currentDate.myanmarDay);
                    }
                }
                if (GlobVar.IS_UNICODE) {
                    titleText.setText(Converter.zg12uni51(currentDate.myanmarYear + middleWord
                            + currentDate.myanmarMonth + " " + currentDate.myanmarDay));
                } else {
                    titleText.setText(currentDate.myanmarYear + middleWord
                            + currentDate.myanmarMonth + " " + currentDate.myanmarDay);
                }
            }
        });

        plusYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                int currentYear =0;
                String yearValue=currentDate.myanmarYear;
                for (int i = 0; i < years.size(); i++) {
                    if (yearValue.equals(years.get(i))) {
                        currentYear = i;
                        break;
                    }
                }
                // The last year in list order wraps to -1, so index 0 is taken next.
                if (currentYear == years.size() - 1) {
                    currentYear = -1;
                }
                if (GlobVar.IS_UNICODE) {
                    yearText.setText(Converter.zg12uni51(years.get(currentYear + 1)));
                } else {
                    yearText.setText(years.get(currentYear + 1));
                }
                currentDate.myanmarYear=years.get(currentYear + 1);
                // Loads the new year's rows before its months are checked.
                loadDatesForYear(currentDate.myanmarYear);
                updateMonths();

                //if current month exists in month of this year,month do not change. else will be first month
                Boolean isExist=false;
                // The month is kept if present in the new year; otherwise it becomes the first
                // month.
                for (String month:months) {
                    if(currentDate.myanmarMonth.equals(month)){
                        isExist=true;
                        break;
                    }
                }
                if(!isExist){
                    currentDate.myanmarMonth=months.get(0);
                    if (GlobVar.IS_UNICODE) {
                        monthText.setText(Converter.zg12uni51(currentDate.myanmarMonth));
                    } else {
                        monthText.setText(currentDate.myanmarMonth);
                    }
                }
                updateDays();

                //if current day exists in day of this month,day do not change. else will be last day
                isExist=false;
                // The day is kept if present in the new month; otherwise it becomes the last
                // listed day.
                for (String day:days) {
                    if(currentDate.myanmarDay.equals(day)){
                        isExist=true;
                        break;
                    }
                }
                if(!isExist){
                    currentDate.myanmarDay=days.get(days.size()-1);
                    if (GlobVar.IS_UNICODE) {
                        dayText.setText(Converter.zg12uni51(currentDate.myanmarDay));
                    } else {
                        dayText.setText(currentDate.myanmarDay);
                    }
                }
                if (GlobVar.IS_UNICODE) {
                    titleText.setText(Converter.zg12uni51(currentDate.myanmarYear + middleWord
                            + currentDate.myanmarMonth + " " + currentDate.myanmarDay));
                } else {
                    titleText.setText(currentDate.myanmarYear + middleWord
                            + currentDate.myanmarMonth + " " + currentDate.myanmarDay);
                }
            }
        });
        // The hold-repeat listeners get middleWord so their titles match the titles built here.
        minusYearButton.setOnTouchListener(new MyanmarYearDownListener(
                MagicSearch.this, middleWord));
        plusYearButton.setOnTouchListener(new MyanmarYearUpListener(
                MagicSearch.this, middleWord));


        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Looks up the English date for currentDate's raw Myanmar values.
                MyanmarDate result=findDateByMyanmar( currentDate.myanmarDay
                        , currentDate.myanmarMonth, currentDate.myanmarYear  );
                // With no match, GlobVar keeps its old date, a toast is shown, and the dialog is
                // still dismissed and the view refreshed.
                if(result!=null){
                    GlobVar.SEARCH_DAY= Integer.parseInt(result.englishDay);
                    // MONTH takes the English month value exactly as stored in the table.
                    GlobVar.MONTH= Integer.parseInt(result.englishMonth);
                    GlobVar.YEAR= Integer.parseInt(result.englishYear);
                }
                else {
                    Toast.makeText(v.getContext(), "Search was empty!", Toast.LENGTH_SHORT).show();
                }

                dialog.dismiss();
                refreshMonthView("none");
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDrawerLayout.closeDrawers();
                    }
                }, 900);

            }
        });
        dialog.show();
    }

    /**
     * One date in both calendars, all as strings. It is an inner class, so instances are tied to a
     * MagicSearch.
     */
    public class MyanmarDate
    {
        String myanmarYear;
        String myanmarMonth;
        String myanmarDay;
        String englishYear;
        String englishMonth;
        String englishDay;
    }
}
