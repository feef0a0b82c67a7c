// Stand-in for the SafeDK ad-monitoring SDK's logger: writes to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
