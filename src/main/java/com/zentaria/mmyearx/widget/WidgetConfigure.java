/*
 * Runs when a home-screen widget is being placed, and lets the user pick what the widget lists. It
 * styles and labels five option rows from the stored font preferences. The three date, holiday and
 * sabbath options are checked and locked, and the birthday and note options are preset from
 * preferences. The widget id comes from the launching intent, and without a valid one the activity
 * finishes with the cancelled result already set. On Done, the two choices are written back to
 * shared preferences, WidgetProvider.updateWidget redraws that widget, and the same id is returned
 * with RESULT_OK.
 */
package com.zentaria.mmyearx.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.helper.Converter;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.helper.Typefaces;

public class WidgetConfigure extends AppCompatActivity {

    /**
     * Starts invalid, so a launch without the extra keeps it invalid and triggers the early finish
     * at the end of onCreate; the Done listener reads it later.
     */
    private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Kept as fields, not locals, because the Done listener reads their checked state after
     * onCreate has returned.
     */
    private CheckBox birthdayCheckBox, noteCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Before we do anything, we set the result to CANCELED so if user backs
        // out of this Activity it will cancel the creation
        setResult(RESULT_CANCELED);
        setContentView(R.layout.widget_muji_config);


        // These are the same preference keys and defaults WidgetListProvider.loadItems reads, so
        // the labels here match the look of the widget's list rows.
        String fontName = SharedPreferenceHelper.getSharedStringPref(this,"myFont", "font/SmartZgyPro.ttf");
        float fontSize = SharedPreferenceHelper.getSharedFloatPref(this, "myFontSize", 14f);
        boolean uni = SharedPreferenceHelper.getSharedBooleanPref(this, "isUnicode", false);
        boolean needTypeface = SharedPreferenceHelper.getSharedBooleanPref(this, "needTypeface", true);

        TextView done = findViewById(R.id.textView_Done);
        // The Done label always uses this fixed font, whatever the needTypeface preference says.
        done.setTypeface(Typefaces.get(this, "font/Harabara.ttf"));
        done.setOnClickListener(doneClickListener);

        CheckBox checkBoxMMDate = findViewById(R.id.cb_show_mm_date);
        CheckBox checkBoxHoliday = findViewById(R.id.cb_show_holiday);
        CheckBox checkBoxSabbath = findViewById(R.id.cb_show_sabbath);
        birthdayCheckBox = findViewById(R.id.cb_show_birthdays);
        noteCheckBox = findViewById(R.id.cb_show_notes);

        TextView tvMmDate = findViewById(R.id.tv_show_mm_date);
        TextView tvHoliday = findViewById(R.id.tv_show_holiday);
        TextView tvSabath = findViewById(R.id.tv_show_sabbath);
        TextView tvBirthday = findViewById(R.id.tv_show_birthdays);
        TextView tvNotes = findViewById(R.id.tv_show_notes);

        // When needTypeface is false the labels keep the layout's typeface, but the stored font
        // size below is still applied.
        if (needTypeface) {
            tvMmDate.setTypeface(Typefaces.get(this, fontName));
            tvHoliday.setTypeface(Typefaces.get(this, fontName));
            tvSabath.setTypeface(Typefaces.get(this, fontName));
            tvBirthday.setTypeface(Typefaces.get(this, fontName));
            tvNotes.setTypeface(Typefaces.get(this, fontName));
        }

        // With isUnicode set, each resource string is passed through Converter.zg12uni51 before
        // display; otherwise it is shown as stored.
        if (uni) {
            tvMmDate.setText(Converter.zg12uni51(getString(R.string.myanmar_nae_yat)));
            tvHoliday.setText(Converter.zg12uni51(getString(R.string.yone_pait_yat)));
            tvSabath.setText(Converter.zg12uni51(getString(R.string.apait_opote)));
            tvBirthday.setText(Converter.zg12uni51(getString(R.string.mway_nae_nhint_nhitpatle)));
            tvNotes.setText(Converter.zg12uni51(getString(R.string.mhat_su_myar)));
        } else {
            tvMmDate.setText(getString(R.string.myanmar_nae_yat));
            tvHoliday.setText(getString(R.string.yone_pait_yat));
            tvSabath.setText(getString(R.string.apait_opote));
            tvBirthday.setText(getString(R.string.mway_nae_nhint_nhitpatle));
            tvNotes.setText(getString(R.string.mhat_su_myar));
        }

        tvMmDate.setTextSize(fontSize);
        tvHoliday.setTextSize(fontSize);
        tvSabath.setTextSize(fontSize);
        tvBirthday.setTextSize(fontSize);
        tvNotes.setTextSize(fontSize);


        // These three rows cannot be turned off here, and Done saves only the birthday and note
        // choices.
        checkBoxMMDate.setChecked(true);
        checkBoxMMDate.setEnabled(false);

        checkBoxHoliday.setChecked(true);
        checkBoxHoliday.setEnabled(false);

        checkBoxSabbath.setChecked(true);
        checkBoxSabbath.setEnabled(false);

        // Only a stored true changes the box; otherwise it keeps the layout's initial state.
        Boolean showBirthday = SharedPreferenceHelper.getSharedBooleanPref(this, "showBirthday", false);
        if (showBirthday) {
            birthdayCheckBox.setChecked(true);
        }

        Boolean showNote = SharedPreferenceHelper.getSharedBooleanPref(this, "showNote", false);
        if (showNote) {
            noteCheckBox.setChecked(true);
        }

        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If they gave us an intent without the widget id, just bail.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // The RESULT_CANCELED set at the start is what the widget host receives in this case.
            finish();
        }
    }

    private View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context ctx = WidgetConfigure.this;
            // Saved before the update so that loadItems, which reads these same keys, builds the
            // list from the new choices when it next runs.
            SharedPreferenceHelper.setSharedBooleanPref(v.getContext(), "showBirthday", birthdayCheckBox.isChecked());
            SharedPreferenceHelper.setSharedBooleanPref(v.getContext(), "showNote", noteCheckBox.isChecked());

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ctx);
            WidgetProvider.updateWidget(ctx, appWidgetManager, appWidgetId);

            // Make sure we pass back the original appWidgetId
            Intent resultValue = new Intent();
            // The host expects the original id back with RESULT_OK; the cancelled result set in
            // onCreate would otherwise stand.
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            setResult(RESULT_OK, resultValue);
            finish();
        }
    };

}
