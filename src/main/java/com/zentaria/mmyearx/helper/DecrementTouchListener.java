/*
 * Carries out the picker's long-press repeat for the minus-year button. The Handler exists only
 * between finger down and finger up. decrementYearByTen writes straight into the picker's
 * package-level views and selected fields.
 */
package com.zentaria.mmyearx.helper;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Holding the minus-year button for 300 ms starts ten-year steps through DecrementRunnable, which
 * repeat until ACTION_UP or ACTION_CANCEL removes them.
 */
class DecrementTouchListener implements View.OnTouchListener {

    final BirthdayManualDatePicker datePicker;
    Handler handler;
    Runnable repeatTask;

    DecrementTouchListener(BirthdayManualDatePicker bdEditor) {
        datePicker = bdEditor;
        repeatTask = new DecrementRunnable(this);
    }

    /**
     * Steps down by ten when the year is at least 10, otherwise by one, stopping at 0; for
     * example, 2015 becomes 2005 and 7 becomes 6. It then applies the same leap rule and day clamp
     * as minusYear, and the title always includes the year.
     */
    final void decrementYearByTen() {
        int y = Integer
                .parseInt(datePicker.yearText.getText().toString());
        if (y >= 10)
            y -= 10;
        else if (y > 0)
            y--;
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
                // A non-null handler marks a press already in progress, so a second ACTION_DOWN
                // does not post the task twice.
                if (handler != null)
                    return true;
                handler = new Handler();
                handler.postDelayed(repeatTask, 300);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handler == null)
                    return true;
                // Removing the pending task stops the repeat, and clearing handler readies the
                // listener for the next press.
                handler.removeCallbacks(repeatTask);
                handler = null;
                break;
        }
        // Returning false lets the button run its own touch and click handling too.
        return false;
    }
}
