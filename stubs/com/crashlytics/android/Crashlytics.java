// Stand-in for the old Crashlytics kit: hands each key and value on to FirebaseCrashlytics.
package com.crashlytics.android;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Crashlytics {

    public static void setString(String key, String value) {
        // Logs the pair instead of setting a custom key as the real kit did.
        FirebaseCrashlytics.getInstance().log(key + ": " + value);
    }
}
