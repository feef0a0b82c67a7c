/*
 * Fetches Myanmar calendar day rows for the locally stored data version and upserts them into the
 * database. pullMmDaysFromServer reads "mmdays_ver" (default 1), sends it in the query string, and
 * stores it with the context and database in static fields that the callback reads.
 * parseJsonResponse builds a Struct_DayDetails from each "mmdays" entry and tracks the highest
 * "version". It raises the stored version when exceeded, then upserts all rows.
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
import com.zentaria.mmyearx.model.Struct_DayDetails;
import com.zentaria.mmyearx.persistence.MyDatabase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolleyUpdateMmDays {
	
	private static Context myContext;
	private static int mmdays_ver;
	private static MyDatabase myDb;
	
	private static void parseJsonResponse(JSONObject json) {
		try {
			if (json != null && !json.toString().equals("null")) {
				
				JSONArray jArray = json.getJSONArray("mmdays");
				// An empty array changes nothing and shows no toast.
				if(jArray.length()>0) {
					ArrayList<Struct_DayDetails> daysArray = new ArrayList<Struct_DayDetails>();
					// Starts at 1, so row versions of 1 or lower never raise it. For example,
					// versions 2, 5, 3 with a stored 4 give a max of 5 and store 5. With a stored
					// 5 the preference stays unchanged, but the rows are still upserted.
					int maxVersion=1;
					
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jObj = jArray.getJSONObject(i);
						Struct_DayDetails aDay = new Struct_DayDetails();
						aDay.set_id(jObj.getInt("_id"));
						aDay.setYearEN(jObj.getInt("yearEN"));
						aDay.setMonthEN(jObj.getInt("monthEN"));
						aDay.setDayEN(jObj.getInt("dayEN"));	
						
						aDay.setYearMM(jObj.getString("yearMM").trim());
						aDay.setMonthMM(jObj.getString("monthMM").trim());
						aDay.setDayMM(jObj.getString("dayMM").trim());	
						
						aDay.setHolidayMM(jObj.getString("holidayMM").trim());
						aDay.setWkdayEN(jObj.getString("wkdayEN").trim());
						aDay.setSpecialMM(jObj.getString("specialMM").trim());
						aDay.setDragonHeadMM(jObj.getString("dragonHeadMM").trim());	
						aDay.setSabbathMM(jObj.getString("sabbathMM").trim());
						
						int version = jObj.getInt("version");
						if(version > maxVersion) {
							maxVersion = version;
						}
						daysArray.add(aDay);
					}
					if(maxVersion > mmdays_ver) {
						// The new version is written before the upsert, and both run only after
						// every entry has parsed.
						SharedPreferenceHelper.setSharedIntPref(myContext, "mmdays_ver", maxVersion);
					}
					myDb.upsertDayDetails(daysArray);
					Toast.makeText(myContext, "myanmar date updated!", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			// A missing key in any entry lands here before the version write or the upsert, so
			// nothing from the reply is stored.
			Toast.makeText(myContext, "Something wrong from Server. Cannot update myanmar date.", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Deprecated
	public static void pullMmDaysFromServer(Context context) {

		myDb = new MyDatabase(context);
		myContext = context;
		
		mmdays_ver = SharedPreferenceHelper.getSharedIntPref(myContext, "mmdays_ver", 1);
		
		// Creating volley request obj
		RequestQueue queue = VolleySingleton.getInstance(context).getRequestQueue();
				
        // The current version goes in the query so the server can decide which rows to return.
        String url = "https://calendar-service.example/swell_updateDate.php?mmdays_ver="+mmdays_ver;
		queue.getCache().remove(url);
        
		JsonObjectRequest jsonMmDaysReq = new JsonObjectRequest(Request.Method.GET,
				url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						parseJsonResponse(response);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Network errors are only recorded, with no toast and no change to the
						// stored version.
						Crashlytics.setString("pullMmDaysFromServer", error.getMessage());
					}
				});
		jsonMmDaysReq.setShouldCache(false);
		queue.add(jsonMmDaysReq);

	} // end of pullMmDaysFromServer

} // end of class VolleyUpdateMmDays
