/*
 * Reads one day's details and its events from MyDatabase, closes it, and then fills the bound
 * layout. The English date comes from the extras and the Myanmar date from the details. A birthday
 * counter opens that day's birthdays, and a sliding layer lists the events. All Myanmar text goes
 * through setMyanmarText, which reads the GlobVar font settings.
 */
package com.zentaria.mmyearx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.databinding.DayViewBinding;
import com.zentaria.mmyearx.helper.Typefaces;
import com.zentaria.mmyearx.model.Struct_DayDetails;
import com.zentaria.mmyearx.model.Struct_Event;
import com.zentaria.mmyearx.persistence.MyDatabase;
import com.zentaria.mmyearx.ui_widget.AutoResizeTextView;

import java.util.ArrayList;

/**
 * One day of the calendar: its English and Myanmar dates, the day's details, its birthdays and its
 * events. Started by the month grid with int extras "day", "month" (0-based) and "year".
 */
public class DayViewActivity extends BaseActivity {

    private DayViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.day_view);

        // A null MY_FONT is taken to mean the settings are not loaded yet; setToDefault must run
        // here, because setMyanmarText below reads MY_FONT.
        if (GlobVar.MY_FONT == null)
            GlobVar.setToDefault(this);

        Intent intent = getIntent();
        final int day = intent.getIntExtra("day", 1);
        final int month = intent.getIntExtra("month", 0);
        final int year = intent.getIntExtra("year", GlobVar.YEAR);

        MyDatabase database = new MyDatabase(this);
        // The two queries take their arguments in opposite orders, year-month-day here and
        // day-month-year for the events. All of them are ints, so swapping them still compiles.
        Struct_DayDetails details = database.extractADayDetails(year, month, day);
        ArrayList<Struct_Event> events = database.copyDayEventsOrderByPriority(day, month, year);
        database.close();

        // English date
        binding.dayEN.setText(String.valueOf(day));
        // month indexes months_full_en directly: 0 picks the first entry, and an index past the
        // end throws ArrayIndexOutOfBoundsException.
        binding.monthEN.setText(getResources().getStringArray(R.array.months_full_en)[month]);
        binding.yearEN.setText(String.valueOf(year));
        binding.dayOfWeekEN.setText(details.getWkdayEN());

        // Myanmar date, the year with its suffix as in the month header
        String dayMM = details.getDayMM() == null ? "" : details.getDayMM();
        setMyanmarText(binding.yearsMM, details.getYearMM() + " " + getString(R.string.ku) + getString(R.string.pote_kalay));
        setMyanmarText(binding.monthDayMM, details.getMonthMM() + " " + dayMM);
        // Shows only the last space-separated word of dayMM: for "a b 12", lastIndexOf gives 3 and
        // substring(4) yields "12". With no space, lastIndexOf is -1, so the whole string shows.
        setMyanmarText(binding.bigDayMM, dayMM.substring(dayMM.lastIndexOf(' ') + 1));
        setMyanmarText(binding.dayOfWeekMM, "");
        setMyanmarText(binding.dayDetails1MM, details.getHolidayMM());
        setMyanmarText(binding.dayDetails2MM, details.getSpecialMM());
        setMyanmarText(binding.dayDetails3MM, details.getSabbathMM());
        setMyanmarText(binding.dayDetails4MM, details.getDragonHeadMM());

        // Birthdays of the day
        int birthdayCount = details.getBirthdayArray() == null ? 0 : details.getBirthdayArray().size();
        // A null birthday list counts as 0, so the counter always shows a number.
        binding.textViewBdCount.setText(String.valueOf(birthdayCount));
        // Only day and month go to the birthday screen; the year is left out of the extras.
        binding.layoutBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DayViewActivity.this, BirthdaysOfDayActivity.class);
                i.putExtra("day", day);
                i.putExtra("month", month);
                startActivity(i);
            }
        });

        // Events of the day, most important first
        LinearLayout eventList = new LinearLayout(this);
        eventList.setOrientation(LinearLayout.VERTICAL);
        for (final Struct_Event event : events) {
            TextView eventText = new TextView(this);
            eventText.setPadding(16, 16, 16, 16);
            setMyanmarText(eventText, event.getSummary());
            // Each loop pass has its own final event, so each row's listener opens its own event
            // rather than the last one.
            eventText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openEventDetails(event);
                }
            });
            eventList.addView(eventText);
        }
        binding.slidingLayerEvent.addView(eventList);
        // A day without events leaves the layer closed, so only days with events show the list at
        // once.
        if (events.isEmpty())
            binding.slidingLayerEvent.closeLayer(false);
        else
            binding.slidingLayerEvent.openLayer(false);

        // the month view redraws when this screen ends
        setResult(RESULT_OK);
    }

    /**
     * Applies the Myanmar typeface only when GlobVar.NEED_TYPEFACE is set, and the global size to
     * every view except an AutoResizeTextView, whose size is left alone. It then passes the text,
     * with null turned into empty, to the inherited setNewEncodedText together with IS_UNICODE.
     */
    private void setMyanmarText(TextView textView, String text) {
        if (GlobVar.NEED_TYPEFACE)
            textView.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
        if (!(textView instanceof AutoResizeTextView))
            textView.setTextSize(GlobVar.MY_FONT_SIZE);
        setNewEncodedText(GlobVar.IS_UNICODE, textView, text == null ? "" : text);
    }

    /**
     * Each event field travels as its own extra under a fixed key, so a field the details screen
     * needs must be added here by name.
     */
    private void openEventDetails(Struct_Event event) {
        Intent intent = new Intent(this, EventDetailsActivity.class);
        intent.putExtra("_id", event.get_id());
        intent.putExtra("summary", event.getSummary());
        intent.putExtra("dayEn", event.getDayEn());
        intent.putExtra("monthEn", event.getMonthEn());
        intent.putExtra("yearEn", event.getYearEn());
        intent.putExtra("startTime", event.getStartTime());
        intent.putExtra("endTime", event.getEndTime());
        intent.putExtra("location", event.getLocation());
        intent.putExtra("imgSrc", event.getImgSrc());
        intent.putExtra("description", event.getDescription());
        intent.putExtra("detailURL", event.getDetailURL());
        startActivity(intent);
    }
}
