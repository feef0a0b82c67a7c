/*
 * Shows one calendar day in a home-screen widget. The day is a day, month and year stored in
 * shared preferences, and it defaults to today. updateWidget loads that day's details from
 * MyDatabase and draws each text field into a Bitmap through getFontBitmap, so asset fonts can
 * appear in RemoteViews. It also wires click intents for settings, for opening the app and for
 * previous/today/next navigation, and it attaches WidgetService as the list adapter. The
 * navigation buttons broadcast back to this provider. onReceive shifts the stored date by one day
 * or resets it to today, saves it and redraws every instance, so all widgets show the same date.
 */
package com.zentaria.mmyearx.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.activity.WelcomeActivity;
import com.zentaria.mmyearx.helper.Converter;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.model.Struct_DayDetails;
import com.zentaria.mmyearx.persistence.MyDatabase;

import java.util.Calendar;

public class WidgetProvider extends AppWidgetProvider {

    /**
     * Month lengths indexed by zero-based Calendar month; entry 1 (February) is overwritten from
     * the selected year before each navigation step, so this static array is shared, mutable
     * state.
     */
    private static int[] daysInMonth={31,28,31,30,31,30,31,31,30,31,30,31};


    /**
     * Scales a dp value by the display density and truncates to int, e.g. 30dp at density 2.0
     * gives 60px.
     */
    private static int dpToPx(Context context,float valueInDp) {
        DisplayMetrics metrics=context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);

    }

    /**
     * Rebuilds the whole RemoteViews for one widget instance from the stored date and pushes it to
     * the AppWidgetManager.
     */
    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        MyDatabase dbH=new MyDatabase(context);


        String[] months = context.getResources().getStringArray(R.array.months_full_en);

        String myFont = SharedPreferenceHelper.getSharedStringPref(context, "myFont", "font/SmartZgyPro.ttf");
        float myFontSize = SharedPreferenceHelper.getSharedFloatPref(context, "myFontSize", 14);
        boolean isUnicode = SharedPreferenceHelper.getSharedBooleanPref(context, "isUnicode", false);
        final boolean needTypeface = SharedPreferenceHelper.getSharedBooleanPref(context, "needTypeface", true);

        // Keeps the first three characters of each month name for the header, e.g. "January"
        // becomes "Jan"; every entry needs at least three characters.
        for(int i=0;i<months.length;i++)
            months[i]=months[i].substring(0,3);

        //Default
        Calendar tempCal = Calendar.getInstance();
        // Same keys that onReceive writes; the month is zero-based like Calendar.MONTH.
        int selectedDay = SharedPreferenceHelper.getSharedIntPref(context, "widget_day", tempCal.get(Calendar.DAY_OF_MONTH));
        int selectedMonth = SharedPreferenceHelper.getSharedIntPref(context, "widget_month", tempCal.get(Calendar.MONTH));
        int selectedYear = SharedPreferenceHelper.getSharedIntPref(context, "widget_year", tempCal.get(Calendar.YEAR));


        int flag;
        // FLAG_IMMUTABLE exists only from API 23 (M), so older versions get FLAG_UPDATE_CURRENT
        // alone.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag=PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        }


        else
            flag=PendingIntent.FLAG_UPDATE_CURRENT;

        Intent intent = new Intent(context, WidgetConfigure.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // PendingIntent matching ignores extras, so the intent's own URI, which includes the
        // widget id, is set as data to give each widget its own settings PendingIntent.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flag);



        //When user click on the widget area
        Intent intentC=new Intent(context,WelcomeActivity.class);
        // Request code 1 keeps this apart from the settings PendingIntent, which uses 0.
        PendingIntent pendingIntentC=PendingIntent.getActivity(context,1,intentC,flag);



        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_muji_layout);
        remoteViews.setOnClickPendingIntent(R.id.imageView_widget_settings, pendingIntent);

        remoteViews.setOnClickPendingIntent(R.id.widget_area, pendingIntentC);

        Struct_DayDetails thisDayDetail = dbH.extractADayDetails(selectedYear, selectedMonth, selectedDay);
        // Weekend days get the red circle; the untrimmed English weekday is compared exactly
        // against "SAT" and "SUN".
        if (thisDayDetail.getWkdayEN().equals("SAT") || thisDayDetail.getWkdayEN().equals("SUN"))
            remoteViews.setImageViewResource(R.id.imageView_dd_wkday_bkg, R.drawable.circle_big_red);
        else
            remoteViews.setImageViewResource(R.id.imageView_dd_wkday_bkg, R.drawable.circle_big);
        // The day number and weekday always load the Noto asset font (last argument true), while
        // the month/year header follows the needTypeface preference.
        remoteViews.setImageViewBitmap(R.id.imageView_widget_dd, getFontBitmap(context, "" + thisDayDetail.getDayEN(), ContextCompat.getColor(context, R.color.muji_white), 30, "font/NotoSans-Bold.ttf", isUnicode, false, true));
        remoteViews.setImageViewBitmap(R.id.imageView_widget_wkday, getFontBitmap(context, thisDayDetail.getWkdayEN().trim(), ContextCompat.getColor(context, R.color.muji_white), 15, "font/NotoSans-Bold.ttf", isUnicode, false, true));
        remoteViews.setImageViewBitmap(R.id.imageView_mmmyyyy, getFontBitmap(context, months[thisDayDetail.getMonthEN()] + " " + thisDayDetail.getYearEN(), ContextCompat.getColor(context, R.color.muji_brown), 18, "font/NotoSans-Bold.ttf", isUnicode, false, needTypeface));

        // The first Myanmar line uses the user's font two units larger than the other lines;
        // toZawgyi is true, so the text is converted whenever isUnicode is set.
        remoteViews.setImageViewBitmap(R.id.imageView_widget_mya_date_line1, getFontBitmap(context,
                thisDayDetail.getYearMM() + " " + context.getString(R.string.ku) + context.getString(R.string.pote_kalay) + " " + thisDayDetail.getMonthMM() + " " + thisDayDetail.getDayMM(),
                ContextCompat.getColor(context, R.color.muji_brown), myFontSize + 2, myFont, isUnicode, true, needTypeface));

        // Second line: the sabbath text, then the special-day text joined by the pote_kalay string
        // when both exist; if both are empty, the dragon-head text is used instead. E.g. sabbath
        // "A" and special "B" give "A" + pote_kalay + " B".
        String widText = thisDayDetail.getSabbathMM().isEmpty() ? "" : thisDayDetail.getSabbathMM();
        if (!thisDayDetail.getSpecialMM().isEmpty()) {
            if (widText.isEmpty())
                widText = widText + thisDayDetail.getSpecialMM();
            else
                widText = widText + context.getString(R.string.pote_kalay) + " " + thisDayDetail.getSpecialMM();
        }
        if (widText.isEmpty())
            widText = widText + thisDayDetail.getDragonHeadMM();

        remoteViews.setImageViewBitmap(R.id.imageView_widget_mya_date_line2, getFontBitmap(context, widText, ContextCompat.getColor(context, R.color.muji_brown), myFontSize, myFont, isUnicode, true, needTypeface));
        // The holiday line is drawn in red; an empty holiday still produces a bitmap only the
        // padding wide.
        remoteViews.setImageViewBitmap(R.id.imageView_widget_mya_date_line3, getFontBitmap(context, thisDayDetail.getHolidayMM(), ContextCompat.getColor(context, R.color.muji_red), myFontSize, myFont, isUnicode, true, needTypeface));


        //Next/Prev/Today
        remoteViews.setOnClickPendingIntent(R.id.textView_prev,
                PendingIntent.getBroadcast(context, 0, new Intent(context, WidgetProvider.class)
                        .setAction("com.zentaria.mmyearx.widget.widgetprovider.action.PREVIOUS"), flag));
        // All three navigation PendingIntents use request code 0, but their distinct actions keep
        // them separate.
        remoteViews.setOnClickPendingIntent(R.id.textView_middle,
                PendingIntent.getBroadcast(context, 0, new Intent(context, WidgetProvider.class)
                        .setAction("com.zentaria.mmyearx.widget.widgetprovider.action.TODAY"), flag));
        remoteViews.setOnClickPendingIntent(R.id.textView_next,
                PendingIntent.getBroadcast(context, 0, new Intent(context, WidgetProvider.class)
                        .setAction("com.zentaria.mmyearx.widget.widgetprovider.action.NEXT"), flag));


        Intent intentService = new Intent(context, WidgetService.class);
        intentService.setData(Uri.parse(intentService.toUri(Intent.URI_INTENT_SCHEME)));
        remoteViews.setRemoteAdapter(R.id.widget_listview, intentService);

        // Asks the list's factory to reload its data before the rebuilt views are applied.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_listview);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);


    }



    /**
     * Redraws every placed instance of this provider; used after the shared date changes.
     */
    private void updateAllWidgets(Context context){

        int[] ids = AppWidgetManager.getInstance(context).
                getAppWidgetIds(new ComponentName(context, WidgetProvider.class));

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        for (int appWidgetId : ids) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }

    }

    /**
     * Draws one line of text into a bitmap so RemoteViews can show asset fonts. textSize is in dp
     * and the padding is one ninth of the pixel size. E.g. 18dp at density 2 gives 36px with
     * padding 4 and a height of 36/0.8 = 45 for Noto fonts, or 51 for others.
     */
    public static Bitmap getFontBitmap(Context context, String text, int color, float textSize, String fontName, boolean isUnicode, boolean toZawgyi, boolean needTypeface) {
        textSize=dpToPx(context,textSize);
        int padding = (int) (textSize / 9);
        Typeface typeface = null;

        if(needTypeface)
            typeface = Typeface.createFromAsset(context.getAssets(), fontName);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        if(needTypeface) {
            if(typeface != null)
                paint.setTypeface(typeface);
        }
        paint.setColor(color);
        paint.setTextSize(textSize);

        int desiredWidth=dpToPx(context,280f);
        // Converted only when both isUnicode and toZawgyi are true.
        String result=isUnicode && toZawgyi ? Converter.zg12uni51(text) : text;


        // Splits on CRLF, CR or LF; everything after the first line is dropped.
        String[] myLines=result.split("\r\n|\r|\n");
        result=myLines[0];
        int length=result.length();
        boolean chopped=false;
        float moreText=paint.measureText(" ...");

        // Shorten the first line until it fits together with the ellipsis
        while(paint.measureText(result)+moreText>desiredWidth)
        {
            chopped=true;
            // Each pass cuts one character off the original first line. The ellipsis width counts
            // even before any cut, so a line that fits alone but not with " ..." is still
            // shortened.
            result=myLines[0].substring(0,--length);
        }

        if(chopped)
            result+=" ...";




        // Bitmap width is the final text width plus padding on both sides.
        int textWidth = (int) (paint.measureText(result) + padding * 2);

        // Harabara and Noto fonts get a height of textSize/0.8, all others textSize/0.7, leaving
        // room below the baseline.
        double ratio = (fontName.contains("Harabara") || fontName.contains("Noto")) ? 0.8 : 0.7;
        // ARGB_4444 stores 4 bits per channel, half the memory of ARGB_8888.
        Bitmap newBitmap = Bitmap.createBitmap(textWidth, (int) (textSize / ratio), Bitmap.Config.ARGB_4444);



        Canvas iCanvas = new Canvas(newBitmap);

        // The baseline sits at y = textSize, so descenders fall into the extra height.
        iCanvas.drawText(result, padding, textSize, paint);
        return newBitmap;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass dispatches standard widget broadcasts such as updates to onUpdate; the
        // custom navigation actions are handled below.
        super.onReceive(context, intent);

        String action = intent.getAction();

        Calendar tempCal = Calendar.getInstance();
        // Reads the shared date, with today as the default when nothing is stored yet.
        int selectedDay = SharedPreferenceHelper.getSharedIntPref(context, "widget_day", tempCal.get(Calendar.DAY_OF_MONTH));
        int selectedMonth = SharedPreferenceHelper.getSharedIntPref(context, "widget_month", tempCal.get(Calendar.MONTH));
        int selectedYear = SharedPreferenceHelper.getSharedIntPref(context, "widget_year", tempCal.get(Calendar.YEAR));

        if ("com.zentaria.mmyearx.widget.widgetprovider.action.PREVIOUS".equals(action)) {

            // At the lower bound of 1 Jan 1910 only a toast is shown; unlike NEXT there is no
            // return, so the unchanged date is saved and redrawn.
            if(selectedYear==1910 && selectedMonth==0 && selectedDay==1)
                Toast.makeText(context,"Sorry, This version ends here.",Toast.LENGTH_SHORT).show();
            else {
                // Every year divisible by 4 counts as a leap year here, e.g. 2024 gives February
                // 29 days.
                daysInMonth[1] = selectedYear % 4 == 0 ? 29 : 28;

                // Stepping back from day 1 lands on the previous month's last day, e.g. 1 Mar 2024
                // becomes month 1, day 29; 1 Jan becomes 31 Dec of the previous year.
                if (selectedDay == 1) {
                    //First day of the first month, then it wraps around
                    if (selectedMonth == 0) {
                        selectedYear--;
                        selectedMonth = 11;
                    } else {
                        selectedMonth--;
                    }
                    selectedDay = daysInMonth[selectedMonth];
                } else {
                    selectedDay--;
                }
            }

        } else if ("com.zentaria.mmyearx.widget.widgetprovider.action.NEXT".equals(action)) {

            // Upper bound is 31 Dec of GlobVar.END_YEAR; returning here skips saving and
            // redrawing.
            if(selectedYear==GlobVar.END_YEAR && selectedMonth==11 && selectedDay==31) {
                Toast.makeText(context, "Sorry, This version ends here.", Toast.LENGTH_SHORT).show();
                return;
            }


            daysInMonth[1] = selectedYear % 4 == 0 ? 29 : 28;

            // True when the day is at or past the month's length, e.g. 31 Dec 2023 becomes 1 Jan
            // 2024 and 28 Feb 2023 becomes 1 Mar.
            if (selectedDay > daysInMonth[selectedMonth] - 1) {
                //last day of the last month, then it wraps around
                if (++selectedMonth == 12) {
                    selectedMonth = 0;
                    selectedYear++;
                }
                selectedDay = 1;
            }
            else {
                selectedDay++;
            }

        } else if ("com.zentaria.mmyearx.widget.widgetprovider.action.TODAY".equals(action)) {
            //Upon pressing Today, revert back to the real today.
            selectedDay = tempCal.get(Calendar.DAY_OF_MONTH);
            selectedMonth = tempCal.get(Calendar.MONTH);
            selectedYear = tempCal.get(Calendar.YEAR);
        }

        // Any other action also reaches this point, including standard widget broadcasts, so the
        // date is rewritten unchanged and all widgets are redrawn.
        SharedPreferenceHelper.setSharedIntPref(context, "widget_day", selectedDay);
        SharedPreferenceHelper.setSharedIntPref(context, "widget_month", selectedMonth);
        SharedPreferenceHelper.setSharedIntPref(context, "widget_year", selectedYear);
        updateAllWidgets(context);

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each id the system asks to update is rebuilt from the same stored date.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
