/*
 * Repeating task that adds ten years through its listener and posts itself again after 500 ms
 * while the shown year is at most GlobVar.END_YEAR minus 10.
 */
package com.zentaria.mmyearx.helper;

import com.zentaria.mmyearx.GlobVar;

class IncrementRunnable implements Runnable {

    final IncrementTouchListener touchListener;

    IncrementRunnable(IncrementTouchListener tl) {
        touchListener = tl;
    }

    @Override
    public void run() {
        if (Integer.parseInt(touchListener.datePicker.yearText.getText().toString()) <= GlobVar.END_YEAR-10) {
            touchListener.incrementYearByTen();
            touchListener.handler.postDelayed(this, 500);
        }
    }
}
