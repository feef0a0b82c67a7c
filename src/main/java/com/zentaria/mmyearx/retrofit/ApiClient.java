/*
 * Builds a new Retrofit instance on each call, with Gson conversion and, for getRxClient, RxJava 2
 * call adapters as well.
 */
package com.zentaria.mmyearx.retrofit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients of the calendar service. The system property "mmyearx.service" points them at
 * another server, for example http://127.0.0.1:8080/.
 */
public class ApiClient {

    public static final String BASE_URL = "https://calendar-service.example/";

    public static String getBaseUrl() {
        // The property is read on every call, so a client built before the property changes keeps
        // the old server, and Retrofit rejects a base URL whose path doesn't end in a slash.
        return System.getProperty("mmyearx.service", BASE_URL);
    }

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static Retrofit getRxClient() {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
