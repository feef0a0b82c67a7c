/*
 * Sends a user-made event, read from shared preferences, to the server as query parameters of a
 * GET, with a progress dialog shown until a reply or an error arrives. readPreference fills the
 * static fields, and submitEventToServer builds the URL from them. On success the stored context
 * is cast to Activity to set the transition, so callers must pass an Activity. Any other reply
 * shows a toast.
 */
package com.zentaria.mmyearx.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.crashlytics.android.Crashlytics;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.activity.NewEventThankYouActivity;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;

import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyEventSubmitter {
	
	private static Context myContext=null;
	private static ProgressDialog pDialog;
	
	private static int success;
	private static final String TAG_SUCCESS = "success";
	
	private static String eventSummaryStr;
	private static String eventDespStr;
	private static String eventLocationStr;
	private static String eventStartTimeStr;
	private static String eventStopTimeStr;
	/**
	 * -1 marks a date that was never parsed, and it is sent as-is. Because the fields are static
	 * and only the date branch assigns them, a later call with an empty "eventDate" resends the
	 * previous values.
	 */
	private static int dayEn = -1;
	private static int monthEn = -1;
	private static int yearEn = -1;
	private static String authorStr;
	
	private static void readPreference() {
		eventSummaryStr = SharedPreferenceHelper.getSharedStringPref(myContext, "eventSummary", "");
		eventDespStr = SharedPreferenceHelper.getSharedStringPref(myContext, "eventDesp", "");
		eventLocationStr = SharedPreferenceHelper.getSharedStringPref(myContext, "eventLocation", "");
		// The stored date must be three whitespace-separated tokens: day, month abbreviation,
		// year. Fewer tokens make nextToken throw, and a non-numeric day or year makes parseInt
		// throw.
		String eventDateStr = SharedPreferenceHelper.getSharedStringPref(myContext, "eventDate", "");
		if(eventDateStr.length()>0) {
			StringTokenizer st = new StringTokenizer(eventDateStr);
			String day_st = st.nextToken();
			String month_st = st.nextToken();
			String year_st = st.nextToken();
			
			dayEn = Integer.parseInt(day_st);
	    	String[] months = myContext.getResources().getStringArray(R.array.months_full_en);
	    	for(int i=0; i<months.length; i++) {
	    		// The token is matched against the first three characters of each month entry. A
	    		// match at index 2 gives monthEn 2, so the value is zero-based. Without a match,
	    		// monthEn keeps its earlier value.
	    		if(months[i].substring(0, 3).equals(month_st)) {
	    			monthEn =i;
	    			break;
	    		}
	    	}
	    	yearEn = Integer.parseInt(year_st);
		}
		
		eventStartTimeStr = SharedPreferenceHelper.getSharedStringPref(myContext, "eventStartTime", "");
		eventStopTimeStr = SharedPreferenceHelper.getSharedStringPref(myContext, "eventStopTime", "");
		authorStr = SharedPreferenceHelper.getSharedStringPref(myContext, "author", "");
	}
	
	@Deprecated
	public static void submitEventToServer(Context context) {
		
		myContext = context;
		
		readPreference();
		
		pDialog = new ProgressDialog(context);
		pDialog.setMessage("Sending Info..");
		pDialog.setIndeterminate(false);
		// A cancelable dialog only closes when cancelled. The queued request still runs and its
		// reply is still handled.
		pDialog.setCancelable(true);
		pDialog.show();
		
		// Creating volley request obj
		RequestQueue queue = VolleySingleton.getInstance(context).getRequestQueue();
	    // Text values are passed through Uri.encode. The three date integers are appended
	    // directly, so they can appear as -1.
	    String url = "https://calendar-service.example/toneEvent.php?"
	    		+"summary="+Uri.encode(eventSummaryStr)
	    		+"&description="+Uri.encode(eventDespStr)
	    		+"&location="+Uri.encode(eventLocationStr)
	    		+"&yearEn="+yearEn
	    		+"&monthEn="+monthEn
	    		+"&dayEn="+dayEn
	    		+"&startTime="+Uri.encode(eventStartTimeStr)
	    		+"&endTime="+Uri.encode(eventStopTimeStr)
	    		+"&author="+Uri.encode(authorStr);
	    
		JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
				url, null,
	    		new Response.Listener<JSONObject>() {
					
					@Override
					public void onResponse(JSONObject response) {
						Log.d("ts", "jsonReq response: " + response.toString());

						// The dialog is dismissed before parsing, so it closes even when the JSON
						// handling fails.
						pDialog.dismiss();
						try {
							// success is static: with a null reply it keeps whatever an earlier
							// call left in it.
							if (response != null && !response.toString().equals("null")) {
								success = response.getInt(TAG_SUCCESS);
							}
							if(success==1) {
								
								Intent newEventIntent = 
										new Intent(myContext, 
												NewEventThankYouActivity.class);
								myContext.startActivity(newEventIntent);
					    		((Activity) myContext).overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
							} else {
				    			Toast.makeText(myContext, "Cannot send the event", Toast.LENGTH_SHORT).show();
				    		}
						} catch (JSONException e) {
			    			Toast.makeText(myContext, "Cannot send the event", Toast.LENGTH_SHORT).show();
						}
						
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						// Only NoConnectionError shows a toast. Other errors are recorded in
						// Crashlytics and close the dialog without a message.
						if(error instanceof NoConnectionError){
							Toast.makeText(myContext, "Connection problem. Please try again later.", Toast.LENGTH_SHORT).show();
						}
						Crashlytics.setString("submitEventToServer", error.getMessage());
						pDialog.dismiss();
					}
				});

		queue.add(jsonReq);
	}
}
