/*
 * Builds a home-screen month calendar that shows Gregorian days alongside Myanmar calendar data
 * read from MyDatabase, and handles its navigation and toggle buttons. updateWidget does all
 * rendering. It reads display preferences and picks a mini or full layout from the widget's
 * minimum height. It then walks one Calendar from a Sunday through every grid cell and pushes a
 * single RemoteViews tree to AppWidgetManager. The shown month and year are kept in shared
 * preferences under mth_widget_month and mth_widget_year, not per widget id, so onReceive changes
 * them for every instance and re-renders all of them through updateAllWidgets. The static
 * monthNames array is filled by updateWidget and read by the strip helpers, so those helpers rely
 * on a render having run first.
 */
package com.zentaria.mmyearx.widget;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.activity.WelcomeActivity;
import com.zentaria.mmyearx.helper.Converter;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.model.Struct_DayDetails;
import com.zentaria.mmyearx.persistence.MyDatabase;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class MonthCalendarWidget extends AppWidgetProvider {

    /**
     * Myanmar month names from R.array.mMonths, reloaded on every render. A name's index parity
     * picks its colour, and index 3 gates stripMonthSuffix.
     */
    private static String[] monthNames;
    /**
     * Mirrors the toggleCalendar preference. True shows Myanmar day text in cells and the Myanmar
     * header row; false shows Gregorian numbers. It is refreshed at the start of each render and
     * in the TOGGLE branch of onReceive.
     */
    private static boolean calendarToggleOn;

    /**
     * Renders one widget instance from scratch and is the shared render path for onUpdate,
     * resizing, the button broadcasts and the configure screen. The calendar container is cleared
     * and rebuilt on each call, so nothing from a previous render survives.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Resources r = context.getResources();
        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        monthNames = context.getResources().getStringArray(R.array.mMonths);

        // preference
        String myFont = SharedPreferenceHelper.getSharedStringPref(context, "myFont", "font/" + "SmartZgyPro.ttf");
        float myFontSize = SharedPreferenceHelper.getSharedFloatPref(context, "myFontSize", 14);
        boolean isUnicode = SharedPreferenceHelper.getSharedBooleanPref(context, "isUnicode", false);
        boolean needTypeface = SharedPreferenceHelper.getSharedBooleanPref(context, "needTypeface", true);

        // These preferences hold colour resource IDs, not ARGB values; they are resolved through
        // ContextCompat.getColor only when a header or cell is coloured.
        int oddMonthColor = SharedPreferenceHelper.getSharedIntPref(context, "oddMonthColor", R.color.giant_goldfish);
        int evenMonthColor = SharedPreferenceHelper.getSharedIntPref(context, "evenMonthColor", R.color.unreal_food);
        calendarToggleOn = SharedPreferenceHelper.getSharedBooleanPref(context, "toggleCalendar", true);

        int minWidth = 0;
        int minHeight = 0;
        int rows;
        boolean isMiniView = false;

        // Supplies today's Myanmar details and the per-day list for the shown month.
        MyDatabase mdb = new MyDatabase(context);

        // Work out min width/height and number of rows
        if (options != null) {
            minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
            minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
            r.getInteger(R.integer.max_width_short_month_label_dp);

            // Is a it minimum height, then present in 1 month style, otherwise show full layout
            if (minHeight <= r.getInteger(R.integer.max_height_mini_view_dp)) {
                rows = 6;
                isMiniView = true;
            } else {
                rows = 6;
            }

            // In mini view show no rows at the smallest height, otherwise two
            if (isMiniView) {
                // A mini widget therefore draws either no week rows, leaving only the header with
                // today's Myanmar date, or two rows: the current week and the one after it.
                rows = minHeight <= r.getInteger(R.integer.max_height_mini_view_1_row_dp) ? 0 : 2;
            }
        } else {
            // Without options the full layout is used; its row count is replaced below by the
            // month's actual week count anyway.
            rows = 6;
        }

        // Apply the widget layout
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_mth);

        // Get the current month. Weeks are counted as the grid draws them, Sunday first with the
        // 1st in the first week, whatever the device's locale.
        Calendar cal = Calendar.getInstance(Locale.US);
        // Today's fields are captured before cal is moved, because the same instance is later
        // reused for the shown month and for the grid walk.
        int todayDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
        int todayYear = cal.get(Calendar.YEAR);

        int todayMonth = cal.get(Calendar.MONTH);
        int todayDay = cal.get(Calendar.DAY_OF_MONTH);

        // Adjust the month if it has been incremented/decremented
        int month = todayMonth;
        int year = todayYear;

        // Only the full view follows the stored navigation month; missing preferences fall back to
        // the current month and year.
        if (!isMiniView) {
            month = SharedPreferenceHelper.getSharedIntPref(context, "mth_widget_month", cal.get(Calendar.MONTH));
            year = SharedPreferenceHelper.getSharedIntPref(context, "mth_widget_year", cal.get(Calendar.YEAR));

            // The day is set to 1 before month and year so a lenient Calendar cannot roll over.
            // For example, on the 31st, setting a 30-day month would otherwise land on the 1st of
            // the following month.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, month);
            // With Sunday-first weeks and the 1st always in week one, a 31-day month starting on a
            // Saturday spans 6 rows: the 1st alone, then 2–8, 9–15, 16–22, 23–29 and 30–31.
            cal.set(Calendar.YEAR, year);
            // Number of week rows in the chosen month

            rows = cal.getActualMaximum(Calendar.WEEK_OF_MONTH);
        } else {
            // In mini view cal still holds today, so month and year equal todayMonth and
            // todayYear.
            month = cal.get(Calendar.MONTH);
            year = cal.get(Calendar.YEAR);
        }

        //INITIALIZING WIDGET LAYOUT VIEW
        String headerValue = rows > 0 ? DateFormat.format("MMM ''yy", cal).toString() : DateFormat.format("d MMM ''yy", cal).toString();
        // The doubled quote yields a literal apostrophe before the two-digit year. With rows at 0
        // the day number is added because no grid is drawn. The label reads cal as it is here: the
        // 1st of the shown month in full view, today in mini view.
        views.setTextViewText(R.id.month_label, headerValue);

        // Move back to the Sunday of the first week to render the calendar
        if (!isMiniView) {
            cal.set(Calendar.DAY_OF_MONTH, 1);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so adding 1 minus it lands on
            // the Sunday on or before the 1st. A Wednesday (4) moves back 3 days; a Sunday stays
            // put.
            cal.add(Calendar.DAY_OF_MONTH, 1 - cal.get(Calendar.DAY_OF_WEEK));
        } else {
            // Mini view starts from the Sunday of today's week rather than the month's first week.
            cal.add(Calendar.DAY_OF_MONTH, 1 - cal.get(Calendar.DAY_OF_WEEK));
        }

        // The label names the mode a tap switches to: E while Myanmar day text is shown, M while
        // Gregorian numbers are.
        if (calendarToggleOn) {
            views.setTextViewText(R.id.toggle_mm_en, " E ");
            views.setTextColor(R.id.toggle_mm_en, ContextCompat.getColor(context, R.color.muji_white));
        } else {
            views.setTextViewText(R.id.toggle_mm_en, " M ");
            views.setTextColor(R.id.toggle_mm_en, ContextCompat.getColor(context, R.color.giant_goldfish));
        }

        // Clear any existing views from the calendar
        views.removeAllViews(R.id.calendar);

        // today_md is drawn only in the mini header. It joins the Myanmar year, the ku and
        // pote_kalay strings, then the Myanmar month and day.
        Struct_DayDetails today_dd = mdb.extractADayDetails(todayYear, todayMonth, todayDay);
        String today_md = today_dd.getYearMM() + " " + context.getString(R.string.ku) + context.getString(R.string.pote_kalay)
                + " " + today_dd.getMonthMM() + " " + today_dd.getDayMM();

        // Cells index this list by day of month minus one, so it needs one entry per day of the
        // shown month, in day order.
        ArrayList<Struct_DayDetails> mymonth_dd = mdb.extractDaysDetails(year, month);
        String yearTitle = "";
        // LinkedHashSet keeps first-seen order and drops repeats. A Gregorian month spanning two
        // Myanmar months therefore yields two names in calendar order, and yearTitle joins the
        // distinct years with a dash.
        Set<String> monthRange = new LinkedHashSet<>();
        Set<String> yearRange = new LinkedHashSet<>();
        for (int i = 0; i < mymonth_dd.size(); i++) {
            monthRange.add(mymonth_dd.get(i).getMonthMM());
            yearRange.add(mymonth_dd.get(i).getYearMM());
        }

        for (String p : yearRange) {
            if (!yearTitle.isEmpty())
                yearTitle += "-";
            yearTitle += p;
        }
        yearTitle += " " + context.getString(R.string.ku) + context.getString(R.string.pote_kalay) + " ";

        String firstMonth;
        String lastMonth;
        // firstMonth ends up as the first Myanmar month name met in this month, and lastMonth as the
        // last.
        Iterator<String> iter = monthRange.iterator();
        if (monthRange.size() == 2) {
            firstMonth = iter.next();
            lastMonth = iter.next();
        } else {
            // with one name, it is both the first and the last
            firstMonth = iter.next();
            lastMonth = firstMonth;
            while (iter.hasNext()) {
                lastMonth = iter.next();
            }
        }

        firstMonth = stripNyaung(context, firstMonth);
        lastMonth = stripNyaung(context, lastMonth);
        // Names are looked up after removing the nyaung string, so prefixed variants match their
        // base entry in monthNames.
        int index_headerMonth1 = Arrays.asList(monthNames).indexOf(firstMonth);
        int index_headerMonth2 = Arrays.asList(monthNames).indexOf(lastMonth);
        // An even index (the 1st, 3rd, 5th… name in the array) takes oddMonthColor. A name not
        // found gives -1, and because -1 % 2 is -1 in Java, it takes evenMonthColor.
        index_headerMonth1 = (index_headerMonth1 % 2 == 0) ? oddMonthColor : evenMonthColor;
        index_headerMonth2 = (index_headerMonth2 % 2 == 0) ? oddMonthColor : evenMonthColor;

        // In full view the header is four separate bitmaps (year title, first month, dash, last
        // month), so each month name can carry its own parity colour.
        RemoteViews rowMthHeader = new RemoteViews(context.getPackageName(), R.layout.widget_mth_row_header);
        if (isMiniView) {
            RemoteViews row1day_mm = new RemoteViews(context.getPackageName(), R.layout.widget_mth_mm_img_header);
            // Text is drawn into a bitmap by WidgetProvider.getFontBitmap with the user's font,
            // size and encoding settings, then shown in an ImageView.
            Bitmap myBitmap = WidgetProvider.getFontBitmap(context, "   " + today_md, ContextCompat.getColor(context, R.color.muji_white), myFontSize + 2, myFont, isUnicode, true, needTypeface);
            row1day_mm.setImageViewBitmap(R.id.mth_header_mm_img, myBitmap);
            rowMthHeader.addView(R.id.row_container, row1day_mm);
        } else {
            RemoteViews rowMonth_mm = new RemoteViews(context.getPackageName(), R.layout.widget_mth_mm_img_header);
            Bitmap myBitmap_yearTitle = WidgetProvider.getFontBitmap(context, "   " + yearTitle, ContextCompat.getColor(context, R.color.muji_white), myFontSize + 2, myFont, isUnicode, true, needTypeface);
            rowMonth_mm.setImageViewBitmap(R.id.mth_header_mm_img, myBitmap_yearTitle);
            rowMthHeader.addView(R.id.row_container, rowMonth_mm);

            RemoteViews rowMonth1 = new RemoteViews(context.getPackageName(), R.layout.widget_mth_mm_img_header);
            Bitmap myBitmap_headerMonth1 = WidgetProvider.getFontBitmap(context, firstMonth, ContextCompat.getColor(context, index_headerMonth1), myFontSize + 2, myFont, isUnicode, true, needTypeface);
            rowMonth1.setImageViewBitmap(R.id.mth_header_mm_img, myBitmap_headerMonth1);
            rowMthHeader.addView(R.id.row_container, rowMonth1);

            RemoteViews rowMonth_dash = new RemoteViews(context.getPackageName(), R.layout.widget_mth_mm_img_header);
            Bitmap myBitmap_dash = WidgetProvider.getFontBitmap(context, " - ", ContextCompat.getColor(context, R.color.muji_white), myFontSize + 2, myFont, isUnicode, true, needTypeface);
            rowMonth_dash.setImageViewBitmap(R.id.mth_header_mm_img, myBitmap_dash);
            rowMthHeader.addView(R.id.row_container, rowMonth_dash);

            RemoteViews rowMonth2 = new RemoteViews(context.getPackageName(), R.layout.widget_mth_mm_img_header);
            Bitmap myBitmap_headerMonth2 = WidgetProvider.getFontBitmap(context, lastMonth, ContextCompat.getColor(context, index_headerMonth2), myFontSize + 2, myFont, isUnicode, true, needTypeface);
            rowMonth2.setImageViewBitmap(R.id.mth_header_mm_img, myBitmap_headerMonth2);
            rowMthHeader.addView(R.id.row_container, rowMonth2);
        }

        // In full view with the toggle off, the Myanmar header row is left out entirely.
        if (calendarToggleOn || isMiniView)
            views.addView(R.id.calendar, rowMthHeader);

        if (rows > 0) {
            RemoteViews rowDayHeader = new RemoteViews(context.getPackageName(), R.layout.widget_mth_row_header);
            // getShortWeekdays follows the device locale and is indexed by the Calendar constants,
            // with slot 0 unused. The loop therefore runs from 1 (SUNDAY) to 7 (SATURDAY),
            // matching the Sunday-first grid.
            DateFormatSymbols symbols = DateFormatSymbols.getInstance();
            String[] dayNames = symbols.getShortWeekdays();

            for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
                RemoteViews rowCellHeader = new RemoteViews(context.getPackageName(), R.layout.widget_mth_cell_header);
                rowCellHeader.setTextViewText(R.id.cellheadertxt, dayNames[i]);
                rowDayHeader.addView(R.id.row_container, rowCellHeader);
            }

            views.addView(R.id.calendar, rowDayHeader);
        }

        // cal advances one day per cell across all rows, so it ends rows × 7 days after the
        // starting Sunday.
        for (int weekRow = 0; weekRow < rows; weekRow++) {
            RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_mth_row_week);

            // Only the month is compared, so leading and trailing days from neighbouring months
            // take the not-used layout. isToday also checks the year and day of year.
            for (int dayColumn = 0; dayColumn < 7; dayColumn++) {
                // Check if this day is in the month
                boolean dayInMonth = cal.get(Calendar.MONTH) == month;
                // Check if it is today
                boolean isToday = (cal.get(Calendar.YEAR) == todayYear) && dayInMonth && cal.get(Calendar.DAY_OF_YEAR) == todayDayOfYear;
                // Use different layouts for today's date, days of the month and days outside the month
                int layout = isToday ? R.layout.widget_mth_week_today : dayInMonth ? R.layout.widget_mth_week_dayinused : R.layout.widget_mth_week_daynotused;
                RemoteViews day = new RemoteViews(context.getPackageName(), layout);

                // Every cell first gets its Gregorian number at size plus 2. In-month cells
                // overwrite text, size and colour below, so only out-of-month cells keep this.
                day.setTextViewText(R.id.mth_cell_day_mm, Integer.toString(cal.get(Calendar.DAY_OF_MONTH)));
                day.setTextViewTextSize(R.id.mth_cell_day_mm, TypedValue.COMPLEX_UNIT_SP, myFontSize + 2);

                // If in the month, colour the day by its Myanmar month and optionally show the Myanmar day
                if (dayInMonth) {
                    // Runs from 0 for the 1st up to the month length minus 1, which stays within
                    // mymonth_dd while it has one entry per day.
                    int index_day = cal.get(Calendar.DAY_OF_MONTH) - 1;
                    String monthName = mymonth_dd.get(index_day).getMonthMM();

                    // Both strips bring the name to the form stored in monthNames, so cell colours
                    // use the same parity rule as the header.
                    monthName = stripNyaung(context, monthName);
                    monthName = stripMonthSuffix(context, monthName);

                    int index_monthName = Arrays.asList(monthNames).indexOf(monthName);
                    int monthColor = (index_monthName % 2 == 0) ? oddMonthColor : evenMonthColor;

                    String LaName = mymonth_dd.get(index_day).getDayMM();
                    // Every string in R.array.la_prefix is removed from the Myanmar day text
                    // before it is shown.
                    LaName = stripResourceStrings(context, LaName, R.array.la_prefix);

                    String dayValue = Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
                    if (calendarToggleOn)
                        dayValue = Converter.zg12uni51(LaName);
                    int dayValue_color = monthColor;
                    // Today's cell ignores the month parity colour.
                    if (isToday)
                        dayValue_color = R.color.foreground_today;
                    day.setTextViewText(R.id.mth_cell_day_mm, dayValue);
                    day.setTextViewTextSize(R.id.mth_cell_day_mm, TypedValue.COMPLEX_UNIT_SP, myFontSize);
                    day.setTextColor(R.id.mth_cell_day_mm, ContextCompat.getColor(context, dayValue_color));
                }

                // Add to the row
                row.addView(R.id.row_container, day);
                // Increment day
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }

            // Add the week to the calendar
            views.addView(R.id.calendar, row);
        }

        //BUTTONS
        // Hide the previous/next month button in mini view
        int buttonState = isMiniView ? View.GONE : View.VISIBLE;
        // Mini view hides both arrows and, further down, the toggle, leaving the month label as
        // its only tap target.
        views.setViewVisibility(R.id.prev_month_button, buttonState);
        // Add Prev/Next month click interation

        int flags;
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        else
            flags = PendingIntent.FLAG_UPDATE_CURRENT;

        // The three broadcasts share request code 0 but differ by action, which is enough for
        // Android to keep them as separate PendingIntents. Each one arrives at this class's
        // onReceive.
        views.setOnClickPendingIntent(R.id.prev_month_button, PendingIntent.getBroadcast(context, 0, new Intent(context, MonthCalendarWidget.class).setAction("com.zentaria.mmyearx.widget.action.PREVIOUS_MONTH"), flags));
        views.setViewVisibility(R.id.next_month_button, buttonState);
        views.setOnClickPendingIntent(R.id.next_month_button, PendingIntent.getBroadcast(context, 0, new Intent(context, MonthCalendarWidget.class).setAction("com.zentaria.mmyearx.widget.action.NEXT_MONTH"), flags));
        // Open the app when clicking the month label
        views.setOnClickPendingIntent(R.id.month_label, PendingIntent.getActivity(context, 1, new Intent(context, WelcomeActivity.class), flags));
        views.setViewVisibility(R.id.toggle_mm_en, !isMiniView ? View.VISIBLE : View.GONE);
        views.setOnClickPendingIntent(R.id.toggle_mm_en, PendingIntent.getBroadcast(context, 0, new Intent(context, MonthCalendarWidget.class).setAction("com.zentaria.mmyearx.widget.action.TOGGLE"), flags));

        // Update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Every placed instance is re-rendered because the navigation month and toggle state are
     * global preferences, not per widget.
     */
    private void updateAllWidgets(Context context) {
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, MonthCalendarWidget.class));
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        for (int id : ids) {
            updateWidget(context, appWidgetManager, id);
        }
    }

    /**
     * Removes every occurrence of each string in the given array resource; null is returned
     * unchanged.
     */
    private static String stripResourceStrings(Context context, String mm, int stringID) {
        if (mm != null) {
            String[] la_prefixList = context.getResources().getStringArray(stringID);
            for (String stripMe : la_prefixList) {
                mm = mm.replace(stripMe, "");
            }
        }
        return mm;
    }

    /**
     * Removes the pa and du strings only from a name containing monthNames[3]; any other name is
     * returned as given. It reads the static monthNames, so it depends on updateWidget having
     * loaded it.
     */
    private static String stripMonthSuffix(Context context, String mm) {
        if (mm != null) {
            if (mm.contains(monthNames[3])) {
                String pa = context.getResources().getString(R.string.pa);
                String du = context.getResources().getString(R.string.du);
                mm = mm.replace(pa, "");
                mm = mm.replace(du, "");
            }
        }
        return mm;
    }

    /**
     * Removes every occurrence of the nyaung string; null stays null.
     */
    private static String stripNyaung(Context context, String mm) {
        if (mm != null) {
            String stripMe = context.getResources().getString(R.string.nyaung);
            mm = mm.replace(stripMe, "");
        }
        return mm;
    }

    // Update the widget when its dimensions change
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager
            widgetmgr, int widgetId, Bundle newOptions) {
        // A resize can cross the mini-view height thresholds, so the instance is re-rendered with
        // its new minimum height.
        super.onAppWidgetOptionsChanged(context, widgetmgr, widgetId, newOptions);
        updateWidget(context, widgetmgr, widgetId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class still dispatches the standard widget broadcasts, such as update requests;
        // the custom actions below are handled afterwards.
        super.onReceive(context, intent);
        String action = intent.getAction();
        if ("com.zentaria.mmyearx.widget.action.PREVIOUS_MONTH".equals(action)) {
            Calendar cal = Calendar.getInstance();
            // Go back a month, start back at december if on january
            int month = SharedPreferenceHelper.getSharedIntPref(context, "mth_widget_month", cal.get(Calendar.MONTH));
            int year = SharedPreferenceHelper.getSharedIntPref(context, "mth_widget_year", cal.get(Calendar.YEAR));

            // Day 1 is set first for the same rollover reason as in updateWidget.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.YEAR, year);
            cal.add(Calendar.MONTH, -1);

            // Both fields are stored as the Calendar normalised them, so month stays within 0 to
            // 11 and the year moves when the month wraps.
            SharedPreferenceHelper.setSharedIntPref(context, "mth_widget_month", cal.get(Calendar.MONTH));
            SharedPreferenceHelper.setSharedIntPref(context, "mth_widget_year", cal.get(Calendar.YEAR));

            // Update the widget
            updateAllWidgets(context);
        } else if ("com.zentaria.mmyearx.widget.action.NEXT_MONTH".equals(action)) {
            Calendar cal = Calendar.getInstance();
            // Add a month, start back at january if on december
            int month = SharedPreferenceHelper.getSharedIntPref(context, "mth_widget_month", cal.get(Calendar.MONTH));
            int year = SharedPreferenceHelper.getSharedIntPref(context, "mth_widget_year", cal.get(Calendar.YEAR));

            // Same steps as the previous-month branch, one month forward.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.YEAR, year);
            cal.add(Calendar.MONTH, 1);

            SharedPreferenceHelper.setSharedIntPref(context, "mth_widget_month", cal.get(Calendar.MONTH));
            SharedPreferenceHelper.setSharedIntPref(context, "mth_widget_year", cal.get(Calendar.YEAR));

            // Update the widget
            updateAllWidgets(context);
        } else if ("com.zentaria.mmyearx.widget.action.RESET_MONTH".equals(action)) {
            // Reset month to the current month
            SharedPreferenceHelper.clearPref(context, "mth_widget_month");
            // With both keys gone, updateWidget's defaults bring back today's month and year.
            SharedPreferenceHelper.clearPref(context, "mth_widget_year");
            // Update the widget
            updateAllWidgets(context);
        } else if ("com.zentaria.mmyearx.widget.action.TOGGLE".equals(action)) {
            // The preference, not the static field, holds the mode. The field is refreshed here
            // and again when updateWidget reads the flipped value.
            calendarToggleOn = SharedPreferenceHelper.getSharedBooleanPref(context, "toggleCalendar", true);
            SharedPreferenceHelper.setSharedBooleanPref(context, "toggleCalendar", !calendarToggleOn);
            updateAllWidgets(context);
        }
    }

    @Override
    public void onUpdate(Context context,
                         AppWidgetManager widgetmgr, int[] widgetIds) {
        // Each listed id is rendered independently with the same global preferences.
        super.onUpdate(context, widgetmgr, widgetIds);
        // Update all the widgets
        for (int widgetId : widgetIds) {
            updateWidget(context, widgetmgr, widgetId);
        }
    }
}
