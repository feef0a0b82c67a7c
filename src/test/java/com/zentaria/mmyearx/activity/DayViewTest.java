/*
 * Opens the day screen the way the month grid does, with day, zero-based month and year extras,
 * and checks what it shows against MyDatabase. From there it follows the links to the birthdays of
 * that day, with their SMS greeting, and to an event's details, with its bookmark and website.
 * Events need the service started by the inherited startService. Counting a viewed event happens
 * off the main thread, so that test waits in real time while it advances the main looper.
 */
package com.zentaria.mmyearx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.mmyearx.AppTest;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.model.Struct_BirthdayDetails;
import com.zentaria.mmyearx.model.Struct_DayDetails;
import com.zentaria.mmyearx.model.Struct_Event;
import com.zentaria.mmyearx.model.Struct_NoteDetails;
import com.zentaria.mmyearx.persistence.MyDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DayViewTest extends AppTest {

    /** The day view as the month grid starts it. */
    private DayViewActivity open(int day, int month, int year) {
        Intent intent = new Intent(app, DayViewActivity.class)
                .putExtra("day", day).putExtra("month", month).putExtra("year", year);
        return Robolectric.buildActivity(DayViewActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dayShowsItsEnglishAndMyanmarDates() {
        // 15 December 2026 falls on a Tuesday: it is 348 days after Thursday 1 January, and 348
        // mod 7 = 5.
        DayViewActivity day = open(15, 11, 2026);
        Struct_DayDetails data = new MyDatabase(app).extractADayDetails(2026, 11, 15);
        assertEquals("TUE", text(day, R.id.dayOfWeek_EN));
        assertEquals("15", text(day, R.id.day_EN));
        assertEquals("December", text(day, R.id.month_EN));
        assertEquals("2026", text(day, R.id.year_EN));
        // The Myanmar strings are built from the same database row the screen reads, so only their
        // arrangement is checked here, not their values.
        assertEquals(data.getYearMM() + " " + app.getString(R.string.ku) + app.getString(R.string.pote_kalay), text(day, R.id.years_MM));
        assertEquals(data.getMonthMM() + " " + data.getDayMM(), text(day, R.id.month_day_MM));
        assertTrue(data.getDayMM().endsWith(text(day, R.id.big_dayMM)));
        assertEquals(data.getDragonHeadMM(), text(day, R.id.dayDetails4_MM));
        // With no holiday the first detail line is empty; on the 25th it holds that day's holiday
        // text.
        assertEquals("", text(day, R.id.dayDetails1_MM));
        // Opening the day screen sets RESULT_OK as its result.
        assertEquals(Activity.RESULT_OK, shadowOf(day).getResultCode());

        DayViewActivity christmas = open(25, 11, 2026);
        assertEquals(new MyDatabase(app).extractADayDetails(2026, 11, 25).getHolidayMM(), text(christmas, R.id.dayDetails1_MM));
        assertTrue(text(christmas, R.id.dayDetails1_MM).length() > 0);
    }

    /**
     * Both birthdays fall on 15 December 1990; 350 is 335+15, the day counted in a leap year.
     */
    private static Struct_BirthdayDetails birthday(int id, String name, String phone) {
        Struct_BirthdayDetails b = birthday(id, name, 1990, 11, 15, 350);
        b.setPhone(phone);
        return b;
    }

    @Test
    public void birthdaysOfTheDayAndTheirGreeting() {
        new MyDatabase(app).fromBirthdayTable(new ArrayList<>(Arrays.asList(
                birthday(1, "Aung Aung", "0911111"), birthday(2, "Su Su", ""))));
        DayViewActivity day = open(15, 11, 2026);
        assertEquals("2", text(day, R.id.textView_bdCount));
        day.findViewById(R.id.layout_birthday).performClick();
        Intent next = shadowOf(day).getNextStartedActivity();
        assertEquals(BirthdaysOfDayActivity.class.getName(), next.getComponent().getClassName());
        // The list screen gets day and month but no year, since birthdays repeat every year.
        assertEquals(15, next.getIntExtra("day", 0));
        assertEquals(11, next.getIntExtra("month", 0));

        BirthdaysOfDayActivity list = Robolectric.buildActivity(BirthdaysOfDayActivity.class, next).setup().get();
        ListView listView = list.findViewById(R.id.listView_birthdays);
        assertEquals(2, listView.getAdapter().getCount());
        View first = listView.getAdapter().getView(0, null, listView);
        View second = listView.getAdapter().getView(1, null, listView);
        assertEquals("Aung Aung", ((TextView) first.findViewById(R.id.textView_name)).getText().toString());
        assertEquals("Su Su", ((TextView) second.findViewById(R.id.textView_name)).getText().toString());

        first.findViewById(R.id.layout_smsAction).performClick();
        // The row is bound again through getView with itself as the convert view, so the click's
        // effect on the row becomes visible.
        first = listView.getAdapter().getView(0, first, listView);
        assertEquals(View.VISIBLE, first.findViewById(R.id.layout_phone).getVisibility());
        first.findViewById(R.id.textView_browse).performClick();
        // With a stored number, send opens an SMS to it with the greeting as sms_body, and the
        // stored phone stays as it was.
        Intent sms = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:0911111", sms.getDataString());
        assertEquals("Happy Birthday, Aung Aung!", sms.getStringExtra("sms_body"));
        assertEquals("0911111", new MyDatabase(app).extractBirthdayByDayMonth(15, 11).get(0).getPhone());

        // without a number, opening the phone field asks for a contact, and the send control sends nothing
        second.findViewById(R.id.layout_smsAction).performClick();
        second = listView.getAdapter().getView(1, second, listView);
        // Taking this intent empties the queue, so the null below proves that neither the redraw
        // nor the send control started another activity.
        assertEquals(Intent.ACTION_PICK, shadowOf(list).getNextStartedActivity().getAction());
        // drawn again, the row asks for no second contact
        listView.getAdapter().getView(1, second, listView);
        second.findViewById(R.id.textView_browse).performClick();
        org.junit.Assert.assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void eventsOfTheDayOpenTheirDetails() throws Exception {
        startService();
        Struct_Event event = new Struct_Event();
        event.set_id(1);
        event.setSummary("Full moon festival");
        event.setDescription("Lights on the lake");
        event.setDetailURL("https://calendar-service.example/e/1");
        event.setImgSrc("");
        event.setLocation("Kandawgyi");
        event.setYearEn(2026);
        event.setMonthEn(11);
        // Months are zero-based, so this event falls on 24 December 2026.
        event.setDayEn(24);
        event.setStartTime("06:00 PM");
        event.setEndTime("10:00 PM");
        event.setPriority(2);
        new MyDatabase(app).saveEventsIntoDatabase(new ArrayList<>(Arrays.asList(event)));

        DayViewActivity day = open(24, 11, 2026);
        // The event titles sit inside the first child of the sliding layer, in stored order.
        ViewGroup events = (ViewGroup) ((ViewGroup) day.findViewById(R.id.slidingLayerEvent)).getChildAt(0);
        TextView item = (TextView) events.getChildAt(0);
        assertEquals("Full moon festival", item.getText().toString());
        item.performClick();
        Intent next = shadowOf(day).getNextStartedActivity();
        assertEquals(EventDetailsActivity.class.getName(), next.getComponent().getClassName());

        EventDetailsActivity details = Robolectric.buildActivity(EventDetailsActivity.class, next).setup().get();
        assertEquals("Full moon festival", text(details, R.id.textView_event_title));
        assertEquals("24 Dec 2026", text(details, R.id.textView_event_date));
        assertEquals("(06:00 PM - 10:00 PM)", text(details, R.id.textView_event_time));
        assertEquals("Kandawgyi", text(details, R.id.textView_event_location));
        // The view count reaches the service off the main thread, so each round sleeps briefly in
        // real time and advances the main looper, for at most 100 rounds.
        for (int i = 0; i < 100 && !service.eventViews.containsKey(1); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(1, (int) service.eventViews.get(1));

        // Bookmarking saves the event as a note on its own day, built as summary, location with
        // times, then description. The details screen then finishes.
        details.findViewById(R.id.textView_bookmark).performClick();
        ArrayList<Struct_NoteDetails> notes = new MyDatabase(app).extractNotes(11, 2026);
        assertEquals(1, notes.size());
        assertEquals(24, notes.get(0).getDayEN());
        assertEquals("Full moon festival\nKandawgyi(06:00 PM - 10:00 PM) \nLights on the lake", notes.get(0).getNote());
        assertTrue(details.isFinishing());

        // A second details screen is built from the same intent, because the first one has
        // finished.
        EventDetailsActivity again = Robolectric.buildActivity(EventDetailsActivity.class, next).setup().get();
        again.findViewById(R.id.textView_event_website).performClick();
        Intent site = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://calendar-service.example/e/1", site.getDataString());
    }
}
