/*
 * Activity for adding or editing one birthday entry: a name, a date chosen through
 * BirthdayManualDatePicker, a phone number chosen from the contacts app, and three reminder
 * checkboxes. onCreate reads the entry from the launching Intent and uses the "type" extra to
 * decide between new and edit mode, pre-filling the fields when editing. The Done button checks
 * the name and date, then insertBirthday or updateBirthday builds SQL strings and passes them to
 * MyDatabase in one batch. The selected date lives in static fields that onCreate seeds, the
 * picker callback setBirthdayAfterPick overwrites, and the save methods read.
 */
package com.zentaria.mmyearx.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.helper.BirthdayManualDatePicker;
import com.zentaria.mmyearx.helper.Converter;
import com.zentaria.mmyearx.persistence.MyDatabase;

import java.util.ArrayList;

public class BirthdayManualActivity extends BaseActivity {

	private EditText nameEditText;
	private EditText birthdayEditText;
	private EditText phoneEditText;
	private CheckBox onTheDayCheckBox;
	private CheckBox oneDayCheckBox;
	private CheckBox oneWeekCheckBox;
	private TextView errorText;
	private ImageView clearPhoneImage;
	private BirthdayManualDatePicker datePicker;

	private String type;
	private String fid;
	/**
	 * Static, so the three date fields are shared by every instance of this activity. The month is
	 * zero-based: it indexes both monthNames and the days table in getDayIndex. A year of -1 means
	 * the year is unknown.
	 */
	private static int selectedDay;
	private static int selectedMonth;
	private static int selectedYear;
	private String[] monthNames;

	private MyDatabase database;
	/**
	 * Starts as "manual" and becomes "facebook" in onCreate when imageSrc contains "facebook". It
	 * is written to the source column and passed to getLatestBirthdaysId for new entries.
	 */
	private String source = "manual";

