/*
 * Serves typefaces by asset path from a static map guarded by its own lock, so each path is
 * created at most once per process.
 */
package com.zentaria.mmyearx.helper;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads each asset font once and keeps it. A font that can't be loaded (a missing asset, or the
 * key "unicode", which names no file) gives the default typeface.
 */
public class Typefaces {

    private static final HashMap<String, Typeface> cache = new HashMap<>();

    public static Typeface get(Context context, String assetPath) {
        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                Typeface typeface;
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                } catch (RuntimeException e) {
                    // The default typeface is cached as well, so a path that failed is not tried
                    // again on later calls.
                    typeface = Typeface.DEFAULT;
                }
                cache.put(assetPath, typeface);
            }
            return cache.get(assetPath);
        }
    }
}
