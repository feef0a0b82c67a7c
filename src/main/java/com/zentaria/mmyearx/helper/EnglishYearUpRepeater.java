package com.zentaria.mmyearx.helper;

import com.zentaria.mmyearx.GlobVar;

// Keeps stepping the English year forward by ten while the button is held.
class EnglishYearUpRepeater implements Runnable {
    final EnglishYearUpListener listener;

    EnglishYearUpRepeater(EnglishYearUpListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the year from the text view on each tick, so clicks in between count. Repeats every
     * 500 ms while the year is at most END_YEAR - 10.
     */
    @Override
    public void run() {
        if ((Integer.parseInt(listener.search.yearText.getText().toString()) <= GlobVar.END_YEAR - 10)) {
             listener.stepYear();
             listener.handler.postDelayed(this, 500);
           }
    }
}
