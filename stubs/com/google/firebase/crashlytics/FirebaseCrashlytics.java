// Stand-in for Firebase Crashlytics, whose served releases don't link or run here: it writes what the
// app logs to the Android log under the tag "Crashlytics".
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void log(String message) {
        // Only logcat sees the message here, where Crashlytics adds such messages to the next
        // crash report.
        Log.i("Crashlytics", message);
    }
}
