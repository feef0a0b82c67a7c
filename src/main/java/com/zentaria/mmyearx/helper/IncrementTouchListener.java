/*
 * Carries out the picker's long-press repeat for the plus-year button. The Handler exists only
 * while the finger is down. incrementYearByTen writes straight into the picker's package-level
 * year, day and title views and its selected fields, keeping them consistent with plusYear.
 */
package com.zentaria.mmyearx.helper;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.zentaria.mmyearx.GlobVar;

/**
 * Holding the plus-year button for 300 ms starts ten-year steps through IncrementRunnable, which
 * repeat until ACTION_UP or ACTION_CANCEL removes them.
 */
class IncrementTouchListener implements View.OnTouchListener {

    final BirthdayManualDatePicker datePicker;
    Handler handler;
    Runnable repeatTask;

    IncrementTouchListener(BirthdayManualDatePicker bdEditor) {
        datePicker = bdEditor;
        repeatTask = new IncrementRunnable(this);
    }

    /**
     * Years up to END_YEAR minus 10 jump by ten. Years above that step by one until END_YEAR,
     * which is never passed. The leap rule and day clamp then match plusYear, and the title always
     * shows the year.
     */
    final void incrementYearByTen() {
        int y = Integer
                .parseInt(datePicker.yearText.getText().toString());
        if (y <= GlobVar.END_YEAR - 10)
            y += 10;
        else if (y < GlobVar.END_YEAR)
            y++;
        datePicker.yearText.setText("" + y);
        datePicker.daysInMonth[1] = (y % 4 == 0) ? 29 : 28;
        int day = Integer
                .parseInt(datePicker.dayText.getText().toString());
        String month = datePicker.monthText.getText().toString();
        int m = 0;
        for (int i = 0; i < datePicker.monthNames.length; i++) {
            if (month.equals(datePicker.monthNames[i])) {
                m = i;
                break;
            }
        }
        if (day > datePicker.daysInMonth[m]) {
            day = datePicker.daysInMonth[m];
            datePicker.dayText.setText("" + day);
            datePicker.selectedDay = day;
        }
        datePicker.selectedYear = y;
        datePicker.titleText.setText(day
                + " " + datePicker.monthNames[m].substring(0, 3) + " "
                + y);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A non-null handler means a press is already running, so a repeated ACTION_DOWN
                // does not start a second chain of posts.
                if (handler != null)
                    return true;
                handler = new Handler();
                // The first ten-year step waits 300 ms, so a short tap stays a plain one-year
                // click.
                handler.postDelayed(repeatTask, 300);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handler == null)
                    return true;
                // Cancelling the pending task ends the chain, and clearing handler allows the next
                // press to start fresh.
                handler.removeCallbacks(repeatTask);
                handler = null;
                break;
        }
        // Returning false leaves the button's own touch and click handling in effect.
        return false;
    }
}
