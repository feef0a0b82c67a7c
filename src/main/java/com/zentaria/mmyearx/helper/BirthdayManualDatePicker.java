/*
 * Shows a dialog for typing a birthday with minus and plus buttons, and optionally with no year.
 * The picked date lives in the month, day and year TextViews. The month is a full name and the day
 * and year are numbers. Every handler re-parses these views, finds the month index by matching the
 * name in monthNames, and clamps the day to that month's length. It then updates selectedDay,
 * selectedMonth and selectedYear and redraws the title. pickBirthday must run first because it
 * creates the views and the dialog the handlers use. The year touch listeners reach the same
 * package-level fields directly. OK hands the three selected values to setBirthdayAfterPick.
 */
package com.zentaria.mmyearx.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.activity.BirthdayManualActivity;

import java.util.Calendar;

/**
 * BirthdayManualDatePicker is Custom Date Picker for BirthdayManualActivity.
 * Users need to input date data manually using normal buttons
 *
 */
public class BirthdayManualDatePicker implements View.OnClickListener {
	private BirthdayManualActivity activity;
	private Dialog dialog;
	/**
	 * Index i is month i counted from 0, the same numbering as Calendar.MONTH, and handlers map a
	 * shown name back to its index by searching this array.
	 */
	String[] monthNames;
	TextView monthText, dayText, yearText, titleText;
	/**
	 * Slot 1 is February; every step rewrites it from the shown year, giving 29 when the year
	 * divides by 4 and 28 otherwise.
	 */
	int[] daysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	/**
	 * Hidden with INVISIBLE rather than GONE while "no year" is checked.
	 */
	private RelativeLayout yearArea;
	private CheckBox noYearCheckBox;
	
	public BirthdayManualDatePicker(BirthdayManualActivity activity) {
		this.activity = activity;
		// Month names come from the English full-name array, and the title shows their first three
		// letters.
		monthNames = activity.getResources().getStringArray(R.array.months_full_en);
	}