	/**
	 * The checkboxes are packed into one reminder code: all three give 7, one day plus one week
	 * give 6, on the day plus one week give 5, on the day plus one day give 4, one week alone
	 * gives 3, one day alone gives 2, on the day alone gives 1, and none stays 0. The conditions
	 * are mutually exclusive, so their order does not matter. For example, one day and one week
	 * checked with on the day unchecked gives 6, and onCreate decodes that back into the same two
	 * boxes.
	 */
	private void insertBirthday(String fid) {

		int reminder = 0;
		if (onTheDayCheckBox.isChecked()
				&& oneDayCheckBox.isChecked() && oneWeekCheckBox.isChecked())
			reminder = 7;
		if (!onTheDayCheckBox.isChecked()
				&& oneDayCheckBox.isChecked() && oneWeekCheckBox.isChecked())
			reminder = 6;
		if (onTheDayCheckBox.isChecked()
				&& !oneDayCheckBox.isChecked() && oneWeekCheckBox.isChecked())
			reminder = 5;
		if (onTheDayCheckBox.isChecked()
				&& oneDayCheckBox.isChecked() && !oneWeekCheckBox.isChecked())
			reminder = 4;
		if (!onTheDayCheckBox.isChecked()
				&& !oneDayCheckBox.isChecked() && oneWeekCheckBox.isChecked())
			reminder = 3;
		if (!onTheDayCheckBox.isChecked()
				&& oneDayCheckBox.isChecked() && !oneWeekCheckBox.isChecked())
			reminder = 2;
		if (onTheDayCheckBox.isChecked()
				&& !oneDayCheckBox.isChecked() && !oneWeekCheckBox.isChecked())
			reminder = 1;
		// Example: day 5 of month index 2 gives 31 + 29 + 5 = 65.
		int dayIndex = getDayIndex(selectedDay, selectedMonth);
		// Single quotes are doubled so the name can sit inside a quoted SQL literal. Trimming
		// happens after escaping.
		String name = nameEditText.getText().toString()
				.replace("'", "''").trim();
		// The fid comes from getLatestBirthdaysId and is escaped the same way as the name. A null
		// fid stays null.
		fid = escapeSql(fid);
		ArrayList<String> sqls = new ArrayList<>();
		// Every value, numbers included, is written as a quoted literal, and the VALUES order must
		// match the column list. The phone number is escaped but not trimmed.
		sqls
				.add("INSERT INTO birthdays(fid,source,name,yearEN,monthEN,dayEN,reminder,dayIndex,phone) "
						+ "VALUES('"
						+ fid
						+ "','"
						+ source
						+ "','"
						+ name
						+ "','"
						+ selectedYear
						+ "','"
						+ selectedMonth
						+ "','"
						+ selectedDay
						+ "','"
						+ reminder
						+ "','"
						+ dayIndex
						+ "','"
						+ phoneEditText.getText().toString().replace("'", "''") + "')");

		// Immediate notice
		if (onTheDayCheckBox.isChecked()) {
			// Each checked reminder adds one row to its own notice table under the same fid, which
			// is how updateBirthday later finds and replaces these rows.
			sqls.add("INSERT INTO immediate_notice(fid,name,yearEN,monthEN,"
					+ "dayEN,dayIndex) VALUES('" + fid + "','" + name + "','"
					+ selectedYear + "','" + selectedMonth + "','"
					+ selectedDay + "','" + dayIndex + "')");
		}

		// 1Day Before notice
		if (oneDayCheckBox.isChecked()) {
			sqls.add("INSERT INTO day_notice(fid,name,yearEN,monthEN,"
					+ "dayEN,dayIndex) VALUES('" + fid + "','" + name + "','"
					+ selectedYear + "','" + selectedMonth + "','"
					+ selectedDay + "','" + dayIndex + "')");
		}

		// 1Week Before notice
		if (oneWeekCheckBox.isChecked()) {
			sqls.add("INSERT INTO week_notice(fid,name,yearEN,monthEN,"
					+ "dayEN,dayIndex) VALUES('" + fid + "','" + name + "','"
					+ selectedYear + "','" + selectedMonth + "','"
					+ selectedDay + "','" + dayIndex + "')");
		}

		database.execTasksInBatch(sqls);
	}

