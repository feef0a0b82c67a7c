/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived reads title, message and deepLink from the message's data payload and hands
 * them to the static sendNotification. sendNotification makes sure the notification channel exists
 * on Android 8.0 and later, builds a notification with sound, icons and high priority, and
 * attaches a one-shot PendingIntent that opens the deep link with a VIEW intent when tapped.
 * Because it is public and takes any Context, other code can post the same kind of notification
 * without a message.
 */
package com.zentaria.mmyearx.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zentaria.mmyearx.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MmYearXFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Create and show a simple notification containing the received FCM message.
     */
    public static void sendNotification(Context context, String title, String message, String deepLink) {
        String CHANNEL_ID = "mmyearx";// The id of the channel.
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26; on those versions the channel's importance, not the
        // builder's priority, decides how intrusive the notification is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "MmYearX Alert", importance);
            notificationChannel.setDescription("Any description can be given!");
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setSmallIcon(R.drawable.ic_small_notificaiton)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));

        // Implicit VIEW intent for the deep link, when the message carries one
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (deepLink != null)
            intent.setData(Uri.parse(deepLink));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int pendingIntentFlags = PendingIntent.FLAG_ONE_SHOT;
        // FLAG_IMMUTABLE exists only from API 23, so older versions get FLAG_ONE_SHOT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent,
                pendingIntentFlags);

        // Set the intent that will fire when the user taps the notification
        notificationBuilder.setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent);

        // The fixed ID 0 means each new notification replaces one still shown from an earlier
        // message.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();

        // A missing key makes get return null, which string concatenation turns into the text
        // "null" followed by the newline.
        String title = data.get("title") + "\n";
        String message = data.get("message") + "\n";
        String deepLink = data.get("deepLink");
        sendNotification(this, title, message, deepLink);
    }
}
