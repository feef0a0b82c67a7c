/*
 * Repeating task that subtracts ten years through its listener and posts itself again after 500 ms
 * while the shown year is at least 10.
 */
package com.zentaria.mmyearx.helper;

class DecrementRunnable implements Runnable {

    final DecrementTouchListener touchListener;

    DecrementRunnable(DecrementTouchListener tl) {
        touchListener = tl;
    }

    @Override
    public void run() {
        if (Integer.parseInt(touchListener.datePicker.yearText.getText().toString()) >= 10) {
            touchListener.decrementYearByTen();
            touchListener.handler.postDelayed(this, 500);
        }
    }
}
