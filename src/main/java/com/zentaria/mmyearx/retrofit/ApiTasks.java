/*
 * Builds Retrofit requests for the app's server and applies their results to shared preferences,
 * the local database, toasts or new activities. The three Single methods return an unsubscribed
 * request, so the caller decides when it runs and handles the result. Each callNetwork method
 * enqueues its request asynchronously and does its work in the callback. A null body is ignored,
 * and a transport failure is only logged to Crashlytics. These methods share state with the rest
 * of the app through preference keys such as "mmdays_ver", "hasPulledFlag", "displayedId", the
 * event draft keys and one key per ID source.
 */
package com.zentaria.mmyearx.retrofit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.activity.AnnounceActivity;
import com.zentaria.mmyearx.activity.NewEventThankYouActivity;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.model.AnnoucementResponse;
import com.zentaria.mmyearx.model.AppVersionResponse;
import com.zentaria.mmyearx.model.CovidResponse;
import com.zentaria.mmyearx.model.EventsResponse;
import com.zentaria.mmyearx.model.GenericResponse;
import com.zentaria.mmyearx.model.IDResponse;
import com.zentaria.mmyearx.model.MmDaysResponse;
import com.zentaria.mmyearx.model.Struct_Announcement;
import com.zentaria.mmyearx.model.Struct_DayDetails;
import com.zentaria.mmyearx.model.Struct_Event;
import com.zentaria.mmyearx.model.Struct_ID;
import com.zentaria.mmyearx.persistence.MyDatabase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiTasks {

    /**
     * A new ApiInterface proxy is created on each call; the request is sent only when the returned
     * Single is subscribed.
     */
    public static Single<MmDaysResponse> getDays(int mmdays_ver) {
        return ApiClient.getRxClient()
                .create(ApiInterface.class)
                .getDays(mmdays_ver);
    }

    public static Single<AppVersionResponse> getAppVersion() {
        return ApiClient.getRxClient()
                .create(ApiInterface.class)
                .getAppVersion();
    }

    public static Single<CovidResponse> getEmergency() {
        return ApiClient.getRxClient()
                .create(ApiInterface.class)
                .getEmergency();
    }

    /**
     * Sends the locally stored days version, with a default of 1, as mmdays_ver, then stores the
     * returned days and raises the stored version.
     */
    public static void callNetworkUpdateMmDays(final Context context) {
        int myVer = SharedPreferenceHelper.getSharedIntPref(
                context, "mmdays_ver", 1);
        Call<MmDaysResponse> request = ApiClient.getClient().create(ApiInterface.class)
                .getMmDays(myVer);
        request.enqueue(new Callback<MmDaysResponse>() {
            @Override
            public void onResponse(Call<MmDaysResponse> call, Response<MmDaysResponse> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, so those change
                // nothing.
                if (response.body() == null) {
                    return;
                }
                int status = response.body().getSuccess();
                ArrayList<Struct_DayDetails> arrayList =  response.body().getMmdays();
                // Changes happen only when success equals 1 and the list is non-empty.
                if (1==status) {
                    if (arrayList.size()>0) {
                        //tell android the latest version of my Myanmar Days
                        int maxVersion = 1;
                        for (Struct_DayDetails day: arrayList) {
                            if (maxVersion < day.getVersion()) {
                                maxVersion = day.getVersion();
                            }
                        }
                        // The stored version is only ever raised, but the days are upserted even
                        // when it does not rise.
                        if (maxVersion > myVer) {
                            SharedPreferenceHelper.setSharedIntPref(
                                    context, "mmdays_ver", maxVersion);
                        }
                        //update this version
                        MyDatabase mdb = new MyDatabase(context);
                        mdb.upsertDayDetails(arrayList);
                        Toast.makeText(context, "myanmar date updated!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<MmDaysResponse> call, Throwable t) {
                FirebaseCrashlytics.getInstance().log("callNetworkUpdateMmDays: "+ t.getMessage());
            }
        });
    }

    /**
     * Reads the event draft from shared preferences, with "" for any missing field, and submits
     * it; the date string becomes three integer fields.
     */
    public static void callNetworkSubmitEvent(final Context context) {
        String summary = SharedPreferenceHelper.getSharedStringPref(
                context, "eventSummary", "");
        String description = SharedPreferenceHelper.getSharedStringPref(
                context, "eventDesp", "");
        String location = SharedPreferenceHelper.getSharedStringPref(
                context, "eventLocation","");
        String eventDate = SharedPreferenceHelper.getSharedStringPref(
                context, "eventDate","");
        int yearEn = 0; int monthEn = 0; int dayEn = 0;
        // An empty date leaves year, month and day at 0. A non-empty one must hold at least three
        // whitespace-separated tokens, day then month then year, or nextToken throws
        // NoSuchElementException; a non-numeric day or year makes parseInt throw.
        if (eventDate.length() > 0) {
            StringTokenizer tokenizer = new StringTokenizer(eventDate);
            String dayToken = tokenizer.nextToken();
            String monthToken = tokenizer.nextToken();
            String yearToken = tokenizer.nextToken();
            dayEn = Integer.parseInt(dayToken);
            String[] months = context.getResources().getStringArray(R.array.months_full_en);
            // monthEn becomes the index of the first entry in months_full_en whose first three
            // characters equal the month token, and stays 0 if none matches. Example: if index 2
            // starts with "Mar", "14 Mar 2021" gives dayEn 14, monthEn 2 and yearEn 2021.
            for (int x=0; x<months.length; x++) {
                if (months[x].substring(0,3).equals(monthToken)) {
                    monthEn = x; break;
                }
            }
            yearEn = Integer.parseInt(yearToken);
        }
        String startTime = SharedPreferenceHelper.getSharedStringPref(
                context, "eventStartTime","");
        String stopTime = SharedPreferenceHelper.getSharedStringPref(
                context, "eventStopTime","");
        String author = SharedPreferenceHelper.getSharedStringPref(
                context, "author", "");

        Call<GenericResponse> request = ApiClient.getClient().create(ApiInterface.class).setNewEvent(
                summary, description, location, yearEn, monthEn, dayEn, startTime, stopTime, author);
        request.enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                // A null body shows nothing; success equal to 1 opens the thank-you screen, and
                // any other status shows a retry toast.
                if (response.body() != null) {
                    int status = response.body().getSuccess();
                    if (1 == status) {
                        //this event has been successfully submitted
                        Intent i = new Intent(context, NewEventThankYouActivity.class);
                        context.startActivity(i);
                        ((Activity)context).overridePendingTransition(
                                R.anim.animation_enter, R.anim.animation_leave);
                    } else {
                        Toast.makeText(context,
                                "Cannot send the event. Try again later.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                FirebaseCrashlytics.getInstance().log("callNetworkSubmitEvent: "+ t.getMessage());
            }
        });
    }

    /**
     * Reports one count for the event id and ignores the response; only a transport failure is
     * logged.
     */
    public static void callNetworkSubmitEventCount(final Context context, int id) {
        Call<GenericResponse> request = ApiClient.getClient().create(ApiInterface.class).setEventCount(id);
        request.enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                FirebaseCrashlytics.getInstance().log("callNetworkSubmitEventCount: "+ t.getMessage());
            }
        });
    }

    /**
     * Stores each returned source identifier as a string preference keyed by its source; if a
     * source appears more than once, the later entry overwrites the earlier one.
     */
    public static void callNetworkGetId(final Context context) {
        Call<IDResponse> request = ApiClient.getClient().create(ApiInterface.class).getIds();
        request.enqueue(new Callback<IDResponse>() {
            @Override
            public void onResponse(Call<IDResponse> call, Response<IDResponse> response) {
                if (response.body() == null) {
                    return;
                }
                List<Struct_ID> myObjects =  response.body().getStructIDList();
                for (Struct_ID id: myObjects) {
                    String source = id.getSource();
                    String sid = id.getSource_identifier();
                    //update reference data for this type of source
                    SharedPreferenceHelper.setSharedStringPref(
                            context,source, sid);
                }
            }

            @Override
            public void onFailure(Call<IDResponse> call, Throwable t) {
                FirebaseCrashlytics.getInstance().log("callNetworkGetId: "+ t.getMessage());
            }
        });
    }

    /**
     * Saves fetched events and records the day of the fetch in "hasPulledFlag". Example: on the
     * 15th, a success with 3 events stores 15, while an empty list or a status other than 1 stores
     * 14. A transport failure or null body leaves the flag unchanged.
     */
    public static void callNetworkEvents(final Context context) {
        Call<EventsResponse> request = ApiClient.getClient().create(ApiInterface.class).getEvents();
        request.enqueue(new Callback<EventsResponse>() {
            @Override
            public void onResponse(Call<EventsResponse> call, Response<EventsResponse> response) {
                if (response.body() == null) {
                    return;
                }

                int status = response.body().getSuccess();
                ArrayList<Struct_Event> arrayList = response.body().getEventsList();

                //get today date
                Calendar cal = Calendar.getInstance(Locale.getDefault());
                // Only the day of the month is kept, not the month or year.
                int today = cal.get(Calendar.DAY_OF_MONTH);

                if (1==status) {
                    if (arrayList.size()>0) {
                        //save events into database
                        MyDatabase mdb = new MyDatabase(context);
                        mdb.saveEventsIntoDatabase(arrayList);
                        //remember the day the events were pulled
                        SharedPreferenceHelper.setSharedIntPref(
                                context, "hasPulledFlag", today);
                        Toast.makeText(context, "Found "+arrayList.size()+" events!",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        //no events returned
                        SharedPreferenceHelper.setSharedIntPref(
                                context, "hasPulledFlag", today - 1);
                    }
                } else {
                    //has server error
                    SharedPreferenceHelper.setSharedIntPref(
                            context, "hasPulledFlag", today - 1);
                }
            }

            @Override
            public void onFailure(Call<EventsResponse> call, Throwable t) {
                FirebaseCrashlytics.getInstance().log("callNetworkEvents: "+ t.getMessage());
            }
        });
    }

    /**
     * Selects announcements whose id is above the stored "displayedId", with a default of 0, and
     * opens AnnounceActivity with them. Example: with displayedId 4 and returned ids 3, 5 and 6,
     * the ids extra is [5, 6]. This method never writes displayedId.
     */
    public static void callNetworkAnnoucement(final Context context) {
        Call<AnnoucementResponse> request = ApiClient.getClient().create(ApiInterface.class).getAnnoucements();
        request.enqueue(new Callback<AnnoucementResponse>() {
            @Override
            public void onResponse(Call<AnnoucementResponse> call, Response<AnnoucementResponse> response) {
                if (response.body() == null) {
                    return;
                }
                int success = response.body().getSuccess();
                ArrayList<Struct_Announcement> arrayList = response.body().getAnnouncementArrayList();
                if (1 == success) {
                    //have collected some fresh announcement
                    if (arrayList.size()>0) {
                        // The three lists are filled together, so the same index refers to one
                        // announcement across ids, msgs and urls.
                        ArrayList<Integer> ids = new ArrayList<>();
                        ArrayList<String> msgs = new ArrayList<>();
                        ArrayList<String> urls = new ArrayList<>();

                        int lastId = SharedPreferenceHelper.getSharedIntPref(
                                context, "displayedId", 0);

                        for (int i=0; i<arrayList.size(); i++) {
                            int id = arrayList.get(i).get_id();
                            if (id > lastId) {
                                //this is the new one, we have to display it
                                ids.add(arrayList.get(i).get_id());
                                msgs.add(arrayList.get(i).getMsg());
                                urls.add(arrayList.get(i).getUrl());
                            }
                        }
                        //now call the announcement activity
                        if (ids.size() > 0) {
                            Intent intent = new Intent(context, AnnounceActivity.class);
                            intent.putIntegerArrayListExtra("ids", ids);
                            intent.putStringArrayListExtra("msgs", msgs);
                            intent.putStringArrayListExtra("urls", urls);
                            context.startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AnnoucementResponse> call, Throwable t) {
                FirebaseCrashlytics.getInstance().log("callNetworkAnnoucement: "+ t.getMessage());
            }
        });
    }


}
