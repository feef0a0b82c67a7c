/*
 * Fetches recent announcements with a POST, keeps those whose id is above the stored "displayedId"
 * preference, and opens AnnounceActivity with their ids, messages and links as three parallel list
 * extras. pullAnnouncementsFromServer resets the static list, reads the threshold and stores the
 * context in static fields. The response callback then reads those fields in parseJsonResponse. A
 * second call made before the first reply arrives replaces this shared state for both replies.
 */
package com.zentaria.mmyearx.http;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.crashlytics.android.Crashlytics;
import com.zentaria.mmyearx.activity.AnnounceActivity;
import com.zentaria.mmyearx.helper.SharedPreferenceHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolleyAnnoucementsPuller {

	private static Context myContext=null;
	private static int success;
	private static final String TAG_SUCCESS = "success";
	private static ArrayList<Annoucement> annArray;
	private static int displayedId;
	
	/**
	 * One parsed entry of the "details" array.
	 */
	private static class Annoucement {
		int _id;
		String msg;
		String url;
	}

	/**
	 * The whole array is parsed before filtering. A JSONException at any point sets success to 0,
	 * so even entries parsed before the failure never reach the activity.
	 */
	private static void parseJsonResponse(JSONObject json) {
		try {
			if (json != null && !json.toString().equals("null")) {
				success = json.getInt(TAG_SUCCESS);
				
				JSONArray jArray = json.getJSONArray("details");
				if(jArray.length()>0) {
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jObj = jArray.getJSONObject(i);
						Annoucement announcement = new Annoucement();
						announcement._id = jObj.getInt("_id");
						announcement.msg = jObj.getString("msg").trim();
						announcement.url = jObj.getString("url").trim();
						annArray.add(announcement);
					}
				}
			}
		} catch (JSONException e) {
			success = 0;
		}
		
		// For example, with displayedId 5 and ids 4, 6, 7 in the reply, the extras carry 6 and 7
		// in server order.
		if (success==1 && annArray.size() != 0) {
			ArrayList<Integer> ids = new ArrayList<Integer>();
			ArrayList<String> msgs = new ArrayList<String>();
			ArrayList<String> urls = new ArrayList<String>();
			
			for(int i=0; i<annArray.size(); i++) {
				if(annArray.get(i)._id > displayedId) {
					ids.add(annArray.get(i)._id);
					msgs.add(annArray.get(i).msg);
					urls.add(annArray.get(i).url);
				}
			}
			
			if(ids.size()>0) {
				// The same index in ids, msgs and urls refers to the same announcement, so the
				// three lists must stay aligned.
				Intent i = new Intent(myContext, AnnounceActivity.class);
				i.putIntegerArrayListExtra("ids", ids);
				i.putStringArrayListExtra("msgs", msgs);
				i.putStringArrayListExtra("urls", urls);
				myContext.startActivity(i);
			}
		}
	} // end of parseJsonResponse 
	
	@Deprecated
	public static void pullAnnouncementsFromServer(Context context) {

		myContext = context;
		annArray = new ArrayList<Annoucement>();
		displayedId = SharedPreferenceHelper.getSharedIntPref(myContext, "displayedId", 0);
		
		// Creating volley request obj
		RequestQueue queue = VolleySingleton.getInstance(context)
				.getRequestQueue();
		String url = "https://calendar-service.example/GetRecentAnnouncement.php";
		// The cached entry is removed here and caching is turned off below, so every call reaches
		// the server.
		queue.getCache().remove(url);
		
		JsonObjectRequest jsonAnnouncementsReq = new JsonObjectRequest(Request.Method.POST,
				url, null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						parseJsonResponse(response);
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Crashlytics.setString("pullAnnouncementsFromServer", error.getMessage());
					}
				});
		jsonAnnouncementsReq.setShouldCache(false);
		queue.add(jsonAnnouncementsReq);
	} // end of pullAnnouncementsFromServer

} // end of class VolleyAnnoucementsPuller
