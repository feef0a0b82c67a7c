/*
 * Supplies the rows of the widget's scrolling list for a single day. loadItems reads the display
 * preferences and a date stored under widget_day, widget_month and widget_year, falling back to
 * today. It asks MyDatabase for that day's details and builds birthday and note rows when each is
 * enabled. It runs from the constructor and again from onDataSetChanged, replacing the items list
 * each time. getCount and getViewAt then serve that list, drawing each title as a bitmap through
 * WidgetProvider.getFontBitmap with the font settings from the last load.
 */
package com.zentaria.mmyearx.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.core.content.ContextCompat;

import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.model.Struct_DayDetails;
import com.zentaria.mmyearx.persistence.MyDatabase;

import java.util.ArrayList;
import java.util.Calendar;

public class WidgetListProvider implements RemoteViewsService.RemoteViewsFactory {
    private Context context;
    private MyDatabase database;
    /**
     * Indexed with getMonthEN(), so that value must fall in 0..11.
     */
    private String[] months;
    /**
     * These four display settings are cached by loadItems for getViewAt and refresh only when the
     * items are reloaded.
     */
    private float fontSize;
    private String fontName;
    private boolean unicode;
    private boolean needTypeface;

    /**
     * Replaced by a new list on each loadItems; getCount and getViewAt see whatever the last load
     * produced.
     */
    private ArrayList<ListItem> items;

    public WidgetListProvider(Context ctx, Intent intent) {
        context = ctx;
        database = new MyDatabase(context);
        months = ctx.getResources().getStringArray(R.array.months_full_en);
        // Cuts each month name down to its first three characters; a name shorter than three
        // characters would throw here.
        for (int i = 0; i < months.length; i++) {
            months[i] = months[i].substring(0, 3);
        }
        // Loading eagerly lets getCount answer before onDataSetChanged is first called.
        loadItems();
    }

    /**
     * Takes a zero-based month and adds up the lengths of the months before it, using a table
     * where February always has 29 days. Every year is therefore numbered 1..366: day 5 of month 2
     * gives 31+29+5 = 65, and December 31 gives 335+31 = 366.
     */
    private int dayOfYear(int day, int month) {
        int[] monthDays = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int sum = 0;
        for (int i = 0; i < month; i++) {
            sum += monthDays[i];
        }
        return sum + day;
    }

