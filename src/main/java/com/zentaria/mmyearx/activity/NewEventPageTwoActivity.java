/*
 * Second page of a new-event form. It gathers a location, a date, start and stop times and an
 * email, and keeps each in shared preferences so that reopening the page refills them. onCreate
 * runs loadSavedValues first, then sets up each view and its listeners. setDayAfterPick writes a
 * chosen date to the date button, and TimePickerDialog callbacks write the times. Leaving by the
 * header text saves the fields; the submit button saves them only after validateInput passes, then
 * calls ApiTasks.callNetworkSubmitEvent.
 */
package com.zentaria.mmyearx.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.helper.Converter;
import com.zentaria.mmyearx.helper.NewEventDatePicker;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.helper.Typefaces;
import com.zentaria.mmyearx.retrofit.ApiTasks;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.StringTokenizer;

public class NewEventPageTwoActivity extends AppCompatActivity {
    private EditText locationInput, emailInput;
    private Button dateButton, startTimeButton, stopTimeButton;
    /**
     * Created in onCreate with this activity, and opened from the date button with the last picked
     * day, month index and year.
     */
    private NewEventDatePicker datePicker;

    /**
     * Filled by loadSavedValues; an empty string means the key was never stored, and the matching
     * view then keeps its layout default.
     */
    private String savedLocation, savedDate, savedStartTime, savedStopTime, savedAuthor;
    /**
     * These stay -1 until loadSavedValues parses a saved date or setDayAfterPick records one;
     * pickedMonth is a zero-based index into R.array.months_full_en.
     */
    private int pickedDay=-1, pickedMonth=-1, pickedYear=-1;

