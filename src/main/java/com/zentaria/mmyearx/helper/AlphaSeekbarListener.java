/*
 * Applies the phone month view's background transparency when the user lets go of the seekbar.
 * Only onStopTrackingTouch acts. It re-decodes the saved gallery image at screen size, sets the
 * seekbar value as its alpha on the background ImageView, and stores that value, which
 * BackgroundCheckboxListener reads back when the checkbox is ticked or the state is restored.
 */
package com.zentaria.mmyearx.helper;

import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.activity.MonthViewActivity;

/**
 * Listens for when the seekbar is touched and moved.
 */
public class AlphaSeekbarListener implements SeekBar.OnSeekBarChangeListener {

	private MonthViewActivity activity;
    private LoadBackgroundFromGallery backgroundLoader;

	public AlphaSeekbarListener (MonthViewActivity activity){
		this.activity = activity;
        backgroundLoader = new LoadBackgroundFromGallery(activity);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
        // Check if image is selected???
        String imagePath = SharedPreferenceHelper.getSharedStringPref(activity.getApplicationContext(),
                "background_gallery_path" , "NA");

        CheckBox useBackgroundCheckbox = activity.findViewById(R.id.pref_background_checkbox);

        // "NA" is the default when no gallery path was ever saved. Without a path, or with the
        // checkbox off, the drag changes nothing and no alpha is stored.
        if ( imagePath != null && ! imagePath.equals("NA")
                && useBackgroundCheckbox.isChecked()){
            if(activity.getLowestLayout().getBackground() != null){
                activity.getLowestLayout().getBackground().setCallback(null);
                System.gc();//gc etc
            }

            BitmapDrawable background = new BitmapDrawable(null, backgroundLoader.decodeSampledBitmapFromFile(imagePath , GlobVar.SCREEN_WIDTH , GlobVar.SCREEN_HEIGHT));
            // Alpha runs from 0, fully transparent, to 255, opaque; for example, progress 100
            // gives the same look as the checkbox listener's default.
            background.setAlpha(seekBar.getProgress()); // 0 - 255
            ((ImageView)activity.findViewById(R.id.m_imageView_background)).setImageDrawable(background);
            // save it
            SharedPreferenceHelper.setSharedIntPref(activity.getApplicationContext(),"background_gallery_alpha" , seekBar.getProgress());
        }

	}

}
