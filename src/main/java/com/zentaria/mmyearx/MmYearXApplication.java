/*
 * Runs once per process before any screen, preparing two process-wide singletons that later code
 * reads without setting up itself.
 */
package com.zentaria.mmyearx;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up what the screens take for granted: the image loader, and the default Firebase app that
 * the topic subscription and the messaging service use.
 */
public class MmYearXApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // ImageLoader.getInstance() returns one shared loader, and calls that display images
        // elsewhere need this init to have run first.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // initializeApp throws if a default app already exists, so this check leaves an existing
        // one in place; the options come from string resources.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.google_app_id))
                    .setApiKey(getString(R.string.google_api_key))
                    .setProjectId(getString(R.string.project_id))
                    .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
                    .build());
        }
    }
}