    /**
     * Pick a date
     * @param day
     * @param month
     * @param year
     */
	public void pickBirthday(int day, int month, int year) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);		
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating against a throwaway parent with attach set to false lets layout parameters
		// resolve without adding the view anywhere; the dialog owns it through setView.
		View birthdayView = inflater.inflate(R.layout.birthday_manual_date_picker, new RelativeLayout(activity), false);
		builder.setView(birthdayView);
		
		titleText = birthdayView.findViewById(R.id.bdEditor_textView_date_title);
		titleText.setTypeface(Typefaces.get(activity, GlobVar.EN_FONT));
		titleText.setPadding(20, 30, 20, 30);
		Button minusMonthButton = birthdayView.findViewById(R.id.bdEditor_minus_month_area);
		monthText = birthdayView.findViewById(R.id.bdEditor_month_area);
		Button plusMonthButton = birthdayView.findViewById(R.id.bdEditor_plus_month_area);
		Button minusDayButton = birthdayView.findViewById(R.id.bdEditor_minus_day_area);
		dayText = birthdayView.findViewById(R.id.bdEditor_day_area);
		Button plusDayButton = birthdayView.findViewById(R.id.bdEditor_plus_day_area);
		Button minusYearButton = birthdayView.findViewById(R.id.bdEditor_minus_year_area);
		yearText = birthdayView.findViewById(R.id.bdEditor_year_area);
		Button plusYearButton = birthdayView.findViewById(R.id.bdEditor_plus_year_area);
		yearArea = birthdayView.findViewById(R.id.bdEditor_change_year_area);
		
		monthText.setTypeface(Typefaces.get(activity, GlobVar.EN_FONT)); 
		dayText.setTypeface(Typefaces.get(activity, GlobVar.EN_FONT)); 
		yearText.setTypeface(Typefaces.get(activity, GlobVar.EN_FONT)); 
		
		noYearCheckBox = birthdayView.findViewById(R.id.bdEditor_checkBox_gotYear);
		TextView noYearLabel = birthdayView.findViewById(R.id.bdEditor_checkBox_gotYear_mm);
		if (GlobVar.NEED_TYPEFACE)
			noYearLabel.setTypeface(Typefaces.get(activity, GlobVar.MY_FONT)); 

		if (GlobVar.IS_UNICODE)
			noYearLabel.setText(Converter.zg12uni51(activity.getString(R.string.ku_nhit_ma_thi)));
		
		noYearLabel.setTextSize(GlobVar.MY_FONT_SIZE);
		
		TextView okButton = birthdayView.findViewById(R.id.bdEditor_textViewOK);
		okButton.setTypeface(Typefaces.get(activity, GlobVar.EN_FONT));
		
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After dismissal the activity receives the current fields, with selectedYear
				// equal to -1 when the no-year box is checked.
				dialog.dismiss();
				activity.setBirthdayAfterPick(selectedDay, selectedMonth, selectedYear);
			}
		});
		
		// All three values at -1 mean a new birthday, so the picker starts on
		// GlobVar.MY_CALENDAR's date with a month counted from 0.
		if (day == -1 && month == -1 && year == -1) { // new birthday
			day = GlobVar.MY_CALENDAR.get(Calendar.DATE);
			month = GlobVar.MY_CALENDAR.get(Calendar.MONTH);
			year = GlobVar.MY_CALENDAR.get(Calendar.YEAR);
		}
		
		// set initial picked date
		selectedDay = day;
		selectedMonth = month;
		selectedYear = year;

		// A year of -1 with a real day and month is a birthday without a year. The box is checked
		// before its listener is attached, so this does not run the listener.
		if (year == -1) {
			noYearCheckBox.setChecked(true);
			yearArea.setVisibility(View.INVISIBLE);
			titleText.setText("" + day + " " + monthNames[month].substring(0, 3));
		}
		else {
			titleText.setText("" + day + " " + monthNames[month].substring(0, 3) + " " + year);
			yearText.setText("" + year);
		}

		monthText.setText(monthNames[month]);
		dayText.setText("" + day);
			
		// yearText must still hold a number because every step handler parses it, so GlobVar.YEAR
		// is shown while selectedYear stays -1. For example, (5, 2, -1) gives the title "5 Mar" if
		// the array holds English names.
		if (year == -1)
			year = GlobVar.YEAR;
		yearText.setText("" + year);
			
		// Unchecking takes the year currently shown as the selected year; checking sets
		// selectedYear back to -1.
		noYearCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!isChecked) {
					// The year shown, as the year buttons left it, is the one handed back on OK.
					selectedYear = Integer.parseInt(yearText.getText().toString());
					yearArea.setVisibility(View.VISIBLE);
					titleText.setText(dayText.getText().toString() + " " + monthText.getText().toString().substring(0, 3) + " " + yearText.getText().toString());
				}
				else {
					yearArea.setVisibility(View.INVISIBLE);
					titleText.setText(dayText.getText().toString() + " "
							+ monthText.getText().toString().substring(0, 3));
					selectedYear = -1;
				}
			}
		});

		// The six step buttons share this object's onClick, which dispatches on the view id.
		minusMonthButton.setOnClickListener(this);
		plusMonthButton.setOnClickListener(this);
		minusDayButton.setOnClickListener(this);
		plusDayButton.setOnClickListener(this);
		minusYearButton.setOnClickListener(this);
		plusYearButton.setOnClickListener(this);

		// The year buttons also get long-press repeaters. Their onTouch returns false, so the
		// buttons' normal click handling still runs as well.
		minusYearButton.setOnTouchListener(new DecrementTouchListener(this));

		plusYearButton.setOnTouchListener(new IncrementTouchListener(this));

		dialog = builder.create();
		// The window is given a fixed size in pixels before the dialog is shown.
		dialog.getWindow().setLayout(640, 400);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case (R.id.bdEditor_minus_month_area) :
			minusMonth();
			break;

		case (R.id.bdEditor_plus_month_area) :
			plusMonth();
			break;

		case (R.id.bdEditor_minus_day_area) :
			minusDay();
			break;

		case (R.id.bdEditor_plus_day_area) :
			plusDay();
			break;

		case (R.id.bdEditor_minus_year_area) :
			minusYear();
			break;

		case (R.id.bdEditor_plus_year_area) :
			plusYear();
			break;

		default:
			break;

		}
	}

	/**
	 * Minus month if pressed button.
	 */
	void minusMonth() {
		// The month index is found by name, and m stays 0 if no name matches.
		String month = monthText.getText().toString();
		int m = 0;
		for (int i = 0; i < monthNames.length; i++) {
			if (month.equals(monthNames[i])) {
				m = i;
				break;
			}
		}
		// Moving back from January (index 0) wraps round: m becomes 12 and December, index 11, is
		// shown.
		if (m == 0) {
			m = 12;
		}

		monthText.setText(monthNames[m - 1]);
		int day = Integer.parseInt(dayText.getText().toString());
		int year = Integer.parseInt(yearText.getText().toString());
		// The leap rule follows the shown year even when no year is selected, because yearText
		// then holds GlobVar.YEAR.
		daysInMonth[1] = (year % 4 == 0) ? 29 : 28;
		// The day is clamped to the new month's length; for example, 31 March moving back in 2024
		// becomes 29 February.
		if (day > daysInMonth[m - 1]) {
			dayText.setText("" + daysInMonth[m - 1]);
			day = daysInMonth[m - 1];
			selectedDay = day;
		}
		selectedMonth = m - 1;
		if (noYearCheckBox.isChecked())
			titleText.setText(day + " " + monthNames[m - 1].substring(0, 3));
		else
			titleText.setText(day + " " + monthNames[m - 1].substring(0, 3) + " " + year);
	}

	/**
	 * Plus month if next pressed button.
	 */
	void plusMonth() {
		String month = monthText.getText().toString();
		int m = 0;
		for (int i = 0; i < monthNames.length; i++) {
			if (month.equals(monthNames[i])) {
				m = i;
				break;
			}
		}
		// Moving on from December (index 11) wraps round: m becomes -1 and January, index 0, is
		// shown.
		if (m == 11) {
			m = -1;
		}

		monthText.setText(monthNames[m + 1]);
		int day = Integer.parseInt(dayText.getText().toString());
		int year = Integer.parseInt(yearText.getText().toString());
		daysInMonth[1] = (year % 4 == 0) ? 29 : 28;
		if (day > daysInMonth[m + 1]) {
			dayText.setText("" + daysInMonth[m + 1]);
			day = daysInMonth[m + 1];
			selectedDay = day;
		}
		selectedMonth = m + 1;
		if (noYearCheckBox.isChecked())
			titleText.setText(day + " " + monthNames[m + 1].substring(0, 3));
		else
			titleText.setText(day + " " + monthNames[m + 1].substring(0, 3) + " " + year);		
	}

	/**
	 * Minus day.
	 */
	void minusDay() {
		String month = monthText.getText().toString();
		int m = 0;
		for (int i = 0; i < monthNames.length; i++) {
			if (month.equals(monthNames[i])) {
				m = i;
				break;
			}
		}
		int day;
		day = Integer.parseInt(dayText.getText().toString());
		int y = Integer.parseInt(yearText.getText().toString());
		daysInMonth[1] = (y % 4 == 0) ? 29 : 28;
		// Going below day 1 wraps to the month's last day; for example, 1 February 2023 becomes
		// 28.
		if (day == 1) {
			day = daysInMonth[m];
		}
		else
			day--;
		dayText.setText("" + day);
		selectedDay = day;
		if (noYearCheckBox.isChecked())
			titleText.setText(day + " " + monthNames[m].substring(0, 3));
		else
			titleText.setText(day + " " + monthNames[m].substring(0, 3) + " "
				+ y);
	}
	
	/**
	 * Plus day.
	 */
	void plusDay() {
		String month = monthText.getText().toString();
		int m = 0;
		for (int i = 0; i < monthNames.length; i++) {
			if (month.equals(monthNames[i])) {
				m = i;
				break;
			}
		}
		int day;
		day = Integer.parseInt(dayText.getText().toString());
		int y = Integer.parseInt(yearText.getText().toString());
		daysInMonth[1] = (y % 4 == 0) ? 29 : 28;
		// Going past the month's last day wraps to 1. The equality test is enough because every
		// other step clamps the day to the month's length.
		if (day == daysInMonth[m]) {
			day = 1;
		}
		else
			day++;
		dayText.setText("" + day);
		selectedDay = day;
		if (noYearCheckBox.isChecked())
			titleText.setText(day + " " + monthNames[m].substring(0, 3));
		else
			titleText.setText(day + " " + monthNames[m].substring(0, 3) + " "+ y);
	}

	/**
	 * Minus year.
	 */
	void minusYear() {
		int y = Integer.parseInt(yearText.getText().toString());
		// The year stops at 0 and never goes negative.
		if (y > 0)
			y--;
		yearText.setText("" + y);
		daysInMonth[1] = (y % 4 == 0) ? 29 : 28;
		int day = Integer.parseInt(dayText.getText().toString());
		String month = monthText.getText().toString();
		int m = 0;
		for (int i = 0; i < monthNames.length; i++) {
			if (month.equals(monthNames[i])) {
				m = i;
				break;
			}
		}
		// Changing the year can remove 29 February; for example, 29 February 2024 minus one year
		// becomes 28 February 2023.
		if (day > daysInMonth[m]) {
			day = daysInMonth[m];
			dayText.setText("" + day);
			selectedDay = day;
		}
		selectedYear = y;
		if (noYearCheckBox.isChecked())
			titleText.setText(day + " "	+ monthNames[m].substring(0, 3));
		else
			titleText.setText(day + " " + monthNames[m].substring(0, 3) + " " + y);
	}

	/**
	 * Plus year.
	 */
	void plusYear() {
		int y = Integer.parseInt(yearText.getText().toString());
		// The year is capped at GlobVar.END_YEAR.
		if (y < GlobVar.END_YEAR)
			y++;
		yearText.setText("" + y);
		daysInMonth[1] = (y % 4 == 0) ? 29 : 28;
		int day = Integer.parseInt(dayText.getText().toString());
		String month = monthText.getText().toString();
		int m = 0;
		for (int i = 0; i < monthNames.length; i++) {
			if (month.equals(monthNames[i])) {
				m = i;
				break;
			}
		}
		if (day > daysInMonth[m]) {
			day = daysInMonth[m];
			dayText.setText("" + day);
			selectedDay = day;
		}
		selectedYear = y;
		if (noYearCheckBox.isChecked())
			titleText.setText(day + " "	+ monthNames[m].substring(0, 3));
		else
			titleText.setText(day + " " + monthNames[m].substring(0, 3) + " " + y);
	}
	
	/**
	 * -1 means "not set"; the touch listeners write these package-visible fields directly.
	 */
	int selectedDay = -1, selectedMonth = -1, selectedYear = -1;

}
