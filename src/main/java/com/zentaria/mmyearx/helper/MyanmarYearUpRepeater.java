package com.zentaria.mmyearx.helper;

// Keeps stepping the Myanmar year forward by ten while the button is held.
class MyanmarYearUpRepeater implements Runnable {
    final MyanmarYearUpListener listener;

    MyanmarYearUpRepeater(MyanmarYearUpListener listener) {
        this.listener = listener;
    }

    /**
     * The index is recomputed on each tick from currentDate so clicks in between are taken into
     * account. Repeats every 500 ms while a ten-year step stays in years.
     */
    @Override
    public void run() {
        String value = listener.search.currentDate.myanmarYear;
        listener.index = 0;
        for (int i = 0; i < listener.search.years.size(); i++) {
            if (value.equals(listener.search.years.get(i))) {
                listener.index = i;
                break;
            }
        }

        if ((listener.index < listener.search.years.size() - 10)) {
             listener.stepYear();
             listener.handler.postDelayed(this, 500);
         }
    }
}
