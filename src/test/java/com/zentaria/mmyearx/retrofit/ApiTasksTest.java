/*
 * Drives each ApiTasks entry point against the service AppTest starts, then checks the trace each
 * call leaves: events in MyDatabase, hasPulledFlag and source strings in shared preferences, an
 * activity started from the caller, a request recorded by the service, or a log line. The
 * callback-style calls finish later, so each test first awaits one visible effect (a toast, a
 * preference leaving its default, a queued start, a log entry) and only then asserts. The getters
 * that return Rx singles are read with blockingGet instead.
 */
package com.zentaria.mmyearx.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.mmyearx.R;

import com.zentaria.mmyearx.AppTest;
import com.zentaria.mmyearx.activity.AnnounceActivity;
import com.zentaria.mmyearx.activity.NewEventThankYouActivity;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.model.CovidResponse;
import com.zentaria.mmyearx.model.MmDaysResponse;
import com.zentaria.mmyearx.persistence.MyDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ApiTasksTest extends AppTest {

    @Before
    public void start() throws Exception {
        // Runs before every test, so a test that needs another reply changes the service
        // afterwards, by clearing its events or stopping it.
        startService();
    }


    @Test
    public void eventsLandInTheDatabase() throws Exception {
        ApiTasks.callNetworkEvents(app);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Found 2 events!", ShadowToast.getTextOfLatestToast());
        // Month 11 is December here, so of the two events found, one falls on 24 December 2026.
        assertEquals(1, new MyDatabase(app).copyDayEventsOrderByPriority(24, 11, 2026).size());
        // A successful pull records today's day of month under hasPulledFlag; the -1 default marks
        // the flag as unset.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                SharedPreferenceHelper.getSharedIntPref(app, "hasPulledFlag", -1));
    }

    @Test
    public void noEventsMarksThePullAsMissed() throws Exception {
        service.events.clear();
        ApiTasks.callNetworkEvents(app);
        await(() -> SharedPreferenceHelper.getSharedIntPref(app, "hasPulledFlag", -1) != -1);
        // With no events the flag is expected to hold yesterday's day of month, computed as today
        // minus one, so on the 1st the expected value is 0.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1,
                SharedPreferenceHelper.getSharedIntPref(app, "hasPulledFlag", -1));
    }

    @Test
    public void sourcesBecomePreferences() throws Exception {
        ApiTasks.callNetworkGetId(app);
        await(() -> !"".equals(SharedPreferenceHelper.getSharedStringPref(app, "facebook", "")));
        assertEquals("fb-mmyearx", SharedPreferenceHelper.getSharedStringPref(app, "facebook", ""));
    }

    @Test
    public void newAnnouncementsOpenTheirScreen() throws Exception {
        // Announcement 1 counts as already shown, so the intent should carry only id 2; after the
        // link is followed the preference has moved to 2.
        SharedPreferenceHelper.setSharedIntPref(app, "displayedId", 1);
        // A plain Activity is enough as the caller, since only the start request queued on it is
        // read.
        Activity welcome = Robolectric.buildActivity(Activity.class).setup().get();
        ApiTasks.callNetworkAnnoucement(welcome);
        await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(AnnounceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntegerArrayListExtra("ids").size());
        assertEquals(2, (int) intent.getIntegerArrayListExtra("ids").get(0));

        AnnounceActivity shown = Robolectric.buildActivity(AnnounceActivity.class, intent).setup().get();
        ListView list = shown.findViewById(R.id.listView_annoucement);
        // The adapter builds row 0 directly with no convertView, so its texts can be read without
        // laying out the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Holidays of 2027 are in", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        TextView link = row.findViewById(R.id.textView2);
        assertEquals("Read more", link.getText().toString());
        link.performClick();
        Intent view = shadowOf(shown).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://calendar-service.example/holidays", view.getDataString());
        assertEquals(2, SharedPreferenceHelper.getSharedIntPref(app, "displayedId", 0));

        // started without ids, the screen lists nothing
        AnnounceActivity empty = Robolectric.buildActivity(AnnounceActivity.class).setup().get();
        assertEquals(0, ((ListView) empty.findViewById(R.id.listView_annoucement)).getAdapter().getCount());
    }

    @Test
    public void daysAboveAVersionAndEmergencyFigures() {
        // blockingGet waits for the single; the reply is expected to hold 366 days, the first of
        // them in 2028.
        MmDaysResponse days = ApiTasks.getDays(10).blockingGet();
        assertEquals(366, days.getMmdays().size());
        assertEquals(2028, days.getMmdays().get(0).getYearEN());
        CovidResponse covid = ApiTasks.getEmergency().blockingGet();
        assertEquals(14, covid.getChartData(14).size());
        assertEquals(0, ApiTasks.getAppVersion().blockingGet().getAppVersion().getMajor());
    }

    @Test
    public void submittedEventReachesTheService() throws Exception {
        SharedPreferenceHelper.setSharedStringPref(app, "eventSummary", "Poetry night");
        // The summary and date come from these preferences; "24 Dec 2026" must reach the request
        // as yearEn, monthEn and dayEn, with December as month 11.
        SharedPreferenceHelper.setSharedStringPref(app, "eventDate", "24 Dec 2026");
        Activity pageTwo = Robolectric.buildActivity(Activity.class).setup().get();
        ApiTasks.callNetworkSubmitEvent(pageTwo);
        await(() -> shadowOf(pageTwo).peekNextStartedActivity() != null);
        assertEquals(NewEventThankYouActivity.class.getName(), shadowOf(pageTwo).getNextStartedActivity().getComponent().getClassName());
        // The submit is the last request the service recorded; passing it as the assert message
        // shows it when the check fails.
        String request = service.requests.get(service.requests.size() - 1);
        assertTrue(request, request.contains("yearEn=2026") && request.contains("monthEn=11") && request.contains("dayEn=24"));
    }

    @Test
    public void aFailureIsOnlyLogged() throws Exception {
        service.stop();
        ApiTasks.callNetworkEvents(app);
        await(() -> ShadowLog.getLogsForTag("Crashlytics").size() > 0);
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").get(0).msg.startsWith("callNetworkEvents: "));
        // A failed call leaves hasPulledFlag at its default, unlike the empty reply, which moves
        // it to yesterday.
        assertEquals(-1, SharedPreferenceHelper.getSharedIntPref(app, "hasPulledFlag", -1));
    }
}
