/*
 * Lists stored events for a window of up to three consecutive months, starting from the month held
 * in GlobVar, in an animated list with a Previous header button and a Next footer button. Those
 * buttons grow or slide the window one month at a time, and only into months that have events.
 * They then rebuild the events field from the database and hand it to updateEventList, which swaps
 * in a new adapter and scrolls to the event nearest a given day. Tapping a row opens
 * EventDetailsActivity with the event's fields as extras, while the floating button, the empty
 * text and the new-event image open NewEventPageOneActivity.
 */
package com.zentaria.mmyearx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.adapter.EventManagerAdapter;
import com.zentaria.mmyearx.helper.Typefaces;
import com.zentaria.mmyearx.model.Struct_Event;
import com.zentaria.mmyearx.persistence.MyDatabase;
import com.zentaria.mmyearx.retrofit.ApiTasks;
import com.melnykov.fab.FloatingActionButton;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class EventManagerActivity extends AppCompatActivity{

    private MyDatabase database;
    private DynamicListView listView;
    private EventManagerAdapter adapter;
    private ArrayList<Struct_Event> events;
    private TextView emptyText;
    /**
     * Months whose events are shown, oldest first; it holds one to three entries, each one month
     * after the one before, because the buttons only add a month next to either end.
     */
    private LinkedList<MonthYear> monthHistory;
    /**
     * Zero-based month, 0 to 11, as the wrap-around in the button handlers shows; the handlers
     * reuse these fields as scratch values.
     */
    private int month;
    private int year;
    /**
     * Scroll state saved with the instance, held until onResume applies it after the adapter is
     * rebuilt.
     */
    private Parcelable listState = null;

    private class MonthYear {
        int month, year;

        public MonthYear(int month, int year) {
            this.month = month;
            this.year = year;
        }
    }

    /**
     * Shows or hides the empty message for the current events field, wraps a fresh
     * EventManagerAdapter in a swing-in animation adapter and scrolls to the event closest to the
     * given date. Callers must assign events first; day, month and year only choose the scroll
     * target.
     */
    private void updateEventList(int day, int month, int year) {

        if (events.size() > 0) {
            // Hide "Empty text"
            emptyText.setVisibility(View.INVISIBLE);
        } else {
            // Show "Empty text"
            emptyText.setVisibility(View.VISIBLE);
        }

        adapter = new EventManagerAdapter(this, events);
        adapter.notifyDataSetChanged();

        SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(adapter);
        swingBottomInAnimationAdapter.setAbsListView(listView);
        swingBottomInAnimationAdapter.getViewAnimator().setInitialDelayMillis(300);
        listView.setAdapter(swingBottomInAnimationAdapter);

        int idx = findClosestEventIndex(day, month, year);
        // The Previous button heads the list, so the events' rows start after the header.
        listView.setSelection(idx + listView.getHeaderViewsCount());
    }

    /**
     * Returns the index of the first event on exactly that date; otherwise the event in that month
     * and year with the smallest day difference, with ties going to the earliest in the list
     * because indexOf finds the first minimum. Example: day 1 with same-month events on days 5, 3
     * and 20 gives deltas 4, 2 and 19, so the day-3 event's index. With no event in that month it
     * returns 0, the top of the list.
     */
    private int findClosestEventIndex(int day, int month, int year) {

        List<Integer> deltas = new ArrayList<>();
        List<Integer> indices = new ArrayList<>();

        Struct_Event event;
        for (int i = 0; i < events.size(); i++) {
            event = events.get(i);
            int eventDay = event.getDayEn();
            int eventMonth = event.getMonthEn();
            int eventYear = event.getYearEn();

            if (month == eventMonth && year == eventYear) {
                if (day == eventDay) {
                    return i;
                } else {
                    deltas.add(Math.abs(eventDay - day));
                    indices.add(i);
                }
            }
        }

        return deltas.size() == 0 ? 0 : indices.get(deltas.indexOf(Collections.min(deltas)));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.events_list);

        // Restores GlobVar defaults when its font is unset, before fonts and month names from
        // GlobVar are read below.
        if (GlobVar.MY_FONT == null) {
            GlobVar.setToDefault(this);
        }

        database = new MyDatabase(this);

        // Title
        TextView textViewTitle = findViewById(R.id.textViewTitle);
        textViewTitle.setTypeface(Typefaces.get(this, GlobVar.EN_FONT));
        textViewTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.animation_enter_reverse, R.anim.animation_leave_reverse);
            }
        });


        // New Event Logo
        ImageView imageViewNewEvent = findViewById(R.id.imageView_event_new);
        imageViewNewEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNewEventPage(v);
            }
        });

        month = GlobVar.MONTH;
        year = GlobVar.YEAR;
        monthHistory = new LinkedList<>();
        monthHistory.add(new MonthYear(month, year));
        // The list starts with the current month's events only, matching the single history entry.
        events = database.copyAllEvents(month, year);

        emptyText = findViewById(R.id.textView_empty);
        emptyText.setTypeface(Typefaces.get(this, GlobVar.EN_FONT));
        emptyText.setText("No event in " + GlobVar.MONTHS_ARRAY_EN[GlobVar.MONTH] + " yet.\nIf you know, please tell us.");
        View.OnClickListener goToNewEventPage = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNewEventPage(v);
            }
        };
        emptyText.setOnClickListener(goToNewEventPage);

        Button nextButton = new Button(this);
        nextButton.setText("Next");
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next steps forward from the newest month in the window.
                month = monthHistory.getLast().month;
                year = monthHistory.getLast().year;

                // Month 11 wraps to month 0 of the following year; any other month just goes up by
                // one.
                if (month > 10) {
                    month = 0;
                    year += 1;
                } else {
                    month += 1;
                }

                // A month without events is never added, so the click then does nothing and the
                // window stays as it is.
                if (database.copyAllEvents(month, year).size() > 0) {
                    // Keeping at most three months means dropping the oldest before appending.
                    if (monthHistory.size() == 3) {
                        monthHistory.removeFirst();
                    }
                    monthHistory.addLast(new MonthYear(month, year));

                    // Rebuilds the whole list from the database, month by month in window order,
                    // so rows run oldest month first.
                    events = new ArrayList<>();
                    for (int i = 0; i < monthHistory.size(); i++) {
                        int his_month = monthHistory.get(i).month;
                        int his_year = monthHistory.get(i).year;
                        ArrayList<Struct_Event> events_from_month = database.copyAllEvents(his_month, his_year);
                        events.addAll(events_from_month);
                    }

                    // Day 1 scrolls to the earliest-dated event of the month just added.
                    updateEventList(1, month, year);
                }
            }
        });

        Button previousButton = new Button(this);
        previousButton.setText("Previous");
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous steps back from the oldest month; month 0 wraps to month 11 of the year
                // before.
                month = monthHistory.getFirst().month;
                year = monthHistory.getFirst().year;

                if (month <= 0) {
                    month = 11;
                    year -= 1;
                } else {
                    month -= 1;
                }

                if (database.copyAllEvents(month, year).size() > 0) {

                    // At three months the newest is dropped so the earlier month can go in front.
                    if (monthHistory.size() == 3) {
                        monthHistory.removeLast();
                    }
                    monthHistory.addFirst(new MonthYear(month, year));
                    events = new ArrayList<>();
                    for (int i = 0; i < monthHistory.size(); i++) {
                        int his_month = monthHistory.get(i).month;
                        int his_year = monthHistory.get(i).year;
                        ArrayList<Struct_Event> events_from_month = database.copyAllEvents(his_month, his_year);
                        events.addAll(events_from_month);
                    }

                    // Day 31 picks the event nearest the end of the month just added.
                    updateEventList(31, month, year);
                }

            }
        });

        listView = findViewById(R.id.event_listview);
        listView.setFastScrollEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position counts the header button, so the event is found by the id kept
                // in the summary view's tag; the loop maps that id back to an index in events.
                String eventId = ((EventManagerAdapter.EventInfo) view.getTag()).getEvent_summary().getTag().toString();

                for (int i = 0; i < events.size(); i++) {
                    if (eventId.equals("" + events.get(i).get_id())) {
                        position = i;
                        break;
                    }
                }


                Struct_Event event = events.get(position);

                Intent intent = new Intent(view.getContext(), EventDetailsActivity.class);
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
                logAndStartActivity(EventManagerActivity.this, intent);
                overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
            }
        });

        // Header and footer go in here, before onResume sets the first adapter; updateEventList
        // relies on the header count when it scrolls.
        listView.addHeaderView(previousButton);
        listView.addFooterView(nextButton);

        if (events.size() == 0) {
            listView.setVisibility(View.INVISIBLE);
        }

        FloatingActionButton fab = findViewById(R.id.fab);
        // Links the floating button to this list's scrolling.
        fab.attachToListView(listView);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNewEventPage(v);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the database opened in onCreate.
        database.close();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Kept until onResume, which restores it only after the adapter has been replaced.
        listState = savedInstanceState.getParcelable("listState");

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds the adapter on every resume from the current events field, which may span
        // several months, then scrolls to the event nearest the GlobVar date.
        updateEventList(GlobVar.DAY, GlobVar.MONTH, GlobVar.YEAR);

        // Restore the saved scroll position, if any
        if (listState != null) {
            // Applied after setAdapter so the saved position wins over the scroll just made; it is
            // then cleared so later resumes do not jump back to it.
            listView.onRestoreInstanceState(listState);
        }
        listState = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Also kept in the field, so a resume that comes without a restore call still returns to
        // this position.
        listState = listView.onSaveInstanceState();
        outState.putParcelable("listState", listState);
    }

    /**
     * Hands this activity to ApiTasks.callNetworkEvents; the View argument is not read.
     */
    public void pullEvents(View v) {
        ApiTasks.callNetworkEvents(this);
    }

    /**
     * Shared by the new-event image, the empty text and the floating button.
     */
    void openNewEventPage(View v) {
        logAndStartActivity(this, new Intent(v.getContext(), NewEventPageOneActivity.class));
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
    }

    // Logs the call and starts the activity; a null intent is ignored
    public static void logAndStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
