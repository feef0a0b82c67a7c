/*
 * Holds one lazily created Volley queue whose HTTP stack rewrites each request URL just before it
 * is sent.
 */
package com.zentaria.mmyearx.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.zentaria.mmyearx.retrofit.ApiClient;

/**
 * One request queue for the app. Requests to the calendar service go where ApiClient points.
 */
public class VolleySingleton {

    private static VolleySingleton instance;
    private final RequestQueue requestQueue;

    private VolleySingleton(Context context) {
        // The queue is built on the application context, not on the caller's. The rewrite runs per
        // request, so BASE_URL plus a path goes to getBaseUrl() plus that path, whatever the
        // property holds at send time; other URLs pass through unchanged.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(
                url -> url.startsWith(ApiClient.BASE_URL)
                        ? ApiClient.getBaseUrl() + url.substring(ApiClient.BASE_URL.length()) : url));
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
