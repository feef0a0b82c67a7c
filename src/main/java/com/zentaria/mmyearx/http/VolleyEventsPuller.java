/*
 * Downloads the event list with a POST, turns each "details" entry into a Struct_Event, saves the
 * batch through MyDatabase, and records the result in the "hasPulledFlag" preference.
 * pullEventsFromServer stores the context and a new database object in static fields, which the
 * response callback uses. Network errors are only logged to Crashlytics, and they leave
 * "hasPulledFlag" and the database untouched.
 */
package com.zentaria.mmyearx.http;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.crashlytics.android.Crashlytics;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;
import com.zentaria.mmyearx.model.Struct_Event;
import com.zentaria.mmyearx.persistence.MyDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolleyEventsPuller {

	private static Context myContext=null;
	private static MyDatabase myDb;
	private static int success;
	private static final String TAG_SUCCESS = "success";
	
	private static void parseJsonResponse(JSONObject json) {
		// Stays 0 when the array is empty, so a successful reply with no events shows "Found 0
		// events!".
		int numberOfEvents = 0;
		try {
			if (json != null && !json.toString().equals("null")) {
				success = json.getInt(TAG_SUCCESS);
				
				// A missing "details" key, or any missing field in any entry, throws before
				// saveEventsIntoDatabase is reached. In that case nothing from the reply is saved
				// and success becomes 0.
				JSONArray jArray = json.getJSONArray("details");
				if(jArray.length()>0) {
					ArrayList<Struct_Event> eventsArray = new ArrayList<Struct_Event>();
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jObj = jArray.getJSONObject(i);
						Struct_Event aEvent = new Struct_Event();
						aEvent.set_id(jObj.getInt("_id"));
						aEvent.setSummary(jObj.getString("summary").trim());
						aEvent.setDescription(jObj.getString("description").trim());
						aEvent.setDetailURL(jObj.getString("detailURL").trim());
						aEvent.setImgSrc(jObj.getString("imgSrc").trim());
						aEvent.setLocation(jObj.getString("location").trim());
						aEvent.setYearEn(jObj.getInt("yearEn"));
						aEvent.setMonthEn(jObj.getInt("monthEn"));
						aEvent.setDayEn(jObj.getInt("dayEn"));
						aEvent.setStartTime(jObj.getString("startTime").trim());
						aEvent.setEndTime(jObj.getString("endTime").trim());
						aEvent.setPriority(jObj.getInt("priority"));
						
						eventsArray.add(aEvent);
					}
					// Only called with a non-empty list.
					myDb.saveEventsIntoDatabase(eventsArray);
					
					numberOfEvents = eventsArray.size();
				}
			}
		} catch (JSONException e) {
			success = 0;
		}
		
		// On success the flag is set to today's day of month, for example 15 on the 15th. On
		// failure it is set one lower, 14 on the 15th and 0 on the 1st, so it never equals today's
		// day.
		int dayCal = Calendar.getInstance(Locale.getDefault()).get(Calendar.DAY_OF_MONTH);
		if(success==1) {
			SharedPreferenceHelper.setSharedIntPref(myContext, "hasPulledFlag", dayCal);
			Toast.makeText(myContext, "Found "+numberOfEvents+" events!", Toast.LENGTH_SHORT).show();
		} else {
			SharedPreferenceHelper.setSharedIntPref(myContext, "hasPulledFlag", (dayCal-1));
			Toast.makeText(myContext, "Cannot retrieve data", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Deprecated
	public static void pullEventsFromServer(Context context) {

		myDb = new MyDatabase(context);
		myContext = context;
		
		// Creating volley request obj
		RequestQueue queue = VolleySingleton.getInstance(context).getRequestQueue();
		
		// flush the cache 
        String url = "https://calendar-service.example/swell_v2.php";
		// The cached copy is cleared and caching is disabled below, so each pull fetches fresh
		// data.
		queue.getCache().remove(url);
		
		JsonObjectRequest jsonEventsReq = new JsonObjectRequest(Request.Method.POST,
				url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						parseJsonResponse(response);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Crashlytics.setString("pullEventsFromServer", error.getMessage());
					}
				});
		
		jsonEventsReq.setShouldCache(false);
		queue.add(jsonEventsReq);

	} // end of pullEventsFromServer

} // end of class VolleyEventsPuller
