/*
 * Screen that takes an email address, checks it on the device, and sends it as a GET query
 * parameter through the shared Volley queue. The submit button runs checkInputOk first. Only when
 * that passes is a new request built by setupVolleyForJsonCountReq and queued, so each request
 * carries the text in the field at the time of the click. A reply whose "success" is 1 opens the
 * thank-you screen, and 0 shows a toast. Every request gets the same tag, so onStop can cancel any
 * that are still pending once the screen is hidden.
 */
package com.zentaria.mmyearx.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.crashlytics.android.Crashlytics;
import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.helper.Converter;
import com.zentaria.mmyearx.helper.Typefaces;
import com.zentaria.mmyearx.http.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

public class PromoManagerActivity extends Activity {

	private EditText textEmail;
	
	/**
	 * Kept as a field because the anonymous response listener assigns it.
	 */
	private int success;
	private static final String TAG_SUCCESS = "success";
	
	private JsonObjectRequest jsonCountReq;
	private RequestQueue queue; 
    /**
     * setTag and cancelAll both use this tag, so onStop cancels only this screen's requests.
     */
    private final String TAG = "PromoMVolleyCountQueue";
	
    /**
     * Works on the trimmed text and returns false after showing a toast and focusing the field.
     * The empty check runs first, so "   " gets the "necessary" message and not the "cannot
     * recognize" one.
     */
    private boolean checkInputOk() {
    	boolean isOK = true;
    	if(textEmail.getText().toString().trim().length()==0) {
    		textEmail.setHintTextColor(getResources().getColor(R.color.muji_red));
			textEmail.requestFocus();
			Toast.makeText(this, "Your email is necessary to contact you.", Toast.LENGTH_SHORT).show();
    		
			isOK = false;
    	} else if(!Patterns.EMAIL_ADDRESS.matcher(textEmail.getText().toString().trim()).matches()) {
			textEmail.setHintTextColor(getResources().getColor(R.color.muji_red));
			textEmail.requestFocus();
			Toast.makeText(this, "Your email cannot recognize.", Toast.LENGTH_SHORT).show();
			
			isOK = false;
    	}
    	return isOK;
    }
    
    private void setupVolleyForJsonCountReq() {
		queue = VolleySingleton.getInstance(this).getRequestQueue();
        String url = "https://calendar-service.example/toneEmail.php?email="+Uri.encode(textEmail.getText().toString());
		jsonCountReq = new JsonObjectRequest(Request.Method.GET, 
    			url, null,
    			new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							// A missing or non-integer "success" key counts as 0 and goes to the
							// toast branch. Any value other than 0 or 1 gives the user no
							// feedback.
							success = response.getInt(TAG_SUCCESS);
						} catch (JSONException e) {
							success = 0;
						}
						if(success==1) {
							Intent newEventIntent = 
									new Intent(PromoManagerActivity.this, 
											NewEventThankYouActivity.class);
							startActivity(newEventIntent);
				    		// The transition is set right after startActivity so it applies to
				    		// this screen change.
				    		overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
						} else if (success==0) {
			    			Toast.makeText(PromoManagerActivity.this, "Cannot register your email", Toast.LENGTH_SHORT).show();
						}
						
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// This path handles transport and HTTP failures. A reply from the server
						// with success 0 is handled in onResponse instead.
						Crashlytics.setString("volleyJsonCountError", error.getMessage());
						Toast.makeText(PromoManagerActivity.this, "Connection problem. Please try again later.", Toast.LENGTH_SHORT).show();
					}
		});
		jsonCountReq.setTag(TAG);
    }
	
	@Override
	protected void onStop() {
		super.onStop();
		// queue stays null until the first valid submit, because setupVolleyForJsonCountReq is the
		// only place that assigns it.
		if (queue != null) {
			queue.cancelAll(TAG);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promo_layout);
				
		// Fills the shared GlobVar settings while MY_FONT is still null, before the typeface and
		// text lookups below read them.
		if(GlobVar.MY_FONT==null) {
			GlobVar.setToDefault(this);
		}
		
	    TextView title = findViewById(R.id.textViewTitle);
	    title.setTypeface(Typefaces.get(this,GlobVar.EN_FONT));
	    title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the title works as a back action: the screen finishes and the reverse
				// animation plays.
				finish();
				overridePendingTransition(R.anim.animation_enter_reverse, R.anim.animation_leave_reverse);
			}
	    });
	    
	    TextView textView_yourContact = findViewById(R.id.textView_Contact);
	    if(GlobVar.NEED_TYPEFACE) {
	    	textView_yourContact.setTypeface(Typefaces.get(this, GlobVar.MY_FONT));
	    }
	    if(GlobVar.IS_UNICODE) {
		    textView_yourContact.setText(Converter.zg12uni51(getString(R.string.thint_lait_sar)));
	    }
	    
	    textEmail = findViewById(R.id.editText_Email);
	    textEmail.setTypeface(Typefaces.get(this,GlobVar.EN_FONT));

	    Button btnEventSubmit = findViewById(R.id.button_Submit);
	    if(GlobVar.NEED_TYPEFACE) {
		    btnEventSubmit.setTypeface(Typefaces.get(this,GlobVar.MY_FONT));
	    }
	    if(GlobVar.IS_UNICODE) {
		    btnEventSubmit.setText(Converter.zg12uni51(getString(R.string.pot_yan)));
	    }
	    btnEventSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(checkInputOk()) {
            		// The request object is rebuilt on every click, and the queue is assigned
            		// inside that call, so it must run before queue.add.
            		setupVolleyForJsonCountReq();
            		queue.add(jsonCountReq);
				}
			}
	    });
	}
}
