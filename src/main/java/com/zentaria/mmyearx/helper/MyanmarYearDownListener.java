package com.zentaria.mmyearx.helper;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.zentaria.mmyearx.GlobVar;

/**
 * Hold-to-repeat for the minus-year button of the Myanmar dialog. index is shared with the
 * repeater, which sets it before each step.
 */
class MyanmarYearDownListener implements View.OnTouchListener {
    final MagicSearch search;
    final String separator;
    Handler handler;
    int index;
    Runnable repeater;
    MyanmarYearDownListener(MagicSearch search, String separator) {
        this.search=search;
        this.separator=separator;
        repeater = new MyanmarYearDownRepeater(this);
    }

    /**
     * Steps back ten positions while possible, otherwise one. For example, 25 becomes 15, 3
     * becomes 2, and 0 wraps to the last position in years. The month is then kept if the new year
     * has it, otherwise the first; the day is kept if present, otherwise the month's last.
     */
    final void stepYear() {
            if (index >= 10) {
                index = index - 10;
            } else if (index > 0 && index<10) {
                index = index - 1;
            } else if (index == 0) {
                index = search.years.size() - 1;
            }
        if (GlobVar.IS_UNICODE) {
            search.yearText.setText(Converter.zg12uni51( search.years.get(index)));
        } else {
            search.yearText.setText( search.years.get(index));
        }
        search.currentDate.myanmarYear=search.years.get(index);
        search.loadDatesForYear(search.currentDate.myanmarYear);
        search.updateMonths();

        //if current month exists in month of this year,month do not change. else will be first month
        Boolean isExist=false;
        for (String month: search.months) {
            if(search.currentDate.myanmarMonth.equals(month)){
                isExist=true;
                break;
            }
        }
        if(!isExist){
            search.currentDate.myanmarMonth= search.months.get(0);
            if (GlobVar.IS_UNICODE) {
                search.monthText.setText(Converter.zg12uni51(search.currentDate.myanmarMonth));
            } else {
                search.monthText.setText(search.currentDate.myanmarMonth);
            }
        }
        search.updateDays();

        //if current day exists in day of this month,day do not change. else will be last day
        isExist=false;
        for (String day: search.days) {
            if(search.currentDate.myanmarDay.equals(day)){
                isExist=true;
                break;
            }
        }
        if(!isExist){
            search.currentDate.myanmarDay= search.days.get( search.days.size()-1);
            if (GlobVar.IS_UNICODE) {
                search.dayText.setText(Converter.zg12uni51(search.currentDate.myanmarDay));
            } else {
                search.dayText.setText(search.currentDate.myanmarDay);
            }
        }
        if (GlobVar.IS_UNICODE) {
            search.titleText.setText(Converter.zg12uni51(search.currentDate.myanmarYear + separator
                    + search.currentDate.myanmarMonth + " " + search.currentDate.myanmarDay));
        } else {
            search.titleText.setText(search.currentDate.myanmarYear + separator
                    + search.currentDate.myanmarMonth + " " + search.currentDate.myanmarDay);
        }
    }

    /**
     * A press schedules the repeater after 300 ms, and a second press while one is pending is
     * consumed. A release or a cancelled gesture stops it. Returning false leaves the button's own
     * click handling in place, so a short tap still steps once.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (handler != null) return true;
                handler = new Handler();
                handler.postDelayed(repeater, 300);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handler == null) return true;
                handler.removeCallbacks(repeater);
                handler = null;
                break;
        }
        return false;
    }
}