    /**
     * Checks the fields in page order and reports only the first failure: it tints that hint or
     * button text with R.color.muji_red, focuses a text input, shows a toast and returns false.
     * The date is not checked because onCreate always gives its button some text.
     */
    private boolean validateInput() {
        if (locationInput.getText().toString().trim().length()==0) {
            locationInput.setHintTextColor(ContextCompat.getColor(this, R.color.muji_red));
            locationInput.requestFocus();
            Toast.makeText(this, "Location is empty.", Toast.LENGTH_SHORT).show();
        } else if (startTimeButton.getText().toString().equals(getString(R.string.sa_lone))) {
            // Reached when the start button still shows the R.string.sa_lone text, which counts as
            // no time chosen.
            startTimeButton.setTextColor(ContextCompat.getColor(this, R.color.muji_red));
            Toast.makeText(this, "What time does it begin?", Toast.LENGTH_SHORT).show();
        } else if (stopTimeButton.getText().toString().equals(getString(R.string.sone))) {
            // Same check for the stop button against R.string.sone.
            stopTimeButton.setTextColor(ContextCompat.getColor(this, R.color.muji_red));
            Toast.makeText(this, "What time does it end?", Toast.LENGTH_SHORT).show();
        } else if (emailInput.getText().toString().trim().length()==0) {
            emailInput.setHintTextColor(ContextCompat.getColor(this, R.color.muji_red));
            emailInput.requestFocus();
            Toast.makeText(this, "Your email is necessary to contact you.", Toast.LENGTH_SHORT).show();
        }
        else if (!Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString().trim()).matches()) {
            // Reached when the email is non-empty but its trimmed text fails
            // Patterns.EMAIL_ADDRESS.
            emailInput.setHintTextColor(ContextCompat.getColor(this, R.color.muji_red));
            emailInput.requestFocus();
            Toast.makeText(this, "Your email cannot recognize.", Toast.LENGTH_SHORT).show();
        }
        else return true;
        // Reached only after one of the branches above has reported a problem.
        return false;
    }

    /**
     * Reads the five stored values, each defaulting to an empty string, and recovers the picked
     * date fields from the stored date text.
     */
    private void loadSavedValues() {
        savedLocation = SharedPreferenceHelper.getSharedStringPref(this, "eventLocation", "");
        savedDate = SharedPreferenceHelper.getSharedStringPref(this, "eventDate", "");
        if (savedDate.length()>0) { // to retrieve start year, month etc
            // The date text is split on whitespace into day, month abbreviation and year tokens,
            // the shape setDayAfterPick also writes.
            StringTokenizer st = new StringTokenizer(savedDate);
            String dd = st.nextToken();
            String mm = st.nextToken();
            String yy = st.nextToken();
            String[] months = getResources().getStringArray(R.array.months_full_en);
            pickedDay = Integer.parseInt(dd);
            // The month token is compared with the first three characters of each full month name;
            // if nothing matches, pickedMonth keeps its earlier value (-1 on first load).
            for (int i = 0; i < months.length; i++) {
                if (months[i].substring(0,3).equals(mm)){
                    pickedMonth = i;
                    break;
                }
            }
            pickedYear = Integer.parseInt(yy);
        }
        savedStartTime = SharedPreferenceHelper.getSharedStringPref(this, "eventStartTime", "");
        savedStopTime = SharedPreferenceHelper.getSharedStringPref(this, "eventStopTime", "");
        savedAuthor = SharedPreferenceHelper.getSharedStringPref(this, "author", "");
    }

    /**
     * Writes each field back under the keys loadSavedValues reads and skips empty ones, so an
     * emptied field leaves its earlier stored value to be shown again next time. Button texts are
     * stored whatever label they show.
     */
    private void saveValues() {
        if (locationInput.getText().toString().trim().length()>0)
            SharedPreferenceHelper.setSharedStringPref(this, "eventLocation", locationInput.getText().toString().trim());
        if (dateButton.getText().toString().length()>0)
            SharedPreferenceHelper.setSharedStringPref(this, "eventDate", dateButton.getText().toString().trim());
        if (startTimeButton.getText().toString().length()>0)
            SharedPreferenceHelper.setSharedStringPref(this, "eventStartTime", startTimeButton.getText().toString().trim());
        if (stopTimeButton.getText().toString().length()>0)
            SharedPreferenceHelper.setSharedStringPref(this, "eventStopTime", stopTimeButton.getText().toString().trim());
        if (emailInput.getText().toString().length()>0)
            SharedPreferenceHelper.setSharedStringPref(this, "author", emailInput.getText().toString().trim());
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(R.anim.animation_enter_reverse, R.anim.animation_leave_reverse);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_event_page_two);
        // Fills the GlobVar defaults when MY_FONT is still null, before the typeface lookups below
        // read them.
        if (GlobVar.MY_FONT ==null)
            GlobVar.setToDefault(this);
        // Must run before the views are set up, because they are refilled from the saved fields.
        loadSavedValues();

        ((TextView) findViewById(R.id.textView_newEventEn)).setTypeface(Typefaces.get(this, GlobVar.EN_FONT));
        findViewById(R.id.textView_newEventEn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are saved before leaving, so returning to this page shows them again.
                saveValues();
                finish();
                onBackPressed();
            }
        });

        // location (mandatory)
        locationInput = findViewById(R.id.editText_eventLocation);
        if (GlobVar.NEED_TYPEFACE) locationInput.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
        // The hint goes through Converter.zg12uni51 only when GlobVar.IS_UNICODE is set; otherwise
        // the layout's hint stays.
        if (GlobVar.IS_UNICODE) locationInput.setHint(Converter.zg12uni51(getString(R.string.pwe_nay_yar)));
        if (savedLocation.length()>0) {
            locationInput.setText(savedLocation);
            locationInput.setSelection(locationInput.getText().length());
        }

        // Date
        datePicker = new NewEventDatePicker(this);
        // Uses the same "d MMM yyyy" shape, in English, that loadSavedValues parses.
        String today = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(GlobVar.MY_CALENDAR.getTime());

        TextView label = findViewById(R.id.textView_pweNayYat);
        if (GlobVar.NEED_TYPEFACE) label.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
        if (GlobVar.IS_UNICODE) label.setText(Converter.zg12uni51(getString(R.string.pwe_nae_yat)));

        dateButton = findViewById(R.id.button_eventDate);
        dateButton.setTypeface(Typefaces.get(this, GlobVar.EN_FONT));
        // if user returns to page, put saved date. if not, put today.
        if (savedDate.length()>0) dateButton.setText(savedDate);
        else dateButton.setText(today);

        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no saved or picked date, the picker receives -1 for all three fields.
                datePicker.pickFromDayDialog(pickedDay, pickedMonth, pickedYear);
            }
        });

        // Time (mandatory)
        label = findViewById(R.id.textView_pweAChain);
        TextView fromLabel = findViewById(R.id.textView_mha);
        TextView untilLabel = findViewById(R.id.textView_hti);
        if (GlobVar.NEED_TYPEFACE) {
            label.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            fromLabel.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
            untilLabel.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
        }
        if (GlobVar.IS_UNICODE) {
            label.setText(Converter.zg12uni51(getString(R.string.pwe_achain)));
            fromLabel.setText(Converter.zg12uni51(getString(R.string.mha)));
            untilLabel.setText(Converter.zg12uni51(getString(R.string.hti)));
        }

        startTimeButton = findViewById(R.id.button_eventStartTime);
        startTimeButton.setTypeface(Typefaces.get(this, GlobVar.EN_FONT));
        if (savedStartTime.length()>0)
            startTimeButton.setText(savedStartTime);
        startTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at the current time in 24-hour mode, and the chosen time is
                // written back in 12-hour form.
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);
                TimePickerDialog tpd = new TimePickerDialog(v.getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String period;
                        // Converts 24-hour input to 12-hour: 0 becomes 12 AM, 12 stays 12 PM, 13
                        // to 23 drop by 12 as PM, and 1 to 11 stay AM. For example, 13:05 becomes
                        // "01:05 PM".
                        if (hourOfDay==0) {
                            hourOfDay = 12;
                            period = "AM";
                        } else if (hourOfDay==12) {
                            period = "PM";
                        } else if (hourOfDay>12) {
                            hourOfDay -= 12;
                            period = "PM";
                        } else {
                            period = "AM";
                        }
                        // Left-pads to two digits by cutting as many leading characters as the
                        // number has digits: 7 gives "007".substring(1) = "07", and 12 gives
                        // "0012".substring(2) = "12".
                        String hourString = ("00"+hourOfDay).substring((""+hourOfDay).length());
                        String minuteString = ("00"+minute).substring((""+minute).length());
                        // saveValues stores this text, and validateInput compares it with the
                        // start placeholder.
                        startTimeButton.setText(""+hourString +":"+ minuteString +" "+period);
                    }
                }, mHour, mMinute, true);
                tpd.show();
            }
        });

        stopTimeButton = findViewById(R.id.button_eventStopTime);
        stopTimeButton.setTypeface(Typefaces.get(this, GlobVar.EN_FONT));
        if (savedStopTime.length()>0)
            stopTimeButton.setText(savedStopTime);
        stopTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same dialog and 12-hour formatting as the start button, written to the stop
                // button.
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);
                TimePickerDialog tpd = new TimePickerDialog(v.getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String period;
                        if (hourOfDay==0) {
                            hourOfDay = 12;
                            period = "AM";
                        } else if (hourOfDay==12) {
                            period = "PM";
                        } else if (hourOfDay>12) {
                            hourOfDay -= 12;
                            period = "PM";
                        } else {
                            period = "AM";
                        }
                        String hourString = ("00"+hourOfDay).substring((""+hourOfDay).length());
                        String minuteString = ("00"+minute).substring((""+minute).length());
                        stopTimeButton.setText(""+hourString +":"+ minuteString +" "+period);
                    }
                }, mHour, mMinute, true);
                tpd.show();
            }
        });

        // author (email mandatory)
        label = findViewById(R.id.textView_yourContact);
        if (GlobVar.NEED_TYPEFACE) label.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
        if (GlobVar.IS_UNICODE) label.setText(Converter.zg12uni51(getString(R.string.thint_lait_sar)));
        emailInput = findViewById(R.id.editText_authorEmail);
        emailInput.setTypeface(Typefaces.get(this, GlobVar.EN_FONT));
        if (savedAuthor.length()>0) emailInput.setText(savedAuthor);

        Button submitButton = findViewById(R.id.button_newEventSubmit);
        if (GlobVar.NEED_TYPEFACE) submitButton.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
        if (GlobVar.IS_UNICODE) submitButton.setText(Converter.zg12uni51(getString(R.string.pot_yan)));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved or sent unless every field passes; values are saved before the
                // network call, which receives only a Context.
                if (validateInput()) {
                    saveValues();
                    ApiTasks.callNetworkSubmitEvent(v.getContext());
                }
            }
        });

    }

    /**
     * Stores the chosen day, zero-based month index and year so the picker reopens on them, and
     * shows the day, a space, the first three letters of that month's name, a space and the year.
     * For example, month index 0 uses the first three letters of months[0].
     */
    public void setDayAfterPick(int day, int month, int year) {
        pickedDay = day;
        pickedMonth = month;
        pickedYear = year;
        String[] months = getResources().getStringArray(R.array.months_full_en);
        dateButton.setText(""+ day + " " + months[month].substring(0,3) + " " + year);
    }

}
