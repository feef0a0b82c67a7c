/*
 * Configuration screen shown when a month widget is placed. It lets the user pick the two
 * alternating month colours used by MonthCalendarWidget, choosing from six fixed colours for each.
 * Choices are held in fields as colour resource IDs and previewed on two swatch views. Only Done
 * writes them to the oddMonthColor and evenMonthColor preferences, renders the widget and returns
 * RESULT_OK with the widget id. Because those preferences are not keyed by widget id, the chosen
 * colours reach every instance at its next render. Leaving without Done keeps the RESULT_CANCELED
 * set in onCreate.
 */
package com.zentaria.mmyearx.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.helper.Typefaces;

public class MonthWidgetConfigure extends AppCompatActivity implements View.OnClickListener {
    /**
     * The id from the launching intent; it keeps the int default 0 if the intent has no extras at
     * all.
     */
    private int widgetId;
    /**
     * Colour resource IDs (R.color values), not ARGB, matching what MonthCalendarWidget passes to
     * ContextCompat.getColor.
     */
    private int oddMonthColor;
    private int evenMonthColor;

    /**
     * Preferences are written before updateWidget runs, because the widget reads its colours from
     * them rather than from this activity.
     */
    private View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Context theContext = MonthWidgetConfigure.this;
            SharedPreferenceHelper.setSharedIntPref(v.getContext(), "oddMonthColor", oddMonthColor);
            SharedPreferenceHelper.setSharedIntPref(v.getContext(), "evenMonthColor", evenMonthColor);

            // It is the responsibility of the configuration activity to update the app widget
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(theContext);
            MonthCalendarWidget.updateWidget(theContext, appWidgetManager, widgetId);

            // Make sure we pass back the original appWidgetId
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            setResult(RESULT_OK, resultValue);
            finish();
        }
    };

    /**
     * The swatch's background must be a GradientDrawable or the cast throws ClassCastException.
     * Its fill is set to the resolved colour of the given resource ID.
     */
    private void setSwatchColor(int viewId, int color) {
        GradientDrawable bgShape = (GradientDrawable) findViewById(viewId).getBackground();
        bgShape.setColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void onClick(View v) {
        // Each of the twelve choice views sets one pending colour and repaints its preview; clicks
        // from any other id do nothing. Nothing is saved until Done.
        switch (v.getId()) {
            // Odd month colour
            case R.id.imageView_oddMonthColor1:
                oddMonthColor = R.color.aoi;
                setSwatchColor(R.id.imageView_oddMonthColor, R.color.aoi);
                break;

            case R.id.imageView_oddMonthColor2:
                oddMonthColor = R.color.clean_pond_water;
                setSwatchColor(R.id.imageView_oddMonthColor, R.color.clean_pond_water);
                break;

            case R.id.imageView_oddMonthColor3:
                oddMonthColor = R.color.beach_strom;
                setSwatchColor(R.id.imageView_oddMonthColor, R.color.beach_strom);
                break;

            case R.id.imageView_oddMonthColor4:
                oddMonthColor = R.color.giant_goldfish;
                setSwatchColor(R.id.imageView_oddMonthColor, R.color.giant_goldfish);
                break;

            case R.id.imageView_oddMonthColor5:
                oddMonthColor = R.color.unreal_food;
                setSwatchColor(R.id.imageView_oddMonthColor, R.color.unreal_food);
                break;

            case R.id.imageView_oddMonthColor6:
                oddMonthColor = R.color.manic_craving;
                setSwatchColor(R.id.imageView_oddMonthColor, R.color.manic_craving);
                break;


            case R.id.imageView_evenMonthColor1:
                evenMonthColor = R.color.aoi;
                setSwatchColor(R.id.imageView_evenMonthColor, R.color.aoi);
                break;

            case R.id.imageView_evenMonthColor2:
                evenMonthColor = R.color.clean_pond_water;
                setSwatchColor(R.id.imageView_evenMonthColor, R.color.clean_pond_water);
                break;

            case R.id.imageView_evenMonthColor3:
                evenMonthColor = R.color.beach_strom;
                setSwatchColor(R.id.imageView_evenMonthColor, R.color.beach_strom);
                break;

            case R.id.imageView_evenMonthColor4:
                evenMonthColor = R.color.giant_goldfish;
                setSwatchColor(R.id.imageView_evenMonthColor, R.color.giant_goldfish);
                break;

            case R.id.imageView_evenMonthColor5:
                evenMonthColor = R.color.unreal_food;
                setSwatchColor(R.id.imageView_evenMonthColor, R.color.unreal_food);
                break;

            case R.id.imageView_evenMonthColor6:
                evenMonthColor = R.color.manic_craving;
                setSwatchColor(R.id.imageView_evenMonthColor, R.color.manic_craving);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if they press the back button.
        setResult(RESULT_CANCELED);
        // Set the view layout resource to use.
        setContentView(R.layout.widget_mth_config);
        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // If the extras lack the key, the id becomes INVALID_APPWIDGET_ID.
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // Get Shared Preferences
        int startupOdd = SharedPreferenceHelper.getSharedIntPref(this, "oddMonthColor", R.color.giant_goldfish);
        int startupEven = SharedPreferenceHelper.getSharedIntPref(this, "evenMonthColor", R.color.unreal_food);
        oddMonthColor = startupOdd;
        evenMonthColor = startupEven;

        TextView tvDone = findViewById(R.id.textView_Done);
        // Only the Done label gets the bundled Harabara font.
        Typeface tfHarabara = Typefaces.get(this, "font/Harabara.ttf");
        tvDone.setTypeface(tfHarabara);
        tvDone.setOnClickListener(doneClickListener);
        // Swatches start at the stored colours, so pressing Done without a choice saves those
        // colours again unchanged.
        setSwatchColor(R.id.imageView_oddMonthColor, startupOdd);
        setSwatchColor(R.id.imageView_evenMonthColor, startupEven);

        // The odd and even choice views share this activity's onClick, which tells them apart by
        // view id.
        findViewById(R.id.imageView_oddMonthColor1).setOnClickListener(this);
        findViewById(R.id.imageView_oddMonthColor2).setOnClickListener(this);
        findViewById(R.id.imageView_oddMonthColor3).setOnClickListener(this);
        findViewById(R.id.imageView_oddMonthColor4).setOnClickListener(this);
        findViewById(R.id.imageView_oddMonthColor5).setOnClickListener(this);
        findViewById(R.id.imageView_oddMonthColor6).setOnClickListener(this);

        findViewById(R.id.imageView_evenMonthColor1).setOnClickListener(this);
        findViewById(R.id.imageView_evenMonthColor2).setOnClickListener(this);
        findViewById(R.id.imageView_evenMonthColor3).setOnClickListener(this);
        findViewById(R.id.imageView_evenMonthColor4).setOnClickListener(this);
        findViewById(R.id.imageView_evenMonthColor5).setOnClickListener(this);
        findViewById(R.id.imageView_evenMonthColor6).setOnClickListener(this);
    }
}
