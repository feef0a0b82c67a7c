/*
 * Lets the user pick one of eight text colours and a text size for the mini widget, previewing the
 * size on sample Myanmar text. The colour is held in step two ways: as a colour resource id that
 * repaints the indicator here, and as a name that MiniWidget.updateWidget maps back to a colour.
 * onCreate sets a cancelled result, loads the saved choices and wires the views. Done saves to
 * shared preferences, redraws the widget and returns its id with RESULT_OK.
 */
package com.zentaria.mmyearx.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.helper.Converter;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.helper.Typefaces;

public class MiniWidgetConfigure extends AppCompatActivity implements View.OnClickListener {
    /**
     * Current size choice; starts as the saved value and becomes a whole number once the slider
     * moves.
     */
    private float textSize;
    private int appWidgetId,textColorRes;
    private String textColorName;

    /**
     * Updates the widget itself because the host does not send the first update when a configure
     * activity is used.
     */
    private View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = MiniWidgetConfigure.this;
            // Written before updateWidget runs, since it reads the colour name and size back from
            // preferences.
            SharedPreferenceHelper.setSharedIntPref(v.getContext(), "miniTxtColor", textColorRes);
            SharedPreferenceHelper.setSharedStringPref(v.getContext(), "miniTxtColorString", textColorName);
            SharedPreferenceHelper.setSharedFloatPref(v.getContext(), "miniTxtSize", textSize);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            MiniWidget.updateWidget(context, appWidgetManager, appWidgetId);

            // Make sure we pass back the original appWidgetId
            Intent resultValue = new Intent();
            // The host needs the same id back to place the widget; RESULT_OK replaces the
            // cancelled result set in onCreate.
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            setResult(RESULT_OK, resultValue);
            finish();
        }
    };

    /**
     * The indicator background must be a GradientDrawable or the cast throws ClassCastException.
     */
    private void setIndicatorColor(int imageViewId,int colorRes){
        ImageView indicator = findViewById(imageViewId);
        GradientDrawable d = (GradientDrawable) indicator.getBackground();
        int color = ContextCompat.getColor(this,colorRes);
        d.setColor(color);
    }

    @Override
    public void onClick(View v) {
        // Each swatch sets both the resource id and its matching name; any other view leaves the
        // choice unchanged and only repaints the indicator.
        switch (v.getId()){
            case R.id.imageView_txtColor1:
                textColorRes = R.color.aoi;
                textColorName = "aoi";
                break;
            case R.id.imageView_txtColor2:
                textColorRes = R.color.clean_pond_water;
                textColorName = "clean_pond_water";
                break;
            case R.id.imageView_txtColor3:
                textColorRes = R.color.beach_strom;
                textColorName = "beach_strom";
                break;
            case R.id.imageView_txtColor4:
                textColorRes = R.color.giant_goldfish;
                textColorName = "giant_goldfish";
                break;
            case R.id.imageView_txtColor5:
                textColorRes = R.color.unreal_food;
                textColorName = "unreal_food";
                break;
            case R.id.imageView_txtColor6:
                textColorRes = R.color.manic_craving;
                textColorName = "manic_craving";
                break;
            case R.id.imageView_txtColor7:
                textColorRes = R.color.muji_black;
                textColorName = "muji_black";
                break;
            case R.id.imageView_txtColor8:
                textColorRes = R.color.muji_grey;
                textColorName = "muji_grey";
                break;
        }
        setIndicatorColor(R.id.imageView_txtColor,textColorRes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that leaving without Done tells the host to drop the widget.
        setResult(RESULT_CANCELED);

        setContentView(R.layout.widget_mini_config);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Without extras appWidgetId keeps its field default of 0.
        if (extras != null) {
            appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // Both defaults name muji_grey, so id and name agree before anything is saved.
        textColorRes = SharedPreferenceHelper.getSharedIntPref(this,"miniTxtColor",R.color.muji_grey);
        textColorName = SharedPreferenceHelper.getSharedStringPref(this,"miniTxtColorString","muji_grey");

        TextView done = findViewById(R.id.textView_Done);
        Typeface typeface = Typefaces.get(this, "font/Harabara.ttf");
        done.setTypeface(typeface);
        done.setOnClickListener(doneClickListener);

        setIndicatorColor(R.id.imageView_txtColor,textColorRes);
        findViewById(R.id.imageView_txtColor1).setOnClickListener(this);
        findViewById(R.id.imageView_txtColor2).setOnClickListener(this);
        findViewById(R.id.imageView_txtColor3).setOnClickListener(this);
        findViewById(R.id.imageView_txtColor4).setOnClickListener(this);
        findViewById(R.id.imageView_txtColor5).setOnClickListener(this);
        findViewById(R.id.imageView_txtColor6).setOnClickListener(this);
        findViewById(R.id.imageView_txtColor7).setOnClickListener(this);
        findViewById(R.id.imageView_txtColor8).setOnClickListener(this);

        // The preview uses the app-wide font, encoding and typeface settings, as MiniWidget does.
        String myFont = SharedPreferenceHelper.getSharedStringPref(this, "myFont", "font/SmartZgyPro.ttf");
        float myFontSize = SharedPreferenceHelper.getSharedFloatPref(this, "myFontSize", 14);
        boolean isUnicode = SharedPreferenceHelper.getSharedBooleanPref(this, "isUnicode", false);
        boolean needTypeface = SharedPreferenceHelper.getSharedBooleanPref(this, "needTypeface", true);

        String sampleStr = getString(R.string.asan_sar);

        if (isUnicode){
            sampleStr = Converter.zg12uni51(sampleStr);
        }

        final TextView sarSample = findViewById(R.id.myanmar_sar_sample);
        sarSample.setText(sampleStr);
        if (needTypeface) {
            sarSample.setTypeface(Typefaces.get(this, myFont));
        }
        // The saved widget size, or the app's size until one is saved, is what Done keeps.
        textSize = SharedPreferenceHelper.getSharedFloatPref(this,"miniTxtSize",myFontSize);
        sarSample.setTextSize(textSize);

        SeekBar bar = findViewById(R.id.seekBar);
        // The bar is set before its listener is attached, so a fractional saved size stays in
        // textSize; only the bar loses the fraction.
        bar.setProgress((int)textSize);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Moving the slider changes only the field and preview; nothing is saved until
                // Done.
                textSize = progress;
                sarSample.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
