/*
 * Decides on each app launch whether to ask the user to rate the app, and shows the rating dialog.
 * app_launched counts launches and records the first launch time in shared preferences. It also
 * loads the font settings into static fields that showRateDialog reads; if showRateDialog is
 * called before app_launched has ever run, those fields keep false and the labels are shown
 * unchanged. The dialog's buttons either open the store page, close it for now, or set
 * "dontshowagain" so later launches return at once.
 */
package com.zentaria.mmyearx.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.safedk.android.utils.Logger;

public class AppRater {
	private static boolean needTypeface = false;
	private static String fontName;
	private static boolean isUnicode = false;

	public static void app_launched(final Context context) {
		if (SharedPreferenceHelper.getSharedBooleanPref(context
				, "dontshowagain", false)) {
			return;
		}

		if (GlobVar.MY_FONT == null) {
			GlobVar.setToDefault(context);
		}

		fontName = SharedPreferenceHelper.getSharedStringPref(context,
				"myFont", GlobVar.MY_FONT);

		isUnicode = SharedPreferenceHelper.getSharedBooleanPref(context,
				"isUnicode", GlobVar.IS_UNICODE);

		needTypeface = SharedPreferenceHelper.getSharedBooleanPref(context,
				"needTypeface", GlobVar.NEED_TYPEFACE);

		// With zero days and three launches, the prompt first appears on the third launch, since
		// launch_count is incremented before the check. It appears again on every launch after
		// that until "rate" or "never" is pressed.
		final int DAYS_UNTIL_PROMPT = 0;// Min number of days
		final int LAUNCHES_UNTIL_PROMPT = 3;// Min number of launches


		// Increment launch counter
		int launch_count = SharedPreferenceHelper.getSharedIntPref(context,
				"launch_count", 0) + 1;
		SharedPreferenceHelper.setSharedIntPref(context, "launch_count",
				launch_count);

		// Get date of first launch
        long date_firstLaunch = SharedPreferenceHelper.getSharedLongPref(context,
                "date_firstlaunch", 0L);

		// Zero means no first launch time was stored yet, so the current time is saved once and
		// kept for later launches.
		if (date_firstLaunch == 0L) {
			date_firstLaunch = System.currentTimeMillis();
            SharedPreferenceHelper.setSharedLongPref(context, "date_firstlaunch", date_firstLaunch);
		}

		// Wait at least n days before opening
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			// The delay is computed in int arithmetic, which fits up to 24 days: 24 × 86,400,000
			// ms is 2,073,600,000, just below the int limit.
			if (System.currentTimeMillis() >= date_firstLaunch +
					(DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
				showRateDialog(context);
			}
		}

    }

	public static void showRateDialog(final Context context){
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.rate_app);
		dialog.setTitle("Awesome Myanmar Calendar");
		dialog.setCancelable(true);

		TextView despText = dialog.findViewById(R.id.textView_desp_mm);
		if(needTypeface){
			despText.setTypeface(Typefaces.get(context, fontName));
        }
		// When isUnicode is set, the text from resources is passed through Converter.zg12uni51
		// before display; the same applies to each label below.
		if (isUnicode) {
			despText.setText(Converter
					.zg12uni51(context.getString(R.string.rating_pay_ku_nyi_par)));
		}
		TextView thankYouText = dialog.findViewById(R.id.textView_thank_you_mm);
		if(needTypeface){
			thankYouText.setTypeface(Typefaces.get(context, fontName));
        }
		if (isUnicode) {
			thankYouText.setText(Converter
					.zg12uni51(context.getString(R.string.kyay_zuu_tin_par_te)));
		}
		
		
		/////////// BUTTON //////////////
		Button doItButton = dialog.findViewById(R.id.button_do_it);
		if(needTypeface){
			doItButton.setTypeface(Typefaces.get(context, fontName));
	    }
		if (isUnicode) {
			doItButton.setText(Converter
					.zg12uni51(context.getString(R.string.ku_nyi_me)));
		}
		
		doItButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferenceHelper.setSharedBooleanPref(context,
						"dontshowagain", true);
				// If no app handles the market URI, startActivity throws and the web store page is
				// opened instead. The finally block dismisses the dialog whichever path ran, even
				// if the fallback also throws.
				try {
					logAndStartActivity(context, new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.zentaria.mmyearx")));
				} catch (Exception e) {
					logAndStartActivity(context, new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=com.zentaria.mmyearx")));
				} finally {
					dialog.dismiss();
				}
			}
		});

		Button doItLaterButton = dialog.findViewById(R.id.button_do_it_later);
		if(needTypeface){
			doItLaterButton.setTypeface(Typefaces.get(context, fontName));
        }
		if (isUnicode) {
			doItLaterButton.setText(Converter
					.zg12uni51(context.getString(R.string.sinn_sar_oon_me)));
		}
		
		// "Later" only closes the dialog and leaves "dontshowagain" unset, so the prompt returns
		// on the next launch.
		doItLaterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		Button doItNeverButton = dialog.findViewById(R.id.button_do_it_never);
		if(needTypeface){
			doItNeverButton.setTypeface(Typefaces.get(context, fontName));
        }
		if (isUnicode) {
			doItNeverButton.setText(Converter
					.zg12uni51(context.getString(R.string.ma_lote_chin_bu)));
		}
		
		doItNeverButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferenceHelper.setSharedBooleanPref(context,
						"dontshowagain", true);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	// Logs the call through SafeDK, then starts the activity if an intent is given
	public static void logAndStartActivity(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}
}
