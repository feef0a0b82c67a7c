/*
 * Repeats the minus-year step while the minus-year button in MagicSearch's English date dialog is
 * held. A press posts EnglishYearDownRepeater after 300 ms. The repeater calls stepYear and
 * reposts itself every 500 ms on the shared handler field while the shown year is at least
 * BEGIN_YEAR + 10. A release removes it. stepYear works only through MagicSearch's package fields:
 * yearText, dayText, titleText and the shared daysInMonth table.
 */
package com.zentaria.mmyearx.helper;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.zentaria.mmyearx.GlobVar;

class EnglishYearDownListener implements View.OnTouchListener {
    final MagicSearch search;
    Handler handler;
    Runnable repeater;

    EnglishYearDownListener(MagicSearch search) {
        this.search = search;
        repeater = new EnglishYearDownRepeater( EnglishYearDownListener.this);
    }

    /**
     * The year is read back from yearText each time, so a click made between repeats is picked up.
     * The repeater calls this only when the year is at least BEGIN_YEAR + 10, so on that path it
     * always takes ten off; BEGIN_YEAR + 15 becomes BEGIN_YEAR + 5.
     */
    final void stepYear() {
        int currentYear = -1;
            if (Integer.parseInt(search.yearText.getText().toString()) >=  GlobVar.BEGIN_YEAR + 10) {
                currentYear = Integer.parseInt(search.yearText.getText().toString()) - 10;
            } else {
                currentYear = Integer.parseInt(search.yearText.getText().toString()) - 1;
            }
        search.yearText.setText("" + currentYear);
        // February's length is set from the new year before the clamp below reads it: a year
        // divisible by 4 gets 29 days, any other 28.
        if (currentYear % 4 == 0) {
            search. daysInMonth[1] = 29;
        } else {
            search. daysInMonth[1] = 28;
        }

        int chosenDay = Integer.parseInt( search.dayText.getText()
                .toString());
        int actualIndex = 0;
        String monthName = search.monthText.getText().toString();
        for (int i = 0; i < search.monthNames.length; i++) {
            if (monthName.equals(search.monthNames[i])) {
                actualIndex = i;
                break;
            }
        }
        // A day past the new month length is clamped. For example, 29 February in a year divisible
        // by 4 becomes 28 after stepping to a year that is not.
        if (chosenDay > search.daysInMonth[actualIndex]) {
            search.dayText.setText("" +  search.daysInMonth[actualIndex]);
            chosenDay = search.daysInMonth[actualIndex];
        }

        search.titleText.setText(chosenDay + " " + search.monthNames[actualIndex].substring(0, 3) + " "    + currentYear);
    }

    /**
     * A press schedules the repeater after 300 ms, and a release or a cancelled gesture stops it.
     * Returning false keeps the click listener working for a short tap.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A hold is already pending, so a second press is consumed rather than posting a
                // second repeater.
                if (handler != null) return true;
                handler = new Handler();
                handler.postDelayed(repeater, 300);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handler == null) return true;
                handler.removeCallbacks(repeater);
                // Clearing the handler lets the next press start a fresh hold.
                handler = null;
                break;
        }
        return false;
    }
}
