/*
 * Switches the phone month view between a gallery picture and a plain white background.
 * onCheckedChanged reacts to the checkbox: it shows or hides the alpha controls, loads either the
 * saved image with the saved alpha or the white color, and stores the choice as
 * "background_gallery_isUsed". recallLastStatus reads that flag back to rebuild the same screen
 * state, including the checkbox and seekbar positions. The image path comes from
 * "background_gallery_path" and the alpha from "background_gallery_alpha", which the alpha seekbar
 * listener writes.
 */
package com.zentaria.mmyearx.helper;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.activity.MonthViewActivity;

/**
 * Listens for when the background checkbox is checked or unchecked.
 */
public class BackgroundCheckboxListener implements CompoundButton.OnCheckedChangeListener {

	private MonthViewActivity activity;
    private LoadBackgroundFromGallery backgroundLoader;

	public BackgroundCheckboxListener(MonthViewActivity activity) {
		this.activity = activity;
        backgroundLoader = new LoadBackgroundFromGallery(activity);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// user selected
		// user unselected
		// make it visible when only checked

        if(isChecked){
            // user selected background_from gallery
            activity.findViewById(R.id.pref_background_alpha).setVisibility(View.VISIBLE);

            // Drops the callback of the lowest layout's current background drawable, so it no
            // longer refers back to that view while the picture is shown in the separate
            // ImageView.
            if(activity.getLowestLayout().getBackground() != null){
                activity.getLowestLayout().getBackground().setCallback(null);
            }

            String imagePath = SharedPreferenceHelper.getSharedStringPref(activity.getApplicationContext(),
                        "background_gallery_path" , "NA");

            // Decodes the image scaled for GlobVar.SCREEN_WIDTH by GlobVar.SCREEN_HEIGHT each time
            // the box is ticked, rather than reusing an earlier bitmap.
            BitmapDrawable background = new BitmapDrawable(null, backgroundLoader.decodeSampledBitmapFromFile(imagePath , GlobVar.SCREEN_WIDTH , GlobVar.SCREEN_HEIGHT));
            // Uses the alpha saved by the seekbar listener, 100 of 255 until one is saved, so the
            // picture matches the seekbar.
            background.setAlpha(SharedPreferenceHelper.getSharedIntPref(activity.getApplicationContext(),
                    "background_gallery_alpha" , 100)); // 0 - 255
            ((ImageView)activity.findViewById(R.id.m_imageView_background)).setImageDrawable(background);

            // save it
            SharedPreferenceHelper.setSharedBooleanPref(activity.getApplicationContext(),
                    "background_gallery_isUsed" , true);
        }
        else{
            // user unselected background
            // so need to set it to default

            activity.findViewById(R.id.pref_background_alpha).setVisibility(View.GONE);
            ((ImageView)activity.findViewById(R.id.m_imageView_background))
                    .setImageResource(R.color.muji_white);

            // Unticking also releases the layout background's callback, then asks for a garbage
            // collection, a hint the runtime may ignore.
            if(activity.getLowestLayout().getBackground() != null){
                activity.getLowestLayout().getBackground().setCallback(null);
                System.gc();//gc etc
            }
            // save it
            SharedPreferenceHelper.setSharedBooleanPref(activity.getApplicationContext(),
                    "background_gallery_isUsed" , false);
        }
	}

	/**
	 * Restores the background from the saved flag when the screen is built. When the flag is
	 * false, it only hides the alpha controls and shows white. When true, it ticks the checkbox,
	 * moves the seekbar to the saved alpha and applies the image with that alpha. If this object
	 * is already the checkbox's listener and the box was unticked, setChecked fires
	 * onCheckedChanged, which also decodes and applies the image.
	 */
	public void recallLastStatus(){

        boolean lastStatus = SharedPreferenceHelper.getSharedBooleanPref(activity.getApplicationContext(),
                "background_gallery_isUsed",false);

        if (!lastStatus){
            activity.findViewById(R.id.pref_background_alpha).setVisibility(View.GONE);
            activity.getBg_ImageView().setImageResource(R.color.muji_white);
        }
        else{
            activity.findViewById(R.id.pref_background_alpha).setVisibility(View.VISIBLE);
            ((CheckBox)activity.findViewById(R.id.pref_background_checkbox)).setChecked(lastStatus);

            activity.findViewById(R.id.pref_background_checkbox).setClickable(true);

            ((SeekBar) activity.findViewById(R.id.pref_background_alpha_seekbar))
                    .setProgress(SharedPreferenceHelper.getSharedIntPref(activity.getApplicationContext(),
                            "background_gallery_alpha" , 100));

            if(activity.getLowestLayout().getBackground() != null){
                activity.getLowestLayout().getBackground().setCallback(null);
                System.gc();//gc etc
            }

            String imagePath = SharedPreferenceHelper.getSharedStringPref(activity.getApplicationContext(),
                    "background_gallery_path" , "NA");
            // 100 of 255 is the fallback when no alpha was ever saved, matching the seekbar
            // position set just above.
            int alpha = SharedPreferenceHelper.getSharedIntPref(activity.getApplicationContext(),
                    "background_gallery_alpha" , 100);

            BitmapDrawable background = new BitmapDrawable(null, backgroundLoader.decodeSampledBitmapFromFile(imagePath , GlobVar.SCREEN_WIDTH , GlobVar.SCREEN_HEIGHT));
            background.setAlpha(alpha); // 0 - 255
            ((ImageView)activity.findViewById(R.id.m_imageView_background)).setImageDrawable(background);
        }
	}

}
