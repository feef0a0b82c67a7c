/*
 * Shows, hides and restores a photo background taken from a saved gallery path. onCheckedChanged
 * reacts to the checkbox. When checked, it shows the alpha control, decodes the image at the saved
 * path to screen size and applies the saved alpha. When unchecked, it hides the control and falls
 * back to a plain colour. recallLastStatus rebuilds the same state from preferences alone. Both
 * methods share three preference keys: "background_gallery_isUsed", "background_gallery_path" and
 * "background_gallery_alpha". They also share the activity's background ImageView and its lowest
 * layout.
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
import com.zentaria.mmyearx.activity.MonthView_TabletActivity;

public class BackgroundCheckboxListenerTablet implements CompoundButton.OnCheckedChangeListener {
	
	/**
	 * Supplies every view touched here, including the lowest layout whose background drawable is
	 * detached.
	 */
	private MonthView_TabletActivity activity;
	/**
	 * Built once with the activity and used by both methods to decode the gallery file bounded by
	 * GlobVar.SCREEN_WIDTH and SCREEN_HEIGHT.
	 */
	private LoadBackgroundFromGallery galleryLoader;

	public BackgroundCheckboxListenerTablet(MonthView_TabletActivity monthViewActivity) {
		activity = monthViewActivity;
		galleryLoader = new LoadBackgroundFromGallery(activity);
	}

    @Override
    public void onCheckedChanged(CompoundButton widget, boolean isChecked) {
        if (isChecked) {
            activity.findViewById(R.id.pref_background_alpha).setVisibility(View.VISIBLE);
            // setCallback(null) unhooks the lowest layout's current background drawable from its
            // view, so that drawable no longer asks the view to redraw.
            if (activity.getLowestLayout().getBackground() != null)
                activity.getLowestLayout().getBackground().setCallback(null);
		
            String path = SharedPreferenceHelper.getSharedStringPref(activity.getApplicationContext(), "background_gallery_path", "NA");
            // The bitmap is decoded at a size sampled for the screen dimensions rather than loaded
            // at the file's full resolution.
            BitmapDrawable d = new BitmapDrawable(null, galleryLoader.decodeSampledBitmapFromFile(path, GlobVar.SCREEN_WIDTH, GlobVar.SCREEN_HEIGHT));
            // Turning the box on applies the saved "background_gallery_alpha", 100 of 255 until
            // one is saved, as recallLastStatus does.
            d.setAlpha(SharedPreferenceHelper.getSharedIntPref(activity.getApplicationContext(), "background_gallery_alpha", 100));
            ((ImageView)activity.findViewById(R.id.m_imageView_background)).setImageDrawable(d);
		
            // Saving true here is what makes recallLastStatus take its image branch next time.
            SharedPreferenceHelper.setSharedBooleanPref(activity.getApplicationContext(), "background_gallery_isUsed", true);
        } else {
            // The alpha control is only meaningful while a photo is shown, so it is hidden
            // together with the photo.
            activity.findViewById(R.id.pref_background_alpha).setVisibility(View.GONE);
            ((ImageView)activity.findViewById(R.id.m_imageView_background)).setImageResource(R.color.muji_white);
            // The callback is cleared and a collection requested only when the layout actually has
            // a background drawable.
            if (activity.getLowestLayout().getBackground() != null) {
                activity.getLowestLayout().getBackground().setCallback(null);
                System.gc();
            }

            // Saving false makes recallLastStatus show the plain colour next time.
            SharedPreferenceHelper.setSharedBooleanPref(activity.getApplicationContext(), "background_gallery_isUsed", false);
        }
    }

    /**
     * Restores the background checkbox, alpha and image from the saved preferences.
     */
    public void recallLastStatus() {
        // With nothing saved yet, the default false leads to the plain-colour branch.
        boolean isUsed = SharedPreferenceHelper.getSharedBooleanPref(activity.getApplicationContext(), "background_gallery_isUsed", false);
        if (!isUsed) {
            activity.findViewById(R.id.pref_background_alpha).setVisibility(View.GONE);
            activity.getBg_ImageView().setImageResource(R.color.muji_white);
        } else {
            activity.findViewById(R.id.pref_background_alpha).setVisibility(View.VISIBLE);
            ((CheckBox)activity.findViewById(R.id.pref_background_checkbox)).setChecked(true);
            activity.findViewById(R.id.pref_background_checkbox).setClickable(true);
            ((SeekBar)activity.findViewById(R.id.pref_background_alpha_seekbar)).setProgress(SharedPreferenceHelper.getSharedIntPref(activity.getApplicationContext(), "background_gallery_alpha", 100));
            if (activity.getLowestLayout().getBackground() != null) {
                activity.getLowestLayout().getBackground().setCallback(null);
                System.gc();
            }

            String path = SharedPreferenceHelper.getSharedStringPref(activity.getApplicationContext(), "background_gallery_path", "NA");

            // Read separately from the seekbar value, with the same key and default, so drawable
            // and slider agree.
            int currentalpha = SharedPreferenceHelper.getSharedIntPref(activity.getApplicationContext(), "background_gallery_alpha", 100);
            BitmapDrawable d = new BitmapDrawable(null, galleryLoader.decodeSampledBitmapFromFile(path, GlobVar.SCREEN_WIDTH, GlobVar.SCREEN_HEIGHT));
            d.setAlpha(currentalpha);
            ((ImageView)activity.findViewById(R.id.m_imageView_background)).setImageDrawable(d);
        }
    }
}
