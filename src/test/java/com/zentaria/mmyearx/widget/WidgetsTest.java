/*
 * Checks the app's home-screen widgets through Robolectric's shadow AppWidgetManager: the day
 * widget and its note list, the month widget, the mini widget and their configure screens. Widget
 * state lives in shared preferences: widget_day, widget_month and widget_year for the day widget,
 * and mth_widget_month and mth_widget_year for the month widget. Months count from 0, so 11 is
 * December. Tests set those preferences, create a widget so its provider draws it, send actions by
 * calling onReceive directly, then read the redrawn views with getViewFor. Most text is drawn into
 * bitmaps, so checks compare pixels against WidgetProvider.getFontBitmap.
 */
package com.zentaria.mmyearx.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.zentaria.mmyearx.AppTest;
import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.helper.Converter;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.model.Struct_DayDetails;
import com.zentaria.mmyearx.persistence.MyDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * Native graphics make the font bitmaps hold real pixels, which the sameAs comparisons need to
 * tell one text from another.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest extends AppTest {

    private AppWidgetManager manager;

    @Before
    public void host() {
        manager = AppWidgetManager.getInstance(app);
    }

    /**
     * Expects the image view to hold a BitmapDrawable; any other drawable makes the cast throw.
     */
    private static Bitmap bitmap(View widget, int id) {
        return ((BitmapDrawable) ((ImageView) widget.findViewById(id)).getDrawable()).getBitmap();
    }

    /** Whether the image view shows the text as the widget draws it: in the app's Burmese font, or in Noto Sans Bold. */
    private boolean shows(View widget, int id, String text, int color, float size, boolean burmese) {
        String font = burmese ? "font/SmartZgyPro.ttf" : "font/NotoSans-Bold.ttf";
        // Draws the expected image with getFontBitmap from the same text, colour, size and font,
        // so sameAs holds only for a pixel-identical image of the same size.
        return bitmap(widget, id).sameAs(WidgetProvider.getFontBitmap(app, text, app.getColor(color), size, font, false, burmese, true));
    }

    private void showDay(int day, int month, int year) {
        SharedPreferenceHelper.setSharedIntPref(app, "widget_day", day);
        SharedPreferenceHelper.setSharedIntPref(app, "widget_month", month);
        SharedPreferenceHelper.setSharedIntPref(app, "widget_year", year);
    }

    private void broadcast(String action) {
        // Calls onReceive on a fresh provider instead of sending a broadcast, and the tests read
        // the views straight after it returns.
        new WidgetProvider().onReceive(app, new Intent(app, WidgetProvider.class).setAction(action));
    }

    @Test
    public void dayWidgetDrawsTheDayAndSteps() {
        showDay(15, 11, 2026);
        // createWidget inflates the layout and has the provider draw the new id from the
        // preferences set above.
        int id = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget_muji_layout);
        View widget = shadowOf(manager).getViewFor(id);
        Struct_DayDetails day = new MyDatabase(app).extractADayDetails(2026, 11, 15);
        assertTrue(shows(widget, R.id.imageView_widget_dd, "15", R.color.muji_white, 30, false));
        // The negative case shows the comparison can fail, so a blank or wrong bitmap would not
        // pass.
        org.junit.Assert.assertFalse(shows(widget, R.id.imageView_widget_dd, "16", R.color.muji_white, 30, false));
        // 15 December 2026 is a Tuesday.
        assertTrue(shows(widget, R.id.imageView_widget_wkday, "TUE", R.color.muji_white, 15, false));
        assertTrue(shows(widget, R.id.imageView_mmmyyyy, "Dec 2026", R.color.muji_brown, 18, false));
        // The Myanmar lines are compared in the app's Burmese font and built from the same day
        // record the widget is expected to read.
        assertTrue(shows(widget, R.id.imageView_widget_mya_date_line1, day.getYearMM() + " " + app.getString(R.string.ku)
                + app.getString(R.string.pote_kalay) + " " + day.getMonthMM() + " " + day.getDayMM(), R.color.muji_brown, 16, true));
        assertTrue(shows(widget, R.id.imageView_widget_mya_date_line2, day.getDragonHeadMM(), R.color.muji_brown, 14, true));

        // NEXT moves the stored day forward by one and redraws, so the image now shows 16;
        // PREVIOUS moves it back.
        broadcast("com.zentaria.mmyearx.widget.widgetprovider.action.NEXT");
        assertEquals(16, SharedPreferenceHelper.getSharedIntPref(app, "widget_day", 0));
        assertTrue(shows(shadowOf(manager).getViewFor(id), R.id.imageView_widget_dd, "16", R.color.muji_white, 30, false));
        broadcast("com.zentaria.mmyearx.widget.widgetprovider.action.PREVIOUS");
        assertEquals(15, SharedPreferenceHelper.getSharedIntPref(app, "widget_day", 0));

        showDay(25, 11, 2026);
        // TODAY replaces the stored date with the current one; the month is compared with
        // Calendar.MONTH directly since both count from 0.
        broadcast("com.zentaria.mmyearx.widget.widgetprovider.action.TODAY");
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.DAY_OF_MONTH), SharedPreferenceHelper.getSharedIntPref(app, "widget_day", 0));
        assertEquals(today.get(Calendar.MONTH), SharedPreferenceHelper.getSharedIntPref(app, "widget_month", 0));

        showDay(1, 0, 2027);
        // Going back from 1 January 2027 crosses the month and the year, giving 31, 11 and 2026.
        broadcast("com.zentaria.mmyearx.widget.widgetprovider.action.PREVIOUS");
        assertEquals(31, SharedPreferenceHelper.getSharedIntPref(app, "widget_day", 0));
        assertEquals(11, SharedPreferenceHelper.getSharedIntPref(app, "widget_month", 0));
        assertEquals(2026, SharedPreferenceHelper.getSharedIntPref(app, "widget_year", 0));
        // the holiday line of Christmas
        showDay(24, 11, 2026);
        // Moving from the 24th to the 25th brings up the third line, with that day's holiday text
        // in red.
        broadcast("com.zentaria.mmyearx.widget.widgetprovider.action.NEXT");
        assertTrue(shows(shadowOf(manager).getViewFor(id), R.id.imageView_widget_mya_date_line3,
                new MyDatabase(app).extractADayDetails(2026, 11, 25).getHolidayMM(), R.color.muji_red, 14, true));

        // With END_YEAR at 2027, stepping past 31 December 2027 is refused with a toast, and the
        // stored day stays at 31.
        GlobVar.END_YEAR = 2027;
        showDay(31, 11, 2027);
        broadcast("com.zentaria.mmyearx.widget.widgetprovider.action.NEXT");
        assertEquals("Sorry, This version ends here.", ShadowToast.getTextOfLatestToast());
        assertEquals(31, SharedPreferenceHelper.getSharedIntPref(app, "widget_day", 0));
    }

    @Test
    public void dayWidgetListsTheChosenRemindersAndNotes() {
        showDay(20, 11, 2026);
        // 20 December 2026 is a Sunday, which the list row shows as "Dec 20, SUN".
        new MyDatabase(app).insertUserNote(2026, 11, 20, "Tom's party", 1, 355, "SUN");
        int id = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget_muji_layout);
        Intent configure = new Intent(app, WidgetConfigure.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        WidgetConfigure config = Robolectric.buildActivity(WidgetConfigure.class, configure).setup().get();
        ((CheckBox) config.findViewById(R.id.cb_show_notes)).setChecked(true);
        // Done with only the notes box ticked finishes with RESULT_OK and hands back the widget
        // id, as a configure screen must for the host to add the widget.
        config.findViewById(R.id.textView_Done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals(id, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        // The factory comes from an empty intent and lists the one note inserted above.
        RemoteViewsService.RemoteViewsFactory list = Robolectric.setupService(WidgetService.class).onGetViewFactory(new Intent());
        assertEquals(1, list.getCount());
        // apply inflates the remote row into a real view so its text and image can be read.
        View row = list.getViewAt(0).apply(app, new FrameLayout(app));
        assertEquals("Dec 20, SUN", ((TextView) row.findViewById(R.id.widget_item_content)).getText().toString());
        // The English note heading is expected in the SmartZgyPro font file.
        assertTrue(bitmap(row, R.id.widget_item_heading).sameAs(WidgetProvider.getFontBitmap(app, "Tom's party",
                app.getColor(R.color.muji_brown), 14, "font/SmartZgyPro.ttf", false, false, true)));
    }

    @Test
    public void intentReceiverStoresTheActionAndRedraws() {
        showDay(15, 11, 2026);
        int id = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget_muji_layout);
        // The day moves to 16 after the widget was drawn, so 16 shows up only if the receiver
        // redraws it.
        showDay(16, 11, 2026);
        new WidgetIntentReceiver().onReceive(app, new Intent("com.zentaria.mmyearx.REFRESH").putExtra("widgetId", id));
        assertEquals("com.zentaria.mmyearx.REFRESH", SharedPreferenceHelper.getSharedStringPref(app, "widgetAction", ""));
        assertTrue(shows(shadowOf(manager).getViewFor(id), R.id.imageView_widget_dd, "16", R.color.muji_white, 30, false));

        // the update that the note dialog, the font screen and the birthday manager broadcast
        showDay(17, 11, 2026);
        // The standard update action, with the id in EXTRA_APPWIDGET_IDS, redraws the widget from
        // the 17th.
        new WidgetProvider().onReceive(app, new Intent(app, WidgetProvider.class).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        assertTrue(shows(shadowOf(manager).getViewFor(id), R.id.imageView_widget_dd, "17", R.color.muji_white, 30, false));
    }

    /** The week rows of the month widget: the cells' texts, row by row. */
    private static ViewGroup calendar(View widget) {
        return widget.findViewById(R.id.calendar);
    }

    private int monthWidget() {
        // The options give a 300 by 300 dp minimum size before any test draws the month.
        int id = shadowOf(manager).createWidget(MonthCalendarWidget.class, R.layout.widget_mth);
        Bundle size = new Bundle();
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 300);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 300);
        manager.updateAppWidgetOptions(id, size);
        return id;
    }

    private void monthBroadcast(String action) {
        // Month actions share the com.zentaria.mmyearx.widget.action. prefix, so callers pass only
        // its last part.
        new MonthCalendarWidget().onReceive(app, new Intent(app, MonthCalendarWidget.class).setAction("com.zentaria.mmyearx.widget.action." + action));
    }

    @Test
    public void monthWidgetDrawsTheMonthAndMoves() {
        SharedPreferenceHelper.setSharedIntPref(app, "mth_widget_month", 11);
        SharedPreferenceHelper.setSharedIntPref(app, "mth_widget_year", 2026);
        int id = monthWidget();
        // Called directly to draw December 2026, read from the two preferences set above.
        MonthCalendarWidget.updateWidget(app, manager, id);
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals("Dec '26", ((TextView) widget.findViewById(R.id.month_label)).getText().toString());
        // the Myanmar header (year, two months and a dash), the weekdays, then five weeks
        ViewGroup rows = calendar(widget);
        // December 2026 starts on a Tuesday, column 2 of a Sunday-first week, and 2 + 31 = 33
        // cells fill five weeks, so 7 rows with the header and weekdays.
        assertEquals(7, rows.getChildCount());
        assertEquals(4, ((ViewGroup) rows.getChildAt(0)).getChildCount());
        ViewGroup firstWeek = (ViewGroup) rows.getChildAt(2);
        TextView firstOfDecember = (TextView) firstWeek.getChildAt(2);
        String[] prefixes = app.getResources().getStringArray(R.array.la_prefix);
        String dayMM = new MyDatabase(app).extractADayDetails(2026, 11, 1).getDayMM();
        // The cell shows the Myanmar day with both la_prefix strings removed, passed through
        // Converter.zg12uni51.
        assertEquals(Converter.zg12uni51(dayMM.replace(prefixes[0], "").replace(prefixes[1], "")), firstOfDecember.getText().toString());
        // the seven days of a week share the row's width
        widget.measure(View.MeasureSpec.makeMeasureSpec(350, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(350, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 350, 350);
        for (int c = 0; c < 7; c++) {
            assertEquals(50, firstWeek.getChildAt(c).getWidth());
        }
        // Before any colour is configured, the 1st takes unreal_food.
        assertEquals(app.getColor(R.color.unreal_food), firstOfDecember.getCurrentTextColor());

        monthBroadcast("TOGGLE");
        rows = calendar(shadowOf(manager).getViewFor(id));
        // TOGGLE drops the Myanmar header, leaving 6 rows, and the cells then show the Western day
        // number, so the 1st reads "1".
        assertEquals(6, rows.getChildCount());
        assertEquals("1", ((TextView) ((ViewGroup) rows.getChildAt(1)).getChildAt(2)).getText().toString());

        monthBroadcast("NEXT_MONTH");
        assertEquals("Jan '27", ((TextView) shadowOf(manager).getViewFor(id).findViewById(R.id.month_label)).getText().toString());
        monthBroadcast("PREVIOUS_MONTH");
        // Two steps back from January 2027 land on November 2026.
        monthBroadcast("PREVIOUS_MONTH");
        assertEquals("Nov '26", ((TextView) shadowOf(manager).getViewFor(id).findViewById(R.id.month_label)).getText().toString());

        monthBroadcast("RESET_MONTH");
        widget = shadowOf(manager).getViewFor(id);
        Calendar today = Calendar.getInstance();
        assertEquals(android.text.format.DateFormat.format("MMM ''yy", today).toString(),
                ((TextView) widget.findViewById(R.id.month_label)).getText().toString());
        // today's cell is marked
        int marked = 0;
        rows = calendar(widget);
        // Row 0 is skipped; every later cell with a muji_red background is counted, and exactly
        // one must be, holding today's day of month as plain digits.
        for (int r = 1; r < rows.getChildCount(); r++) {
            ViewGroup week = (ViewGroup) rows.getChildAt(r);
            for (int c = 0; c < week.getChildCount(); c++) {
                if (week.getChildAt(c).getBackground() instanceof ColorDrawable
                        && ((ColorDrawable) week.getChildAt(c).getBackground()).getColor() == app.getColor(R.color.muji_red)) {
                    marked++;
                    assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), ((TextView) week.getChildAt(c)).getText().toString());
                }
            }
        }
        assertEquals(1, marked);
    }

    @Test
    public void monthWidgetDrawsAMonthInsideOneMyanmarMonth() {
        SharedPreferenceHelper.setSharedIntPref(app, "mth_widget_month", 7);
        // Month 7 is August 2027; each NEXT is expected to keep the four-part Myanmar header.
        SharedPreferenceHelper.setSharedIntPref(app, "mth_widget_year", 2027);
        int id = monthWidget();
        MonthCalendarWidget.updateWidget(app, manager, id);
        // September 2027 lies inside one Myanmar month
        String[] labels = {"Sep '27", "Oct '27", "Nov '27", "Dec '27"};
        for (String label : labels) {
            monthBroadcast("NEXT_MONTH");
            View widget = shadowOf(manager).getViewFor(id);
            assertEquals(label, ((TextView) widget.findViewById(R.id.month_label)).getText().toString());
            assertEquals(4, ((ViewGroup) calendar(widget).getChildAt(0)).getChildCount());
        }
    }

    @Test
    public void monthWidgetShowsEveryWeekWhereTheWeekStartsOnMonday() {
        java.util.Locale before = java.util.Locale.getDefault();
        // The default locale is JVM-wide, so it is put back in finally even when an assert fails.
        java.util.Locale.setDefault(java.util.Locale.FRANCE);
        try {
            // November 2025 begins on a Saturday: its 30th stands in a sixth Sunday-first week
            SharedPreferenceHelper.setSharedIntPref(app, "mth_widget_month", 10);
            SharedPreferenceHelper.setSharedIntPref(app, "mth_widget_year", 2025);
            int id = monthWidget();
            MonthCalendarWidget.updateWidget(app, manager, id);
            ViewGroup rows = calendar(shadowOf(manager).getViewFor(id));
            // the Myanmar header, the weekdays and six weeks
            assertEquals(8, rows.getChildCount());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void monthWidgetTakesTheConfiguredColours() {
        SharedPreferenceHelper.setSharedIntPref(app, "mth_widget_month", 11);
        SharedPreferenceHelper.setSharedIntPref(app, "mth_widget_year", 2026);
        int id = monthWidget();
        Intent configure = new Intent(app, MonthWidgetConfigure.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        MonthWidgetConfigure config = Robolectric.buildActivity(MonthWidgetConfigure.class, configure).setup().get();
        // The first even-month swatch is expected to give aoi, and the sixth odd-month swatch
        // manic_craving.
        config.findViewById(R.id.imageView_evenMonthColor1).performClick();
        config.findViewById(R.id.imageView_oddMonthColor6).performClick();
        config.findViewById(R.id.textView_Done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        ViewGroup firstWeek = (ViewGroup) calendar(shadowOf(manager).getViewFor(id)).getChildAt(2);
        // 1 December 2026 lies in Tazaungmon, which takes the even colour; the 18th in Nadaw, the odd one
        assertEquals(app.getColor(R.color.aoi), ((TextView) firstWeek.getChildAt(2)).getCurrentTextColor());
        ViewGroup thirdWeek = (ViewGroup) calendar(shadowOf(manager).getViewFor(id)).getChildAt(4);
        // Row 4 is the third week, 13 to 19 December, and column 5 holds Friday the 18th.
        assertEquals(app.getColor(R.color.manic_craving), ((TextView) thirdWeek.getChildAt(5)).getCurrentTextColor());
    }

    @Test
    public void miniWidgetDrawsTodayInTheChosenColour() {
        int id = shadowOf(manager).createWidget(MiniWidget.class, R.layout.widget_mini_layout);
        Intent configure = new Intent(app, MiniWidgetConfigure.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        MiniWidgetConfigure config = Robolectric.buildActivity(MiniWidgetConfigure.class, configure).setup().get();
        // The first text-colour swatch is expected to give aoi.
        config.findViewById(R.id.imageView_txtColor1).performClick();
        config.findViewById(R.id.textView_Done).performClick();
        TextView english = shadowOf(manager).getViewFor(id).findViewById(R.id.textView_widget_eng_date);
        Calendar today = Calendar.getInstance();
        String[] weekdays = app.getResources().getStringArray(R.array.dayOfWeek_3c_en);
        String[] months = app.getResources().getStringArray(R.array.months_full_en);
        // The weekday index is DAY_OF_WEEK - 1 because Calendar counts Sunday as 1, and the month
        // is cut to three letters, so 15 December 2026 would read weekdays[2] + ", 2026 Dec 15".
        assertEquals(weekdays[today.get(Calendar.DAY_OF_WEEK) - 1] + ", " + today.get(Calendar.YEAR) + " "
                + months[today.get(Calendar.MONTH)].substring(0, 3) + " " + today.get(Calendar.DAY_OF_MONTH), english.getText().toString());
        assertEquals(app.getColor(R.color.aoi), english.getCurrentTextColor());
        // The Myanmar date is only checked to be a bitmap of non-zero width.
        assertTrue(bitmap(shadowOf(manager).getViewFor(id), R.id.imageView_widget_mya_date).getWidth() > 0);
    }
}
