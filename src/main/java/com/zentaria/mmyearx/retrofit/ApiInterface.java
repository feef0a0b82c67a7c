/*
 * Declares the HTTP GET endpoints as a Retrofit interface, with paths resolved against the base
 * URL of whichever client creates it. Methods returning Call are enqueued with callbacks, while
 * those returning Single need a client with an RxJava call adapter. Every argument is sent as a
 * URL query parameter.
 */
package com.zentaria.mmyearx.retrofit;

import com.zentaria.mmyearx.model.AnnoucementResponse;
import com.zentaria.mmyearx.model.AppVersionResponse;
import com.zentaria.mmyearx.model.CovidResponse;
import com.zentaria.mmyearx.model.EventsResponse;
import com.zentaria.mmyearx.model.GenericResponse;
import com.zentaria.mmyearx.model.IDResponse;
import com.zentaria.mmyearx.model.MmDaysResponse;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("GetRecentAnnouncement.php")
    Call<AnnoucementResponse> getAnnoucements();

    @GET("swell_v2.php")
    Call<EventsResponse> getEvents();

    @GET("swell_id.php")
    Call<IDResponse> getIds();

    /**
     * Uses the same endpoint as getDays below; this Call form serves the callback path, and the
     * Single form serves reactive callers.
     */
    @GET("swell_updateDate.php")
    Call<MmDaysResponse> getMmDays(@Query("mmdays_ver") int mmdays_ver);

    @GET("swell_app_version.php")
    Single<AppVersionResponse> getAppVersion();

    @GET("swell_updateDate.php")
    Single<MmDaysResponse> getDays(@Query("mmdays_ver") int mmdays_ver);

    @GET("swell_v2_covid19.php")
    Single<CovidResponse> getEmergency();

    /**
     * The whole event, including free-text summary and description, travels as query parameters of
     * a GET request.
     */
    @GET("toneEvent.php")
    Call<GenericResponse> setNewEvent(
            @Query("summary") String summary,
            @Query("description") String description,
            @Query("location") String location,
            @Query("yearEn") int yearEn,
            @Query("monthEn") int monthEn,
            @Query("dayEn") int dayEn,
            @Query("startTime") String startTime,
            @Query("endTime") String endTime,
            @Query("author") String author
    );

    @GET("toneEventCount.php")
    Call<GenericResponse> setEventCount(@Query("_id") int _id);

}
