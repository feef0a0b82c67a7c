/*
 * Drives the event screens through Robolectric, using the service that AppTest starts and the
 * app's database. It covers the monthly event list with its Previous and Next rows, the empty-list
 * prompt, pulling events from the service, the two-page form for a new event with its checks and
 * date dialog, and promo email registration. Before each test, GlobVar's shown date is set to
 * month 11 of 2026, and the list and the form read that date. Month numbers here are zero-based,
 * so 11 is the December named in the empty-list text and 3 is the April sent for the new event.
 */
package com.zentaria.mmyearx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentaria.mmyearx.AppTest;
import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.model.Struct_Event;
import com.zentaria.mmyearx.persistence.MyDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class EventsTest extends AppTest {

    /**
     * Runs before each test. setToDefault must come before the three assignments, or it would
     * overwrite the shown date with its defaults; the month index is zero-based, so 11 with day 20
     * is in December.
     */
    @Before
    public void start() throws Exception {
        startService();
        GlobVar.setToDefault(app);
        GlobVar.MONTH = 11;
        GlobVar.YEAR = 2026;
        GlobVar.DAY = 20;
    }


    /**
     * Builds an event with every text field set, dated in 2026 and running from nine to five. The
     * month is the zero-based index the list filters on, so 11 is the shown month and 10 the month
     * before it.
     */
    private static Struct_Event event(int id, String summary, int month, int day) {
        Struct_Event e = new Struct_Event();
        e.set_id(id);
        e.setSummary(summary);
        e.setDescription("d");
        e.setDetailURL("");
        e.setImgSrc("");
        e.setLocation("Yangon");
        e.setYearEn(2026);
        e.setMonthEn(month);
        e.setDayEn(day);
        e.setStartTime("09:00 AM");
        e.setEndTime("05:00 PM");
        return e;
    }

    @Test
    public void listShowsTheMonthAndItsNeighbours() {
        // Two events fall in month 11 and one in month 10, so the first list has two rows between
        // Previous and Next, and pressing Previous adds the third.
        ArrayList<Struct_Event> events = new ArrayList<>();
        events.add(event(1, "Book fair", 11, 15));
        events.add(event(2, "Poetry night", 11, 22));
        events.add(event(3, "Film week", 10, 3));
        new MyDatabase(app).saveEventsIntoDatabase(events);
        EventManagerActivity list = Robolectric.buildActivity(EventManagerActivity.class).setup().get();
        ListView view = list.findViewById(R.id.event_listview);
        // the Previous button heads the list, and Next ends it
        assertEquals(2, view.getAdapter().getCount() - 2);
        // Row 1 is the first event, just below Previous; its date is written as day, short month
        // name and year, from month index 11.
        TextView summary = view.getAdapter().getView(1, null, view).findViewById(R.id.textView_event_summary);
        assertEquals("Book fair", summary.getText().toString());
        assertEquals("15 Dec 2026", ((TextView) view.getAdapter().getView(1, null, view).findViewById(R.id.textView_event_date)).getText().toString());
        // Previous adds November, the month before
        view.getAdapter().getView(0, null, view).performClick();
        assertEquals(3, view.getAdapter().getCount() - 2);

        // Position 2 is an event row rather than Previous or Next, so the item click starts the
        // details screen; getNextStartedActivity also takes that intent off the queue.
        view.performItemClick(view.getAdapter().getView(2, null, view), 2, 0);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(EventDetailsActivity.class.getName(), details.getComponent().getClassName());
    }

    @Test
    public void noEventsInvitesOne() {
        // No event is saved in this test, so the list is empty and the prompt names month 11 as
        // December; tapping the prompt opens the first page of a new event.
        EventManagerActivity list = Robolectric.buildActivity(EventManagerActivity.class).setup().get();
        TextView empty = list.findViewById(R.id.textView_empty);
        assertTrue(empty.getText().toString().startsWith("No event in December yet."));
        empty.performClick();
        assertEquals(NewEventPageOneActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullFetchesTheServicesEvents() throws Exception {
        // Pulling runs in the background, and the toast that follows is the sign it finished, so
        // the count is read only after await sees one; the service holds two events for month 11,
        // and a newly built list shows both.
        ActivityController<EventManagerActivity> controller = Robolectric.buildActivity(EventManagerActivity.class).setup();
        controller.get().findViewById(R.id.textView_pull).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(2, new MyDatabase(app).copyAllEvents(11, 2026).size());
        EventManagerActivity reopened = Robolectric.buildActivity(EventManagerActivity.class).setup().get();
        ListView view = reopened.findViewById(R.id.event_listview);
        assertEquals(2, view.getAdapter().getCount() - 2);
    }

    /**
     * Opens the time dialog from the given button, sets the hour with zero minutes and confirms;
     * the button then shows the time in twelve-hour form, so 17 reads 05:00 PM.
     */
    private static void setTime(TextView button, int hour) {
        button.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Picks a date in the event's date dialog, presses the given buttons, then OK. */
    private static void pickDate(Activity page, int day, String month, int year, int... thenPress) {
        // The loops step until the dialog's text matches, so they end only when the requested
        // month name, year and day can be reached with these buttons. Month and year are set
        // before the day, so the day limit is the chosen month's; the extra presses come after,
        // which is how a month step can cut day 31 down.
        page.findViewById(R.id.button_eventDate).performClick();
        // Runs queued main-thread work so that the dialog is showing before it is fetched as the
        // latest one.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        while (!month.equals(((TextView) dialog.findViewById(R.id.newEventDatePicker_month_area)).getText().toString()))
            dialog.findViewById(R.id.newEventDatePicker_plus_month_area).performClick();
        while (Integer.parseInt(((TextView) dialog.findViewById(R.id.newEventDatePicker_year_area)).getText().toString()) < year)
            dialog.findViewById(R.id.newEventDatePicker_plus_year_area).performClick();
        while (Integer.parseInt(((TextView) dialog.findViewById(R.id.newEventDatePicker_year_area)).getText().toString()) > year)
            dialog.findViewById(R.id.newEventDatePicker_minus_year_area).performClick();
        while (Integer.parseInt(((TextView) dialog.findViewById(R.id.newEventDatePicker_day_area)).getText().toString()) < day)
            dialog.findViewById(R.id.newEventDatePicker_plus_day_area).performClick();
        while (Integer.parseInt(((TextView) dialog.findViewById(R.id.newEventDatePicker_day_area)).getText().toString()) > day)
            dialog.findViewById(R.id.newEventDatePicker_minus_day_area).performClick();
        for (int id : thenPress) dialog.findViewById(id).performClick();
        dialog.findViewById(R.id.newEventDatePicker_textViewOK).performClick();
    }

    @Test
    public void submitGoesThroughBothPagesToTheService() throws Exception {
        // Each press of Next with a blank field turns that field's hint red and stays on page one;
        // once summary and description are both filled, the third press starts page two.
        NewEventPageOneActivity one = Robolectric.buildActivity(NewEventPageOneActivity.class).setup().get();
        one.findViewById(R.id.button_next).performClick();
        assertEquals(app.getColor(R.color.muji_red), ((EditText) one.findViewById(R.id.editText_eventSummary)).getCurrentHintTextColor());
        ((EditText) one.findViewById(R.id.editText_eventSummary)).setText("Poetry night");
        one.findViewById(R.id.button_next).performClick();
        assertEquals(app.getColor(R.color.muji_red), ((EditText) one.findViewById(R.id.editText_eventDescription)).getCurrentHintTextColor());
        ((EditText) one.findViewById(R.id.editText_eventDescription)).setText("Verses by the lake");
        one.findViewById(R.id.button_next).performClick();
        Intent next = shadowOf(one).getNextStartedActivity();
        // Page two is built from the intent that page one started, so it receives whatever page
        // one put into that intent.
        NewEventPageTwoActivity two = Robolectric.buildActivity(NewEventPageTwoActivity.class, next).setup().get();

        TextView start = two.findViewById(R.id.button_eventStartTime);
        TextView stop = two.findViewById(R.id.button_eventStopTime);
        // Before a time is picked, the start and stop buttons show the sa_lone and sone strings
        // instead of a time.
        assertEquals(app.getString(R.string.sa_lone), start.getText().toString());
        assertEquals(app.getString(R.string.sone), stop.getText().toString());
        TextView submit = two.findViewById(R.id.button_newEventSubmit);
        // Submit checks one field at a time and stops at the first problem, in this order:
        // location, start time, end time, email. Each step below fixes one field and expects the
        // next message.
        submit.performClick();
        assertEquals("Location is empty.", ShadowToast.getTextOfLatestToast());
        ((EditText) two.findViewById(R.id.editText_eventLocation)).setText("Kandawgyi");
        submit.performClick();
        assertEquals("What time does it begin?", ShadowToast.getTextOfLatestToast());
        setTime(start, 9);
        assertEquals("09:00 AM", start.getText().toString());
        submit.performClick();
        assertEquals("What time does it end?", ShadowToast.getTextOfLatestToast());
        setTime(stop, 17);
        assertEquals("05:00 PM", stop.getText().toString());
        ((EditText) two.findViewById(R.id.editText_authorEmail)).setText("not an email");
        submit.performClick();
        assertEquals("Your email cannot recognize.", ShadowToast.getTextOfLatestToast());
        ((EditText) two.findViewById(R.id.editText_authorEmail)).setText("a@b.co");
        // one month on from 31 March cuts the day to April's 30
        pickDate(two, 31, "March", 2027, R.id.newEventDatePicker_plus_month_area);
        assertEquals("30 Apr 2027", ((TextView) two.findViewById(R.id.button_eventDate)).getText().toString());
        submit.performClick();

        // Submitting is asynchronous; peekNextStartedActivity looks without taking the intent, so
        // getNextStartedActivity below still finds it.
        await(() -> shadowOf(two).peekNextStartedActivity() != null);
        Intent thanks = shadowOf(two).getNextStartedActivity();
        assertEquals(NewEventThankYouActivity.class.getName(), thanks.getComponent().getClassName());
        // The last recorded request is this submission. The date read 30 Apr 2027, so it is sent
        // as yearEn 2027, monthEn 3 and dayEn 30, because April has index 3 when January is 0.
        String request = service.requests.get(service.requests.size() - 1);
        assertTrue(request, request.contains("yearEn=2027") && request.contains("monthEn=3") && request.contains("dayEn=30"));
        // The time may be sent form-encoded, where ':' becomes %3A, so either spelling passes.
        assertTrue(request, request.contains("startTime=09%3A00") || request.contains("startTime=09:00"));

        // the service now lists it
        com.zentaria.mmyearx.model.EventsResponse listed =
                com.zentaria.mmyearx.retrofit.ApiClient.getClient().create(com.zentaria.mmyearx.retrofit.ApiInterface.class).getEvents().execute().body();
        // The service's own list, fetched through the Retrofit client, ends with the event just
        // sent.
        assertEquals("Poetry night", listed.getEventsList().get(listed.getEventsList().size() - 1).getSummary());

        // Going back from the thank-you screen opens the month view rather than returning to the
        // form.
        NewEventThankYouActivity thankYou = Robolectric.buildActivity(NewEventThankYouActivity.class, thanks).setup().get();
        thankYou.onBackPressed();
        assertEquals(MonthViewActivity.class.getName(), shadowOf(thankYou).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageTwoReadsItsDateBackInAnotherLanguage() {
        // The default locale is changed for this test only and restored in finally, so a failing
        // assertion cannot leave French in place for later tests.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            // leaving page two keeps today's date, and coming back opens the dialog on its month
            Robolectric.buildActivity(NewEventPageTwoActivity.class).setup().get().findViewById(R.id.textView_newEventEn).performClick();
            // A second page two reads its date back and opens the dialog on it. The check expects
            // the English month name at the index of GlobVar.MY_CALENDAR's month, even though the
            // default locale is French.
            NewEventPageTwoActivity again = Robolectric.buildActivity(NewEventPageTwoActivity.class).setup().get();
            again.findViewById(R.id.button_eventDate).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(app.getResources().getStringArray(R.array.months_full_en)[GlobVar.MY_CALENDAR.get(java.util.Calendar.MONTH)],
                    ((TextView) dialog.findViewById(R.id.newEventDatePicker_month_area)).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void promoEmailRegisters() throws Exception {
        // Submitting with no text, and then with text that is not an email address, only shows a
        // toast; nothing reaches the service's emails list.
        PromoManagerActivity promo = Robolectric.buildActivity(PromoManagerActivity.class).setup().get();
        EditText email = promo.findViewById(R.id.editText_Email);
        promo.findViewById(R.id.button_Submit).performClick();
        assertEquals("Your email is necessary to contact you.", ShadowToast.getTextOfLatestToast());
        email.setText("nobody");
        promo.findViewById(R.id.button_Submit).performClick();
        assertEquals("Your email cannot recognize.", ShadowToast.getTextOfLatestToast());
        assertTrue(service.emails.isEmpty());

        // A well-formed address is sent and recorded by the service, and the thank-you screen
        // follows; await waits for that screen to start.
        email.setText("reader@example.org");
        promo.findViewById(R.id.button_Submit).performClick();
        await(() -> shadowOf(promo).peekNextStartedActivity() != null);
        assertEquals(NewEventThankYouActivity.class.getName(), shadowOf(promo).getNextStartedActivity().getComponent().getClassName());
        assertEquals("reader@example.org", service.emails.get(0));

        // the same email again is refused
        promo.findViewById(R.id.button_Submit).performClick();
        // The service refuses an address it already holds. The reply arrives asynchronously, so
        // the test waits for that toast instead of reading it at once.
        await(() -> "Cannot register your email".equals(ShadowToast.getTextOfLatestToast()));
    }
}
