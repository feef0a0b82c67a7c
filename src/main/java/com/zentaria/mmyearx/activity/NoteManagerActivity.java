/*
 * Lists the user's calendar notes from the local database, sorted by day index, with a search box
 * that filters the adapter and a swing-in animation wrapper around it. When notes exist, a
 * placeholder for today is added if no note has today's date. The list then scrolls to today's
 * entry or the nearest one. Tapping a row, the floating button or either empty-list prompt opens
 * the note dialog through startActivityForResult. A successful result rereads the notes and
 * rebuilds the adapters the same way onCreate does. A scroll position saved with the instance
 * state is reapplied on the next result callback.
 */
package com.zentaria.mmyearx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.adapter.NoteManagerAdapter;
import com.zentaria.mmyearx.databinding.NoteListBinding;
import com.zentaria.mmyearx.model.Struct_NoteDetails;
import com.zentaria.mmyearx.persistence.MyDatabase;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

public class NoteManagerActivity
        extends BaseActivity
        implements AdapterView.OnItemClickListener {

    // Services - Binding
    private MyDatabase database;
    private NoteListBinding binding;

    // Members
    private ArrayList<Struct_NoteDetails> noteList;
    /**
     * Replaced with a new instance on every successful note result; the search watcher and
     * findClosestNoteIndex read this field each time, so they use the current one.
     */
    private NoteManagerAdapter adapter;
    /**
     * Set when the instance state is saved or restored; onActivityResult applies it once and then
     * clears it.
     */
    private Parcelable listState = null;
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filters on each text change with the full current text, so an emptied box passes an
            // empty string to the filter.
            adapter.getFilter().filter(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    // New Note
    void startNewNote(View v) {
        Intent i = new Intent(v.getContext(), NoteDialogActivity.class);
        // The date comes from the shared calendar in GlobVar, not from today's date, with MONTH
        // zero-based as Calendar returns it.
        i.putExtra("day", GlobVar.MY_CALENDAR.get(Calendar.DAY_OF_MONTH));
        i.putExtra("month", GlobVar.MY_CALENDAR.get(Calendar.MONTH));
        i.putExtra("year", GlobVar.MY_CALENDAR.get(Calendar.YEAR));
        // A noteId of -99 is sent for a new note; today's placeholder in ensureTodayNote carries
        // the same id, so tapping it also sends -99.
        i.putExtra("noteId", -99);
        logAndStartActivityForResult(this, i, GlobVar.NOTE_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the note dialog reloads the notes; any other result keeps
        // the current list but still reaches the scroll-state restore below.
        if (
                requestCode == GlobVar.NOTE_CODE &&
                resultCode == RESULT_OK
        ) {
            // Rereading replaces the whole list, dropping any earlier placeholder; ensureTodayNote
            // adds it again only when notes exist.
            noteList = database.copyAllNotesOrderByDayIndex();
            if (noteList.size() > 0) {
                binding.textViewPlansEmptyEn.setVisibility(View.INVISIBLE);
                binding.textViewPlansEmptyMm.setVisibility(View.INVISIBLE);
                ensureTodayNote();
            } else {
                binding.textViewPlansEmptyEn.setVisibility(View.VISIBLE);
                binding.textViewPlansEmptyMm.setVisibility(View.VISIBLE);
            }
            // A fresh adapter and animation wrapper are built over the new list, repeating the
            // steps in onCreate.
            adapter = new NoteManagerAdapter(this, noteList);
            adapter.notifyDataSetChanged();

            SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(adapter);
            animationAdapter.setAbsListView(binding.noteListview);
            // The animator can be null, so the 300 ms start delay is set only when one exists.
            if (animationAdapter.getViewAnimator() != null)
                animationAdapter.getViewAnimator().setInitialDelayMillis(300);
            binding.noteListview.setAdapter(animationAdapter);

            // Scrolls to today's row or to the closest dated note, as chosen by
            // findClosestNoteIndex.
            binding.noteListview.setSelection(findClosestNoteIndex());
        }

        if (listState != null)
            binding.noteListview.onRestoreInstanceState(listState);
        listState = null;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.animation_enter_reverse, R.anim.animation_leave_reverse);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout Binding
        binding = DataBindingUtil.setContentView(this, R.layout.note_list);

        // Database
        database = new MyDatabase(this);

        // Get all notes
        noteList = database.copyAllNotesOrderByDayIndex();

        // Back button
        binding.textViewTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.animation_enter_reverse, R.anim.animation_leave_reverse);
            }
        });

        // Search bar
        apply(binding.inputSearchEditText, GlobVar.MY_FONT);
        binding.inputSearchEditText.addTextChangedListener(searchWatcher);

        // Notes list
        binding.noteListview.setOnItemClickListener(this);

        // Text view of empty plan prompt
        binding.textViewPlansEmptyEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNewNote(v);
            }
        });
        changeEncodedText(GlobVar.IS_UNICODE, binding.textViewPlansEmptyMm);
        apply(binding.textViewPlansEmptyMm, GlobVar.MY_FONT);
        binding.textViewPlansEmptyMm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNewNote(v);
            }
        });
        // The empty prompts are hidden only when notes exist, and today's placeholder is added
        // only in that case too, so an empty database shows the prompts instead of a lone
        // placeholder.
        if (noteList.size() > 0) {
            binding.textViewPlansEmptyEn.setVisibility(View.INVISIBLE);
            binding.textViewPlansEmptyMm.setVisibility(View.INVISIBLE);
        }

        // Ensure today's note
        if (noteList.size() > 0) ensureTodayNote();

        // Populate notes
        adapter = new NoteManagerAdapter(this, noteList);
        adapter.notifyDataSetChanged();

        SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(adapter);
        animationAdapter.setAbsListView(binding.noteListview);
        if (animationAdapter.getViewAnimator() != null)
            animationAdapter.getViewAnimator().setInitialDelayMillis(300);
        binding.noteListview.setAdapter(animationAdapter);

        // Set current note
        binding.noteListview.setSelection(findClosestNoteIndex());

        // New note - FAB
        binding.fab.attachToListView(binding.noteListview);
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNewNote(v);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database helper created in onCreate, which onActivityResult also uses to
        // reload notes.
        database.close();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's tag holds its view holder, and the holder's text view carries the note id as
        // its own tag, parsed here as an int.
        NoteManagerAdapter.NoteInfo viewHolder = (NoteManagerAdapter.NoteInfo) view.getTag();
        int noteId = Integer.parseInt(viewHolder.getNoteTxt().getTag().toString());
        // Positions follow the filtered adapter, so the id is looked up in noteList to find the
        // real entry; if no id matches, the raw position is used. Example: with a filter showing
        // only the third note, position 0 maps back to index 2.
        int correctedPos = position;
        for (int i=0; i < noteList.size(); i++) {
            if (noteId == noteList.get(i).get_id()) {
                correctedPos = i;
                break;
            }
        }
        Struct_NoteDetails selectedNote = noteList.get(correctedPos);
        Intent i = new Intent(this, NoteDialogActivity.class);
        // The dialog gets the note's stored date and id, rather than the GlobVar calendar date
        // used for new notes.
        i.putExtra("day", selectedNote.getDayEN());
        i.putExtra("month", selectedNote.getMonthEN());
        i.putExtra("year", selectedNote.getYearEN());
        i.putExtra("noteId", selectedNote.get_id());
        logAndStartActivityForResult(this, i, GlobVar.NOTE_CODE);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Kept in the field until the next onActivityResult, which is where the list state is
        // reapplied.
        listState = savedInstanceState.getParcelable("listState");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Also stored in the field, so a result arriving after a save restores this scroll
        // position.
        listState = binding.noteListview.onSaveInstanceState();
        outState.putParcelable("listState", listState);
    }

    /**
     * Adds a placeholder for today when no note has today's day, month and year, then sorts
     * noteList by day index in ascending order.
     */
    private void ensureTodayNote() {
        // Get today's date
        Calendar c = Calendar.getInstance();
        int iday = c.get(Calendar.DAY_OF_MONTH);
        int imonth = c.get(Calendar.MONTH);
        int iyear = c.get(Calendar.YEAR);
        int iweekday = c.get(Calendar.DAY_OF_WEEK);
        int[] monthlens = new int[] {31,29,31,30,31,30,31,31,30,31,30,31};

        int idayinyear = 0;
        for (int mi=0; mi<imonth; mi++)
            idayinyear += monthlens[mi];
        // The index is the sum of the earlier months' lengths (February counted as 29) plus year
        // times 365 plus the day. For 5 March 2024 that is 31 + 29 + 738760 + 5 = 738825.
        idayinyear += iyear*365 + iday;

        boolean noteFound = false;
        for(Struct_NoteDetails note : noteList) {
            if (
                    iday == note.getDayEN()
                    && imonth == note.getMonthEN()
                    && iyear == note.getYearEN()
            ) {
                noteFound = true;
                break;
            }
        }

        if (!noteFound) {
            Struct_NoteDetails tempNote = new Struct_NoteDetails();
            tempNote.set_id(-99);
            tempNote.setYearEN(iyear);
            tempNote.setMonthEN(imonth);
            tempNote.setDayEN(iday);
            tempNote.setNote("<< There is no note. >>");
            tempNote.setDayColor(1);
            tempNote.setDayIndex(idayinyear);
            // Calendar numbers Sunday as 1, so DAY_OF_WEEK minus one indexes the three-letter
            // weekday array.
            tempNote.setWeekdayEN(GlobVar.DAYSOFWEEK3C_ARRAY_EN[iweekday-1].toUpperCase());
            noteList.add(tempNote);
        }

        Collections.sort(noteList, new Comparator<Struct_NoteDetails>() {
            @Override
            public int compare(Struct_NoteDetails note1, Struct_NoteDetails note2) {
                // Ordering uses plain subtraction; indexes built this way stay far below the int
                // limit.
                return note1.getDayIndex() - note2.getDayIndex();
            }
        });
    }

    /**
     * Returns the row to scroll to. It picks the first note dated today; otherwise the first note
     * with the smallest absolute gap between its day index and today's, using the same formula as
     * ensureTodayNote. With no entries it returns 0. Example: today at 738825 and notes at 738820
     * and 738830 both differ by 5, and indexOf picks the earlier one.
     */
    private int findClosestNoteIndex() {
        // Calculate the today day-index
        Calendar c = Calendar.getInstance();
        int iday = c.get(Calendar.DAY_OF_MONTH);
        int imonth = c.get(Calendar.MONTH);
        int iyear = c.get(Calendar.YEAR);
        int[] monthlens = new int[] {31,29,31,30,31,30,31,31,30,31,30,31};

        int idayinyear = 0;
        for (int mi=0; mi<imonth; mi++)
            idayinyear += monthlens[mi];
        idayinyear += iyear*365 + iday;

        // Find the matching diff and return the index
        int result = 0;

        ArrayList<Integer> deltaList = new ArrayList<>();
        for (int i=0; i<adapter.getCount(); i++) {
            int ideltaday = Math.abs(noteList.get(i).getDayIndex() - idayinyear);
            deltaList.add(ideltaday);

            // 0 - EQUAL
            if (
                    iday == noteList.get(i).getDayEN() &&
                    imonth == noteList.get(i).getMonthEN() &&
                    iyear == noteList.get(i).getYearEN()
            ) {
                result = i;
                // Clearing the gaps makes the exact date match win over the minimum search below.
                deltaList.clear();
                break;
            }
        }
        if (deltaList.size() > 0) {
            int deltaMin = Collections.min(deltaList);
            result = deltaList.indexOf(deltaMin);
        }
        return result;
    }

    // Logs the call, then starts the activity; a null intent is ignored
    public static void logAndStartActivityForResult(ComponentActivity activity,
            Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
