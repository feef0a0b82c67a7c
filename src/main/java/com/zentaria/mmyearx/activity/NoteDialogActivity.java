/*
 * Dialog-sized screen for writing, changing or removing the note of one day. The day, zero-based
 * month, year and optional note id arrive as intent extras, and a note id of -99 means no note
 * exists yet. onCreate opens MyDatabase, loads the note text and weekday, and fills the views.
 * Saving or deleting writes through the database, broadcasts a widget refresh and finishes the
 * screen with RESULT_OK. The database is closed in onDestroy.
 */
package com.zentaria.mmyearx.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.databinding.NoteNewBinding;
import com.zentaria.mmyearx.helper.Converter;
import com.zentaria.mmyearx.helper.Typefaces;
import com.zentaria.mmyearx.persistence.MyDatabase;
import com.zentaria.mmyearx.widget.WidgetProvider;

public class NoteDialogActivity extends BaseActivity {
    private EditText noteBodyInput;
    /**
     * noteText holds the stored text when an id was given and stays null otherwise; weekdayText is
     * read in onCreate and reused when inserting.
     */
    private String noteText, weekdayText;

    private MyDatabase mDatabase;

    /**
     * Sums the month lengths before the zero-based month, counting February as 29, then adds 365
     * per year and the day. For example, day 10, month 2, year 5 gives 31+29+1825+10 = 1895.
     */
    private int computeDayIndex(int day, int month, int year){
        int[] months = {31,29,31,30,31,30,31,31,30,31,30,31};
        int totalDays=0;
        for (int i = 0; i<month; i++){
            totalDays +=months[i];
        }
        return totalDays + (365*year)+ day;                         // approximate day number
    }

    private void saveNote(int day, int month, int year, int noteId, View view){
        // The note is bound as a parameter, so it is stored as typed.
        String noteText = noteBodyInput.getText().toString().trim();
        int dayIndex = computeDayIndex(day, month, year);
        // Non-empty text updates an existing note or inserts a new one; empty text deletes an
        // existing note and stores nothing for a new one.
        if (noteText.length()>0) {
            if (noteId!=-99) {
                mDatabase.updateUserNote(noteText, noteId);
                Toast.makeText(view.getContext(), "Updated", Toast.LENGTH_SHORT).show();
            } else {
                mDatabase.insertUserNote(year, month, day, noteText, 1, dayIndex, weekdayText);
                Toast.makeText(view.getContext(), "Saved", Toast.LENGTH_SHORT).show();
            }
            sendWidgetUpdate();
        }
        if (noteText.length()==0 && noteId!=-99) {
            mDatabase.deleteUserNote(noteId);
            Toast.makeText(view.getContext(), "Deleted", Toast.LENGTH_SHORT).show();
            sendWidgetUpdate();
        }
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard; DismissRunnable then sets RESULT_OK and finishes the screen 700 ms
        // later.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        new Handler().postDelayed(new DismissRunnable(this), 700);
    }

    /**
     * Broadcasts ACTION_APPWIDGET_UPDATE to WidgetProvider with every widget id currently
     * registered for it.
     */
    private void sendWidgetUpdate() {
        Intent intent = new Intent(this, WidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate.
        mDatabase.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoteNewBinding binding = DataBindingUtil.setContentView(this, R.layout.note_new);

        mDatabase = new MyDatabase(this);
        float labelSize = GlobVar.MY_FONT_SIZE+2;                  // labels are larger than the font size by 2

        // Sizes the window to 95% of the stored screen width and 70% of its height; for example, a
        // 1080-pixel width gives 1026.
        getWindow().setLayout((int)(0.95*GlobVar.SCREEN_WIDTH), (int)(0.7*GlobVar.SCREEN_HEIGHT));

        Intent i = getIntent();
        // Missing extras default to 0, and a missing noteId defaults to -99, which means a new
        // note.
        int requiredDayFromIntent = i.getIntExtra("day", 0);
        int requiredMonthFromIntent = i.getIntExtra("month", 0);
        int requiredYearFromIntent = i.getIntExtra("year", 0);
        int requiredNoteId = i.getIntExtra("noteId", -99);
        if (requiredNoteId != -99) {
            noteText = mDatabase.getNoteFromDatabase(requiredNoteId);
        }

        weekdayText = mDatabase.getWeekdayFromDatabase(requiredDayFromIntent, requiredMonthFromIntent, requiredYearFromIntent);


        changeEncodedText(GlobVar.IS_UNICODE, binding.textViewMhatsu);
        apply(binding.textViewMhatsu, GlobVar.MY_FONT);
        binding.textViewMhatsu.setTextSize(labelSize);

        noteBodyInput = findViewById(R.id.editText_note_body);
        noteBodyInput.setTextSize(GlobVar.MY_FONT_SIZE);                 // size of note itself is same as size of font
        if (GlobVar.NEED_TYPEFACE) noteBodyInput.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
        if (GlobVar.IS_UNICODE)
            noteBodyInput.setHint(Converter.zg12uni51(getString(R.string.mhat_su_yay_me)));
        else
            noteBodyInput.setHint(getString(R.string.mhat_su_yay_me));
        noteBodyInput.setText(noteText);


        // Shows the month one-based, so a month extra of 2 appears as 3.
        binding.textViewNoteDate.setText(weekdayText + ", " + requiredDayFromIntent + "-"+ (requiredMonthFromIntent+1) + "-" +requiredYearFromIntent);

        TextView actionText = findViewById(R.id.textView_action);
        actionText.setOnClickListener(view -> saveNote(requiredDayFromIntent, requiredMonthFromIntent, requiredYearFromIntent, requiredNoteId, view));

        FrameLayout deleteLayout = findViewById(R.id.layout_delete);
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no stored note nothing is deleted, but the screen still finishes with
                // RESULT_OK.
                if (requiredNoteId!=-99){
                    mDatabase.deleteUserNote(requiredNoteId);
                    Toast.makeText(view.getContext(), "Deleted", Toast.LENGTH_SHORT).show();
                    sendWidgetUpdate();
                }
                setResult(RESULT_OK);
                finish();
            }
        });
    }

}
