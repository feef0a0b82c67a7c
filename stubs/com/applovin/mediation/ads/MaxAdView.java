// Stand-in for the AppLovin MAX banner (an ad service is not rebuilt): a plain empty view that loads
// nothing.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MaxAdViewAdListener listener) {
    }

    /**
     * Loads nothing, so the listener is never called, unlike the SDK.
     */
    public void loadAd() {
    }

    public void destroy() {
        removeAllViews();
    }
}
