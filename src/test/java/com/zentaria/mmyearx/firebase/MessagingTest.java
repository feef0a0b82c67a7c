/*
 * Feeds data messages straight into the messaging service and reads what the notification manager
 * shows. Each message becomes the notification with id 0, taking its title and text from the
 * message data, and tapping it opens the deep link. A later message replaces the earlier one, and
 * a message with no link is still posted. A second test checks only that the default Firebase app
 * is set up, so a topic subscription can be requested.
 */
package com.zentaria.mmyearx.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.zentaria.mmyearx.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest extends AppTest {

    /** Does FCM's part: hands the service a message of the topic. */
    private static void deliver(MmYearXFirebaseMessagingService service, String title, String message, String link) {
        // The service reads the data keys title, message and deepLink, as the assertions below
        // show. The sender address is only the argument the builder requires.
        service.onMessageReceived(new RemoteMessage.Builder("MmYearXProd@fcm.googleapis.com")
                .addData("title", title).addData("message", message).addData("deepLink", link).build());
    }

    @Test
    public void aMessageBecomesTheNotification() {
        // setupService creates the service with the app context it needs to post notifications.
        MmYearXFirebaseMessagingService service = Robolectric.setupService(MmYearXFirebaseMessagingService.class);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        deliver(service, "Full moon", "Sabbath tomorrow", "https://example.org/x");
        Notification shown = shadowOf(notifications).getNotification(0);
        // The notification is posted on the mmyearx channel.
        assertEquals("mmyearx", shown.getChannelId());
        // Title and text each come back with a newline added after the string that was sent.
        assertEquals("Full moon\n", shadowOf(shown).getContentTitle().toString());
        assertEquals("Sabbath tomorrow\n", shadowOf(shown).getContentText().toString());
        // The pending intent holds an ACTION_VIEW intent whose data is the link.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/x", open.getDataString());

        deliver(service, "New moon", "Next week", "https://example.org/y");
        // There is still one notification, since every message reuses id 0.
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("New moon\n", shadowOf(shadowOf(notifications).getNotification(0)).getContentTitle().toString());

        // a message without a link is still shown
        deliver(service, "Sabbath", "Tomorrow", null);
        assertEquals("Sabbath\n", shadowOf(shadowOf(notifications).getNotification(0)).getContentTitle().toString());
    }

    @Test
    public void theAppsFirebaseServesTheTopicSubscription() {
        // the Application class set up the default app, as at every launch
        assertNotNull(FirebaseMessaging.getInstance().subscribeToTopic("MmYearXProd"));
    }
}
