/*
 * Shows a home-screen widget with today's Gregorian date as plain text and the matching Myanmar
 * calendar date as a drawn bitmap. onUpdate and onAppWidgetOptionsChanged both lead into
 * updateWidget. updateWidget reads the date from Calendar, then colour, size, font and encoding
 * flags from shared preferences, then the Myanmar day details from the database. renderTextBitmap
 * turns the Myanmar line into an image in the chosen asset font. Tapping the widget area opens
 * WelcomeActivity.
 */
package com.zentaria.mmyearx.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.activity.WelcomeActivity;
import com.zentaria.mmyearx.helper.Converter;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.model.Struct_DayDetails;
import com.zentaria.mmyearx.persistence.MyDatabase;

import java.util.Calendar;

public class MiniWidget extends AppWidgetProvider {
    /**
     * Converts dp to pixels for the current screen and truncates, so at a density factor of 2, 14
     * dp gives 28 px.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * @param unicode        convert the string to unicode before drawing
     * @param useActualFont  if false, no typeface from the assets is used
     */
    private static Bitmap renderTextBitmap(Context context, String str, int color,
                                           float size, String font, boolean unicode, boolean useActualFont) {
        // The size is taken as dp, so the system font scale does not change it; padding is a ninth
        // of the pixel size by integer division, so 28 px gives 3 px per side.
        int textSize = dpToPx(context, size);
        int padding = textSize / 9;
        Typeface typeface = null;

        if (useActualFont) {
            typeface = Typeface.createFromAsset(context.getAssets(), font);
        }
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        if (useActualFont && (typeface != null)) {
            textPaint.setTypeface(typeface);
        }
        textPaint.setColor(color);
        textPaint.setTextSize(textSize);
        int maxWidth = dpToPx(context, 280);

        if (unicode) {
            str = Converter.zg12uni51(str);
        }

        // Only the first line, split on CRLF, CR or LF, is drawn.
        String sentences[] = str.split("\r\n|\r|\n");
        str = sentences[0];
        int cutcount = str.length();
        //Check and reduce string length if too long
        float dotw = textPaint.measureText(" ...");

        Boolean needdot = false;
        // Characters are dropped one at a time from the end until the text plus the " ..." width
        // fits 280 dp; the suffix width counts from the first test, so a line that fits alone but
        // not with the suffix is still cut and suffixed.
        while (textPaint.measureText(str) + dotw > maxWidth) {
            needdot = true;
            cutcount -= 1;
            str = sentences[0].substring(0, cutcount);
        }
        if (needdot) {
            str += " ...";
        }

        int width = (int) (textPaint.measureText(str) + padding * 2);
        double heightMagicNumber = 0.7;

        if (font.contains("Harabara.ttf")) {
            heightMagicNumber = 0.8;
        }

        // Height is the pixel size divided by 0.8 for fonts whose path contains Harabara.ttf and
        // by 0.7 otherwise, so 28 px gives 35 or 40 px.
        double height = textSize / heightMagicNumber;

        Bitmap bitmap = Bitmap.createBitmap(width, (int) height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // The baseline sits at y equal to the text size, inset by the padding.
        canvas.drawText(str, padding, textSize, textPaint);
        return bitmap;
    }

    /**
     * Rebuilds and pushes the whole view for one widget id; MiniWidgetConfigure also calls it
     * directly after saving settings.
     */
    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetid) {
        Intent launchIntent = new Intent(context, WelcomeActivity.class);
        // FLAG_IMMUTABLE exists only from API 23, so older releases get only FLAG_UPDATE_CURRENT.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                :
                PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, launchIntent, flag);
        RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_mini_layout);
        updateViews.setOnClickPendingIntent(R.id.widget_area, pendingIntent);
        MyDatabase db = new MyDatabase(context);

        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DATE);
        // Calendar.MONTH is zero-based; it indexes the month array directly and goes to
        // extractADayDetails unchanged.
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        int color;

        //Cut month names down to three letters for the widget
        String[] englishMonth = context.getResources().getStringArray(R.array.months_full_en);
        for (int x = 0; x < englishMonth.length; x++) {
            englishMonth[x] = englishMonth[x].substring(0, 3);
        }

        String textColor = SharedPreferenceHelper.getSharedStringPref(context, "miniTxtColorString", "muji_grey");

        // Maps the colour name saved by MiniWidgetConfigure to a colour; unknown names fall back
        // to muji_grey, as when nothing is saved.
        switch (textColor) {
            case "muji_grey":
                color = ContextCompat.getColor(context, R.color.muji_grey);
                break;
            case "muji_black":
                color = ContextCompat.getColor(context, R.color.muji_black);
                break;
            case "beach_strom":
                color = ContextCompat.getColor(context, R.color.beach_strom);
                break;
            case "aoi":
                color = ContextCompat.getColor(context, R.color.aoi);
                break;
            case "unreal_food":
                color = ContextCompat.getColor(context, R.color.unreal_food);
                break;
            case "clean_pond_water":
                color = ContextCompat.getColor(context, R.color.clean_pond_water);
                break;
            case "manic_craving":
                color = ContextCompat.getColor(context, R.color.manic_craving);
                break;
            case "giant_goldfish":
                color = ContextCompat.getColor(context, R.color.giant_goldfish);
                break;
            default:
                color = ContextCompat.getColor(context, R.color.muji_grey);
                break;
        }

        //Update english
        String[] dayOfWeek3cEn = context.getResources().getStringArray(R.array.dayOfWeek_3c_en);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one indexes a seven-entry array:
        // Tuesday is 3 and picks entry 2.
        String dayOfWeek = dayOfWeek3cEn[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        String englishDate = dayOfWeek + ", " + year + " "
                + englishMonth[month] + " " + day;

        updateViews.setTextColor(R.id.textView_widget_eng_date, color);
        updateViews.setTextViewText(R.id.textView_widget_eng_date, englishDate);

        //Update Myanmar
        //Add myFont, unicode, text size
        String myFont = SharedPreferenceHelper.getSharedStringPref(context, "myFont", "font/SmartZgyPro.ttf");
        // miniTxtSize is the widget's own size, written by MiniWidgetConfigure, and is 14 until
        // then.
        float myFontSize = SharedPreferenceHelper.getSharedFloatPref(context, "miniTxtSize", 14);
        boolean isUnicode = SharedPreferenceHelper.getSharedBooleanPref(context, "isUnicode", false);
        boolean needTypeface = SharedPreferenceHelper.getSharedBooleanPref(context, "needTypeface", true);

        Struct_DayDetails dayDetails = db.extractADayDetails(year, month, day);
        // Joins the year, two fixed string resources, the month and the day from today's database
        // record.
        String info = dayDetails.getYearMM() + " " + context.getString(R.string.ku) +
                context.getString(R.string.pote_kalay) + " " +
                dayDetails.getMonthMM() + " " + dayDetails.getDayMM();
        // Drawing to a bitmap lets the asset typeface be used, which a RemoteViews text view
        // cannot be given.
        Bitmap infoImg = renderTextBitmap(context, info, color, myFontSize, myFont, isUnicode, needTypeface);
        updateViews.setImageViewBitmap(R.id.imageView_widget_mya_date, infoImg);

        appWidgetManager.updateAppWidget(widgetid, updateViews);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // Resizing the widget redraws it with fresh data.
        updateWidget(context, appWidgetManager, appWidgetId);
    }

    @Override
    public void onUpdate(Context ctx, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(ctx, appWidgetManager, appWidgetIds);
        // Each id is redrawn in turn.
        for (int widgetID : appWidgetIds) {
            updateWidget(ctx, appWidgetManager, widgetID);
        }
    }
}
