// Stand-in for the SlidingLayer library, which no registry here serves: a panel that opens and closes.
package com.wunderlist.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOpened() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Shown at once here, and smoothAnimation is ignored, where the library slides the layer into
     * view.
     */
    public void openLayer(boolean smoothAnimation) {
        setVisibility(View.VISIBLE);
    }

    public void closeLayer(boolean smoothAnimation) {
        setVisibility(View.GONE);
    }
}