    private void loadItems() {
        fontSize = SharedPreferenceHelper.getSharedFloatPref(context, "myFontSize", 14f);
        fontName = SharedPreferenceHelper.getSharedStringPref(context, "myFont", "font/SmartZgyPro.ttf");
        unicode = SharedPreferenceHelper.getSharedBooleanPref(context, "isUnicode", false);
        needTypeface = SharedPreferenceHelper.getSharedBooleanPref(context, "needTypeface", true);

        boolean showBirthday = SharedPreferenceHelper.getSharedBooleanPref(context, "showBirthday", false);
        boolean showNote = SharedPreferenceHelper.getSharedBooleanPref(context, "showNote", false);

        items = new ArrayList<>();

        // A stored 0 means unset. Month is not tested because 0 is January, but a zero day or year
        // replaces all three with today's date. Calendar.MONTH is also zero-based.
        int day = SharedPreferenceHelper.getSharedIntPref(context, "widget_day", 0);
        int month = SharedPreferenceHelper.getSharedIntPref(context, "widget_month", 0);
        int year = SharedPreferenceHelper.getSharedIntPref(context, "widget_year", 0);
        if (day == 0 || year == 0) {
            Calendar calendar = Calendar.getInstance();
            day = calendar.get(Calendar.DAY_OF_MONTH);
            month = calendar.get(Calendar.MONTH);
            year = calendar.get(Calendar.YEAR);
        }

        Struct_DayDetails details = database.extractADayDetailsAndReminder(year, month, day);
        if (showBirthday && !details.getBirthdayArray().isEmpty()) {
            for (int i = 0; i < details.getBirthdayArray().size(); i++) {
                ListItem item = new ListItem();
                item.title = details.getBirthdayArray().get(i).getName() + "'s Birthday";
                // The birthday's getDayIndex must use this same 1..366 scale for the comparisons
                // below to match.
                int doy = dayOfYear(details.getDayEN(), details.getMonthEN());
                // A birthday on this day gets the date as its subtitle, one on the next day gets
                // "Tomorrow", and any other index gets "Next Week".
                if (doy != details.getBirthdayArray().get(i).getDayIndex()) {
                    int doyNext = doy + 1;
                    // Wraps day 366 to 1, so a birthday on day 1 shows as tomorrow when the list
                    // is built on day 366.
                    if (doy == 366) {
                        doyNext = 1;
                    }
                    if (doyNext == details.getBirthdayArray().get(i).getDayIndex()) {
                        item.subtitle = "Tomorrow";
                    } else {
                        item.subtitle = "Next Week";
                    }
                } else {
                    // Gives the abbreviated month, the day and the weekday, joined as "<month>
                    // <day>, <weekday>".
                    item.subtitle = months[details.getMonthEN()] + " "
                            + details.getDayEN() + ", " + details.getWkdayEN();
                }
                // With daysAhead 0, getViewAt leaves the tail text empty for this row.
                item.daysAhead = 0;
                item.category = "birthday";
                items.add(item);
            }
        }

        if (showNote && !details.getUserNoteArray().isEmpty()) {
            for (int i = 0; i < details.getUserNoteArray().size(); i++) {
                ListItem item = new ListItem();
                item.title = details.getUserNoteArray().get(i).getNote();
                // Notes always show the day's date, with no tomorrow or next-week wording.
                item.subtitle = months[details.getMonthEN()] + " "
                        + details.getDayEN() + ", " + details.getWkdayEN();
                item.daysAhead = 0;
                item.category = "note";
                items.add(item);
            }
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDataSetChanged() {
        // Re-reads the preferences, the date and the database, so choices saved by WidgetConfigure
        // show up on the next refresh.
        loadItems();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.widget_muji_listitem);
        // Returns a blank row for a position past the end, which can happen if a reload has shrunk
        // the list.
        if (position >= items.size()) {
            return view;
        }
        ListItem item = items.get(position);
        // Birthday rows get the red marker, and everything else, notes included, gets brown.
        if (item.category.equals("holiday") || item.category.equals("birthday")) {
            view.setImageViewResource(R.id.widget_item_color, R.color.muji_red);
        } else {
            view.setImageViewResource(R.id.widget_item_color, R.color.muji_brown);
        }
        if (item.daysAhead == 0) {
            // The heading is rendered as a bitmap in brown using the cached font, size and unicode
            // settings, rather than as view text.
            view.setImageViewBitmap(R.id.widget_item_heading, WidgetProvider
                    .getFontBitmap(context,  item.title, ContextCompat.getColor(context, R.color.muji_brown), fontSize, fontName, unicode, false, needTypeface));
            view.setTextViewText(R.id.widget_item_content, item.subtitle);
            view.setTextViewText(R.id.widget_item_tail, "");
        } else {
            view.setImageViewBitmap(R.id.widget_item_heading, WidgetProvider
                    .getFontBitmap(context, item.title, ContextCompat.getColor(context, R.color.muji_brown), fontSize, fontName, unicode, false, needTypeface));
            view.setTextViewText(R.id.widget_item_content, item.subtitle);
            // For example, a daysAhead of 3 shows "+3 days" in the tail.
            view.setTextViewText(R.id.widget_item_tail, "+" + item.daysAhead + " days");
        }

        return view;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its position, and hasStableIds reports these ids as stable.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Plain holder for one list row; getViewAt compares category to pick the marker colour and
     * daysAhead to fill the tail.
     */
    class ListItem {
        String title;
        String subtitle;
        int daysAhead;
        String category;
    }
}
