/*
 * First page of adding an event: it collects a summary and a description, restoring any earlier
 * draft from the "eventSummary" and "eventDesp" preferences. Labels, hints and the button use the
 * user's chosen font. When GlobVar.IS_UNICODE is set, their string resources are first run through
 * Converter.zg12uni51. Pressing Next checks the inputs, saves the trimmed values back to the same
 * preferences and opens NewEventPageTwoActivity.
 */
package com.zentaria.mmyearx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.helper.Converter;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.helper.Typefaces;
import com.safedk.android.utils.Logger;

/**
 * Extends AppCompatActivity rather than BaseActivity, and does its own GlobVar default check in
 * onCreate.
 */
public class NewEventPageOneActivity extends AppCompatActivity {

    // ----------- inputs --------------
    private EditText summaryInput;
    /**
     * Both inputs are kept as fields because the Next handler reads them after onCreate returns.
     */
    private EditText descriptionInput;


    @Override
    public void onBackPressed()
    {
        // Does not call super; it finishes directly so the reverse animation can follow. Drafts
        // are not saved here, so only text confirmed by a valid Next press is restored on a later
        // visit.
        finish();
        overridePendingTransition(R.anim.animation_enter_reverse, R.anim.animation_leave_reverse);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_event_page_one);

        // Loads defaults when the globals are unset in this process, since every label below reads
        // them.
        if(GlobVar.MY_FONT == null) GlobVar.setToDefault(this);

        // check whether or not user has entered any value in between visits
        String prefSummary = SharedPreferenceHelper.getSharedStringPref(this, "eventSummary", "");
        // Both default to an empty string, so the length checks below treat a missing draft like
        // an empty one.
        String prefDesp = SharedPreferenceHelper.getSharedStringPref(this, "eventDesp", "");

        // -------- En Header -------------
        ((TextView) findViewById(R.id.textView_newEventEn)).setTypeface(Typefaces.get(this, GlobVar.EN_FONT));
        findViewById(R.id.textView_newEventEn).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // --------- Mm Title ----------------------
        TextView titleText = findViewById(R.id.textView_submit_user_event_mm);
        // The typeface, the converted text and the size each come from a separate global. So the
        // Unicode option, saved with NEED_TYPEFACE false, keeps the default typeface yet still
        // gets converted text.
        if(GlobVar.NEED_TYPEFACE) titleText.setTypeface(Typefaces.get(this,GlobVar.MY_FONT));
        if(GlobVar.IS_UNICODE) titleText.setText(Converter.zg12uni51(getString(R.string.akyaung_kyar_par)));
        titleText.setTextSize(GlobVar.MY_FONT_SIZE);
        ((TextView) findViewById(R.id.textView_submit_user_event_en)).setTypeface(Typefaces.get(this, GlobVar.EN_FONT));

        // ---------- Summary ----------
        summaryInput = findViewById(R.id.editText_eventSummary);
        if(GlobVar.NEED_TYPEFACE) summaryInput.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
        if(GlobVar.IS_UNICODE) summaryInput.setHint(Converter.zg12uni51(getString(R.string.pwe_nan_me)));
        // pre-populate the previous input
        if(prefSummary.length() > 0) {
            summaryInput.setText(prefSummary);
            // Moves the cursor to the end of the restored text so typing continues after it.
            summaryInput.setSelection(summaryInput.getText().length());
        }

        // -------- Description --------
        descriptionInput = findViewById(R.id.editText_eventDescription);
        if(GlobVar.NEED_TYPEFACE) descriptionInput.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
        if(GlobVar.IS_UNICODE) descriptionInput.setHint(Converter.zg12uni51(getString(R.string.bar_pwe_le)));
        // pre-populate the previous input
        if(prefDesp.length() > 0) {
            descriptionInput.setText(prefDesp);
            descriptionInput.setSelection(descriptionInput.getText().length());
        }

        // ---------- Next Button-------------------
        Button nextButton = findViewById(R.id.button_next);
        if(GlobVar.NEED_TYPEFACE) nextButton.setTypeface(Typefaces.get(this,GlobVar.MY_FONT));
        if(GlobVar.IS_UNICODE) nextButton.setText(Converter.zg12uni51(getString(R.string.sat_yan)));

        // The checks run in order (empty summary, empty description, summary over 300, description
        // over 500), and only the first failing one is reported. For example, a blank summary with
        // a 600-character description flags just the summary. Lengths count the chars of the
        // trimmed text, so surrounding spaces neither fill nor overflow a field.
        nextButton.setOnClickListener(new View.OnClickListener() {
            // the new event is only valid if both inputs are present and within their length limits
            @Override
            public void onClick(View v) {

                if(summaryInput.getText().toString().trim().length() == 0)
                {
                    // alert user about the summary
                    summaryInput.setHintTextColor(ContextCompat.getColor(v.getContext(), R.color.muji_red));
                    // focus and show keyboard
                    summaryInput.requestFocus();
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(summaryInput, InputMethodManager.SHOW_IMPLICIT);
                }
                else if(descriptionInput.getText().toString().trim().length() == 0)
                {
                    // alert user about the description
                    descriptionInput.setHintTextColor(ContextCompat.getColor(v.getContext(), R.color.muji_red));
                    // focus and show keyboard
                    descriptionInput.requestFocus();
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(descriptionInput, InputMethodManager.SHOW_IMPLICIT);
                }
                else if(summaryInput.getText().toString().trim().length() > 300)
                {
                    // alert user about the summary: the hint is hidden behind the text, so a toast
                    // tells why
                    summaryInput.setHintTextColor(ContextCompat.getColor(v.getContext(), R.color.muji_red));
                    Toast.makeText(v.getContext(), "The summary is longer than 300 letters.", Toast.LENGTH_SHORT).show();
                    // focus and show keyboard
                    summaryInput.requestFocus();
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(summaryInput, InputMethodManager.SHOW_IMPLICIT);
                }
                else if(descriptionInput.getText().toString().trim().length() > 500)
                {
                    // alert user about the description, with a toast as for the summary
                    descriptionInput.setHintTextColor(ContextCompat.getColor(v.getContext(), R.color.muji_red));
                    Toast.makeText(v.getContext(), "The description is longer than 500 letters.", Toast.LENGTH_SHORT).show();
                    // focus and show keyboard
                    descriptionInput.requestFocus();
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(descriptionInput, InputMethodManager.SHOW_IMPLICIT);
                }
                else
                {
                    // save into the shared preferences as to avoid activity leaving and re-enter
                    SharedPreferenceHelper.setSharedStringPref(v.getContext(), "eventSummary"
                            , summaryInput.getText().toString().trim());
                    // The trimmed text is saved, so a draft restored later has no surrounding
                    // spaces.
                    SharedPreferenceHelper.setSharedStringPref(v.getContext(), "eventDesp"
                            , descriptionInput.getText().toString().trim());

                    Intent i = new Intent(v.getContext(), NewEventPageTwoActivity.class);
                    // Starts the next page without finishing this one, so going back from it
                    // returns here with the inputs intact.
                    logAndStartActivity(NewEventPageOneActivity.this, i);

                    // The forward animation pair, mirroring the reverse pair used when leaving.
                    overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
                }
            }
        });
    }

    // logs the call and starts the activity only when there is an intent
    private static void logAndStartActivity(Context context, Intent intent) {
        // Writes a fixed debug line through Logger, then starts the activity. If the intent is
        // null it returns without starting anything; the one caller here always passes a newly
        // built intent.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