	/**
	 * February counts as 29 days, so a date maps to the same index in every year. The loop sums
	 * the lengths of the months before the zero-based monthEN, so January 1 gives 1 and December
	 * 31 gives 335 + 31 = 366.
	 */
	private int getDayIndex(int dayEN, int monthEN) {
		int[] days = { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		int dayCount = 0;
		for (int i = 0; i < monthEN; i++)
			dayCount += days[i];
		return dayCount + dayEN;
	}

	/**
	 * Doubles single quotes for use inside an SQL string literal. A null input is returned
	 * unchanged.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Uses the same reminder code as insertBirthday. It rewrites the birthdays row matched by fid,
	 * then rebuilds that fid's notice rows from the current checkboxes.
	 */
	private void updateBirthday(String fid, String source) {
		int reminder = 0;
		if (onTheDayCheckBox.isChecked()
				&& oneDayCheckBox.isChecked() && oneWeekCheckBox.isChecked())
			reminder = 7;
		if (!onTheDayCheckBox.isChecked()
				&& oneDayCheckBox.isChecked() && oneWeekCheckBox.isChecked())
			reminder = 6;
		if (onTheDayCheckBox.isChecked()
				&& !oneDayCheckBox.isChecked() && oneWeekCheckBox.isChecked())
			reminder = 5;
		if (onTheDayCheckBox.isChecked()
				&& oneDayCheckBox.isChecked() && !oneWeekCheckBox.isChecked())
			reminder = 4;
		if (!onTheDayCheckBox.isChecked()
				&& !oneDayCheckBox.isChecked() && oneWeekCheckBox.isChecked())
			reminder = 3;
		if (!onTheDayCheckBox.isChecked()
				&& oneDayCheckBox.isChecked() && !oneWeekCheckBox.isChecked())
			reminder = 2;
		if (onTheDayCheckBox.isChecked()
				&& !oneDayCheckBox.isChecked() && !oneWeekCheckBox.isChecked())
			reminder = 1;
		int dayIndex = getDayIndex(selectedDay, selectedMonth);
		String name = nameEditText.getText().toString().replace("'", "''").trim();
		fid = escapeSql(fid);
		
		ArrayList<String> sqls = new ArrayList<>();
		sqls.add("UPDATE birthdays SET name='" + name +
				"', yearEN='" + selectedYear + "', monthEN='" + selectedMonth + 
				"', dayEN='" + selectedDay + "', reminder='" + reminder +
				"', dayIndex='" + dayIndex + "', phone='" + phoneEditText.getText().toString().replace("'", "''") + 
				"' WHERE fid='" + fid + "';");
		// All three notice tables are cleared before any insert, so an unchecked box loses its
		// row. Running the deletes after the inserts would wipe the new rows as well.
		sqls.add("DELETE FROM immediate_notice WHERE fid='" + fid + "'");
		sqls.add("DELETE FROM day_notice WHERE fid='" + fid + "'");
		sqls.add("DELETE FROM week_notice WHERE fid='" + fid + "'");

		// Immediate notice
		if (onTheDayCheckBox.isChecked()) {
			sqls.add("INSERT INTO immediate_notice(fid,name,yearEN,monthEN,"
					+ "dayEN,dayIndex) VALUES('" + fid + "','" + name + "','"
					+ selectedYear + "','" + selectedMonth + "','"
					+ selectedDay + "','" + dayIndex + "')");
		}

		// 1Day Before notice
		if (oneDayCheckBox.isChecked()) {
			sqls.add("INSERT INTO day_notice(fid,name,yearEN,monthEN,"
					+ "dayEN,dayIndex) VALUES('" + fid + "','" + name + "','"
					+ selectedYear + "','" + selectedMonth + "','"
					+ selectedDay + "','" + dayIndex + "')");
		}

		// 1Week Before notice
		if (oneWeekCheckBox.isChecked()) {
			sqls.add("INSERT INTO week_notice(fid,name,yearEN,monthEN,"
					+ "dayEN,dayIndex) VALUES('" + fid + "','" + name + "','"
					+ selectedYear + "','" + selectedMonth + "','"
					+ selectedDay + "','" + dayIndex + "')");
		}
		
		database.execTasksInBatch(sqls);
	}

	/**
	 * Request code 4 is the contact pick started by tapping the phone field. A cancelled or failed
	 * result returns before super is called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		if (requestCode == 4) {
			Uri contactUri = data.getData();
			if (contactUri != null) {

				Cursor cursor = null;
				try {
					// Only the number column of the first row is used. A null cursor or an empty
					// result leaves the phone field as it was.
					cursor = getContentResolver().query(
							contactUri,
							new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER,
									ContactsContract.CommonDataKinds.Phone.TYPE },
							null, null, null);
					if (cursor != null && cursor.moveToFirst()) {
						String phoneNumber = cursor.getString(0);
						phoneEditText.setText(phoneNumber);
					}
				} finally {
					if (cursor != null)
						cursor.close();
					
					String ph = phoneEditText.getText().toString();
					if (ph == null || ph.equals("") || ph.equals("null"))
						clearPhoneImage.setVisibility(View.INVISIBLE);
					else
						clearPhoneImage.setVisibility(View.VISIBLE);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Closes the editor with the reverse transition. The Done and delete handlers also use this to
	 * leave after saving.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.animation_enter_reverse,
				R.anim.animation_leave_reverse);
	}

	/**
	 * The dayEN, monthEN and yearEN extras must parse as integers, and the type, phone and
	 * reminder extras must not be null. A phone of "none" is shown as empty.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthday_manual);

		database = new MyDatabase(this);
		monthNames = getResources().getStringArray(R.array.months_full_en);

		Intent i = getIntent();
		type = i.getStringExtra("type");
		fid = i.getStringExtra("fid");
		String imageSrc = i.getStringExtra("imageSrc");
		String name = i.getStringExtra("name");
		String dayEN = i.getStringExtra("dayEN");
		String monthEN = i.getStringExtra("monthEN");
		String yearEN = i.getStringExtra("yearEN");
		selectedDay = Integer.parseInt(dayEN);
		selectedMonth = Integer.parseInt(monthEN);
		selectedYear = Integer.parseInt(yearEN);
		String reminder = i.getStringExtra("reminder");
		String phone = i.getStringExtra("phone");
		if (phone.equals("none"))
			phone = "";
		
		// When imageSrc is null, the NullPointerException is caught and source stays "manual".
		try {
			if (imageSrc.contains("facebook")) {
				source = "facebook";
			}
		} catch (NullPointerException e) {}

		datePicker = new BirthdayManualDatePicker(this);

		// Both the name and the birthday text must be non-empty before saving. Otherwise the hint
		// text is shown in errorText, converted to Unicode when GlobVar.IS_UNICODE is set.
		findViewById(R.id.textView_Done).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						if (nameEditText.getText().toString().length() <= 0
								|| birthdayEditText.getText().toString()
										.length() <= 0) {
							String text = getResources().getString(R.string.a_me_nhint_nae_yat_lo_at_thi);
							if (GlobVar.IS_UNICODE)
								text = Converter.zg12uni51(text);
							errorText.setText(text);
						} else {
							// A new entry gets its fid from getLatestBirthdaysId for the current
							// source. An edit reuses the fid from the Intent.
							if (type.equals("new")) {
								String fid = database.getLatestBirthdaysId(source);
								insertBirthday(fid);
							} else {
								updateBirthday(fid, source);
							}
							onBackPressed();
						}
					}
				});
		
		// The delete button removes the entry by the Intent's fid. It is hidden for new entries
		// further down.
		findViewById(R.id.button_delete)
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						database.removeBirthday(fid);
						onBackPressed();
					}
				});
		
		nameEditText = findViewById(R.id.editText_bdEditor_name);
		apply(nameEditText, GlobVar.MY_FONT);
        if (GlobVar.IS_UNICODE) {
            nameEditText.setHint(Converter.zg12uni51(getString(R.string.a_me_thot_nhit_pat_le)));
        }

		birthdayEditText = findViewById(R.id.editText_bdEditor_birthday);
		apply(birthdayEditText, GlobVar.MY_FONT);
        if (GlobVar.IS_UNICODE) {
            birthdayEditText.setHint(Converter.zg12uni51(getString(R.string.nae_yat)));
        }
		// The picker opens on the current selection and reports the chosen date back through
		// setBirthdayAfterPick.
		birthdayEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				datePicker.pickBirthday(selectedDay, selectedMonth,
						selectedYear);
			}
		});

		phoneEditText = findViewById(R.id.editText_bdEditor_ph);
		apply(phoneEditText, GlobVar.MY_FONT);
        if (GlobVar.IS_UNICODE) {
            phoneEditText.setHint(Converter.zg12uni51(getString(R.string.phone_nan_pat)));
        }
		// Opens the contacts app filtered to phone numbers, and the result arrives in
		// onActivityResult with request code 4.
		phoneEditText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
				startActivityForResult(intent, 4);
			}
		});
		
		clearPhoneImage = this.findViewById(R.id.imageView_ClearPhone);
		clearPhoneImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phoneEditText.setText("");
				clearPhoneImage.setVisibility(View.INVISIBLE);
			}
		});

		onTheDayCheckBox = findViewById(R.id.checkBox_bdEditor_onTheDay);
        changeEncodedText(GlobVar.IS_UNICODE, onTheDayCheckBox);
        apply(onTheDayCheckBox, GlobVar.MY_FONT);
        onTheDayCheckBox.setTextSize(GlobVar.MY_FONT_SIZE);

		oneDayCheckBox = findViewById(R.id.checkBox_bdEditor_oneDay);
        changeEncodedText(GlobVar.IS_UNICODE, oneDayCheckBox);
        apply(oneDayCheckBox, GlobVar.MY_FONT);
        oneDayCheckBox.setTextSize(GlobVar.MY_FONT_SIZE);

		oneWeekCheckBox = findViewById(R.id.checkBox_bdEditor_oneWeek);
        changeEncodedText(GlobVar.IS_UNICODE, oneWeekCheckBox);
        apply(oneWeekCheckBox, GlobVar.MY_FONT);
        oneWeekCheckBox.setTextSize(GlobVar.MY_FONT_SIZE);


		// In edit mode the stored reminder code is decoded back into checkboxes, the reverse of
		// the mapping in insertBirthday. "0" or any unlisted value leaves all three unchecked. The
		// date shows the full month name here, while the picker callback shows only three letters.
		if (type.equals("new")) {
			findViewById(R.id.button_delete).setVisibility(
					View.INVISIBLE);
		} else {
			nameEditText.setText(name);
			if (selectedYear == -1)
				birthdayEditText.setText(selectedDay + " " + monthNames[selectedMonth]);
			else
				birthdayEditText.setText(selectedDay + " " + monthNames[selectedMonth]
						+ " " + selectedYear);
			if (!(phone.equals("") || phone.equals("null")))
				phoneEditText.setText(phone);
			if (reminder.equals("1"))
				onTheDayCheckBox.setChecked(true);
			if (reminder.equals("2"))
				oneDayCheckBox.setChecked(true);
			if (reminder.equals("3"))
				oneWeekCheckBox.setChecked(true);
			if (reminder.equals("4")) {
				onTheDayCheckBox.setChecked(true);oneDayCheckBox.setChecked(true);
			}
			if (reminder.equals("5")) {
				onTheDayCheckBox.setChecked(true);oneWeekCheckBox.setChecked(true);
			}
			if (reminder.equals("6")) {
				oneDayCheckBox.setChecked(true);oneWeekCheckBox.setChecked(true);
			}
			if (reminder.equals("7")) {
				onTheDayCheckBox.setChecked(true);oneDayCheckBox.setChecked(true);oneWeekCheckBox.setChecked(true);
			}
		}
		
		// Uses the same visibility rule as onActivityResult, so the clear icon appears only when a
		// real number is filled in.
		String ph = phoneEditText.getText().toString();
		if (ph == null || ph.equals("") || ph.equals("null"))
			clearPhoneImage.setVisibility(View.INVISIBLE);
		else
			clearPhoneImage.setVisibility(View.VISIBLE);
        
        apply(findViewById(R.id.textView_error),
                GlobVar.MY_FONT);
        // errorText is assigned at the end of onCreate, which is still before any click can reach
        // the Done handler that uses it.
        errorText = findViewById(R.id.textView_error);
	}

	/**
	 * The MyDatabase created in onCreate is closed when the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		database.close();
	}

	/**
	 * Callback for the date picker. It overwrites the static selection that the save methods later
	 * read, and shows the first three letters of the month, adding the year only when it is not
	 * -1.
	 */
	public void setBirthdayAfterPick(int daySelected, int monthSelected,
			int yearSelected) {
		selectedDay = daySelected;
		selectedMonth = monthSelected;
		selectedYear = yearSelected;
		if (yearSelected == -1)
			birthdayEditText.setText(daySelected + " "
					+ monthNames[monthSelected].substring(0, 3));
		else
			birthdayEditText.setText(daySelected + " "
					+ monthNames[monthSelected].substring(0, 3) + " "
					+ yearSelected);
	}

}
