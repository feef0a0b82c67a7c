/*
 * Handles a gallery pick and decodes a stored picture at reduced size. handleAfterIntent streams
 * the chosen image into a temporary file in the app's files folder, renames it over the kept copy,
 * records the copy's path in preferences and ticks the background checkbox.
 * decodeSampledBitmapFromFile first reads only the picture's bounds, then decodes the file scaled
 * down by a power of two.
 */
package com.zentaria.mmyearx.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.Toast;

import com.zentaria.mmyearx.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes the image picked from the gallery as the month view's background. The picture is copied
 * into the app's files, its path is kept in "background_gallery_path", and ticking the background
 * checkbox shows it.
 */
public class LoadBackgroundFromGallery {

    private static final String BACKGROUND_FILE = "background_gallery";

    private Activity activity;

    public LoadBackgroundFromGallery(Activity activity) {
        this.activity = activity;
    }

    public void handleAfterIntent(Intent data) {
        Uri imageUri = data.getData();
        File copy = new File(activity.getFilesDir(), BACKGROUND_FILE);
        // the picture is read in full before the copy is replaced, so a failed pick keeps the earlier one
        File part = new File(activity.getFilesDir(), BACKGROUND_FILE + ".part");
        InputStream is = null;
        FileOutputStream os = null;
        try {
            is = activity.getContentResolver().openInputStream(imageUri);
            os = new FileOutputStream(part);
            IOUtils.copyStream(is, os);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(activity, "Unable to locate the photo", Toast.LENGTH_SHORT).show();
            // Returning here skips the rename and the preference write, so the recorded path and
            // the checkbox stay as they were.
            return;
        } finally {
            // Both streams are handed back in every case, and either may still be null here when
            // opening failed.
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(os);
        }
        part.renameTo(copy);
        SharedPreferenceHelper.setSharedStringPref(activity.getApplicationContext(),
                "background_gallery_path", copy.getAbsolutePath());
        // the checkbox listener shows the picture
        ((CheckBox) activity.findViewById(R.id.pref_background_checkbox)).setChecked(true);
    }

    /**
     * Decodes the picture at path no larger than needed for reqWidth x reqHeight. A missing or
     * unreadable file gives null.
     */
    public Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // For a 4000 x 3000 picture and a 1000 x 750 request, halving twice still meets both sizes
        // (2000 x 1500, then 1000 x 750), but a third halving would give 500 x 375, so
        // inSampleSize ends at 4. A request with a zero or negative side keeps the full size.
        int inSampleSize = 1;
        while (reqWidth > 0 && reqHeight > 0
                && options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
