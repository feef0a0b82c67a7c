/*
 * Steps the Myanmar year back on each tick of a held minus-year button. Each tick finds
 * currentDate's position in years, and while that is at least ten it calls stepYear and reposts
 * after 500 ms.
 */
package com.zentaria.mmyearx.helper;

// Keeps stepping the Myanmar year back by ten while the button is held.
class MyanmarYearDownRepeater implements Runnable {
    final MyanmarYearDownListener listener;

    MyanmarYearDownRepeater(MyanmarYearDownListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        String value = listener.search.currentDate.myanmarYear;
        // Reset first, so a year missing from the list counts as position 0 and stops the repeat.
        listener.index = 0;
        for (int i = 0; i < listener.search.years.size(); i++) {
            if (value.equals(listener.search.years.get(i))) {
                listener.index = i;
                break;
            }
        }

        if ((listener.index >= 10)) {
            listener.stepYear();
            listener.handler.postDelayed(this, 500);
        }
    }
}
