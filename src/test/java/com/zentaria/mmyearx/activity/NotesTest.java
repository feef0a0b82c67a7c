/*
 * Drives the month view, the note dialog and the note manager under Robolectric, then checks the
 * stored notes after each step. Each test opens the December 2026 month view first. Long-pressing
 * a cell or tapping a manager row starts the dialog through an intent, which the tests catch from
 * the shadow and build themselves. save fills in and submits a dialog. notes reads every stored
 * note again in day order, so assertions see what was written rather than what a screen shows.
 * Results are passed back with receiveResult so the calling screen redraws before its cells are
 * read.
 */
package com.zentaria.mmyearx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.mmyearx.AppTest;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.model.Struct_NoteDetails;
import com.zentaria.mmyearx.persistence.MyDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotesTest extends AppTest {

    private MonthViewActivity month;

    @Before
    public void openDecember2026() {
        showDecember2026();
        // setup takes the activity through create, start and resume, so its grid adapter is ready
        // before cell is called.
        month = Robolectric.buildActivity(MonthViewActivity.class).setup().get();
    }

    private View cell(int position) {
        GridView grid = month.findViewById(R.id.m_MyGrid);
        View cell = null;
        // Asks the adapter for every position from 0 up to the wanted one, in order, and keeps
        // only the last view. Because convertView is null, each call inflates a new view that is
        // not attached to the grid.
        for (int i = 0; i <= position; i++) {
            cell = grid.getAdapter().getView(i, null, grid);
        }
        return cell;
    }

    /** Types into the note dialog and taps its action; the dialog ends 700 ms later. */
    private NoteDialogActivity save(Intent intent, String text) {
        NoteDialogActivity dialog = Robolectric.buildActivity(NoteDialogActivity.class, intent).setup().get();
        EditText body = dialog.findViewById(R.id.editText_note_body);
        // Draining the main looper before focusing lets the dialog's posted start-up work finish
        // first.
        shadowOf(Looper.getMainLooper()).idle();
        body.requestFocus();
        shadowOf(dialog).setCurrentFocus(body);
        body.setText(text);
        dialog.findViewById(R.id.textView_action).performClick();
        // One second of looper time outlasts the dialog's delayed finish, so both the save and the
        // finish have happened when this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return dialog;
    }

    private ArrayList<Struct_NoteDetails> notes() {
        return new MyDatabase(app).copyAllNotesOrderByDayIndex();
    }

    @Test
    public void longPressWritesANoteOfThatDay() {
        // Position 21 is Sunday 20 December, as the dialog's date line asserts below. Position 22
        // is the next day.
        cell(21).findViewById(R.id.grid_item_background).performLongClick();
        Intent intent = shadowOf(month).getNextStartedActivity();
        NoteDialogActivity dialog = save(intent, "Tom's party");
        assertEquals("SUN, 20-12-2026", ((TextView) dialog.findViewById(R.id.textView_noteDate)).getText().toString());
        assertEquals("Tom's party", notes().get(0).getNote());
        assertEquals(20, notes().get(0).getDayEN());
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());

        // The month view redraws only once the result reaches it, so the indicators are read
        // afterwards from freshly built cells.
        shadowOf(month).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, cell(21).findViewById(R.id.grid_item_note_indicator).getVisibility());
        assertEquals(View.GONE, cell(22).findViewById(R.id.grid_item_note_indicator).getVisibility());

        // an empty new note saves nothing
        save(intent, "  ");
        // The blank text went through the same new-note intent, yet the store still holds only the
        // first note.
        assertEquals(1, notes().size());
    }

    private NoteManagerActivity openManager() {
        month.findViewById(R.id.noteMgr_text_mm).performClick();
        Intent intent = shadowOf(month).getNextStartedActivity();
        return Robolectric.buildActivity(NoteManagerActivity.class, intent).setup().get();
    }

    @Test
    public void managerListsFiltersEditsAndDeletes() {
        MyDatabase db = new MyDatabase(app);
        // Day indexes count through a 366-day year, so 20 December is 355 and 5 January is 5.
        // Months count from zero.
        db.insertUserNote(2026, 11, 20, "Tom's party", 1, 355, "SUN");
        db.insertUserNote(2026, 0, 5, "Dentist", 1, 5, "MON");
        NoteManagerActivity manager = openManager();
        ListView list = manager.findViewById(R.id.note_listview);
        // both notes and today's placeholder, in day order
        assertEquals(3, list.getAdapter().getCount());
        // Dentist comes first because its day index 5 sorts before 355.
        assertEquals("Dentist", ((Struct_NoteDetails) list.getAdapter().getItem(0)).getNote());
        // While notes exist, the empty-list prompt stays hidden but keeps its space.
        assertEquals(View.INVISIBLE, manager.findViewById(R.id.textView_plans_empty_en).getVisibility());

        ((EditText) manager.findViewById(R.id.inputSearchEditText)).setText("tom");
        // The search filter publishes its result through the main looper, so the count is read
        // only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        // "tom" matches "Tom's party" despite the case difference, and the placeholder drops out,
        // which leaves one row.
        assertEquals(1, list.getAdapter().getCount());

        // performItemClick needs a row view, so one is built from the filtered adapter. Position 0
        // is now the Tom row.
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        Intent edit = shadowOf(manager).getNextStartedActivity();
        // -99 is only the lookup default here. The id read is the row's own, and the later lookups
        // use it.
        int id = edit.getIntExtra("noteId", -99);
        NoteDialogActivity dialog = save(edit, "Tom's big party");
        assertEquals("Tom's big party", db.getNoteFromDatabase(id));
        shadowOf(manager).receiveResult(edit, Activity.RESULT_OK, null);

        // The same intent reopens the dialog for that note, this time with empty text.
        save(edit, "");
        assertEquals("", db.getNoteFromDatabase(id));
        // Emptying an existing note leaves only Dentist in the list. A lookup by the old id now
        // returns an empty string.
        assertEquals(1, notes().size());

        int dentist = notes().get(0).get_id();
        Intent other = new Intent(app, NoteDialogActivity.class).putExtra("day", 5).putExtra("month", 0)
                .putExtra("year", 2026).putExtra("noteId", dentist);
        NoteDialogActivity deleting = Robolectric.buildActivity(NoteDialogActivity.class, other).setup().get();
        deleting.findViewById(R.id.layout_delete).performClick();
        assertTrue(notes().isEmpty());
    }

    @Test
    public void emptyManagerOffersANoteForToday() {
        NoteManagerActivity manager = openManager();
        View prompt = manager.findViewById(R.id.textView_plans_empty_en);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        prompt.performClick();
        Intent intent = shadowOf(manager).getNextStartedActivity();
        assertEquals(NoteDialogActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), intent.getIntExtra("day", 0));
        // The new-note intent carries -99 as noteId. That differs from the lookup default 0, so
        // the extra was really set.
        assertEquals(-99, intent.getIntExtra("noteId", 0));
    }
}
