package com.zentaria.mmyearx.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.activity.MonthViewActivity;
import com.zentaria.mmyearx.activity.MonthView_TabletActivity;
import com.zentaria.mmyearx.retrofit.ApiTasks;

import java.util.Calendar;
import java.util.Locale;

// Detect left and right swipe on Activity
public class ActivitySwipeDetector implements View.OnTouchListener {

    private int touchSlop = 0;
    private float downX, downY;
    private MonthViewActivity monthActivity;
    private MonthView_TabletActivity tabletActivity;
    /**
     * Decides which of monthActivity and tabletActivity is set. The other one stays null.
     */
    private boolean isTablet = false;
    private long lastSwipeTime = 0;// used to ignore swipes that follow too quickly
    private Context context;

    //////////////////////
    // FOR PHONE
    //////////////////////
    public ActivitySwipeDetector(MonthViewActivity activity) {
        // Set the month activity
        this.monthActivity = activity;
        context = activity;
        touchSlop = ViewConfiguration.get(
                activity.getApplicationContext()).getScaledTouchSlop();
    }

    // Updates the adapter of the phone or the tablet activity

    private void updateMonthAdapter(String direction) {
        if (!isTablet) {
            monthActivity.setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, direction);
        }else {
            tabletActivity.setMyAdapterToDate(GlobVar.MONTH, GlobVar.YEAR, direction);
        }
    }

    /**
     * The preference holds the day of the month of the last pull. The first swipe on a different
     * day number stores it and returns true, so events are pulled at most once per day number
     * while online.
     */
    private boolean shouldPullEvents() {
        if (isInternetAvailable()) {
            int hasPulledFlag = SharedPreferenceHelper.getSharedIntPref(context, "hasPulledFlag", 0);
            int todayDate = Calendar.getInstance(Locale.getDefault()).get(Calendar.DAY_OF_MONTH);
            if (todayDate != hasPulledFlag) {
                // need to reset hasPulledFlag
                SharedPreferenceHelper.setSharedIntPref(context, "hasPulledFlag", todayDate);
                return true;
            }
        }
        return false;
    }

    void verticalNextMonth() {
        nextMonth();
    }

    void previousMonth() {
        // Warning that we couldn't go beyond the start month!
        if (GlobVar.YEAR == GlobVar.BEGIN_YEAR && GlobVar.MONTH == 0) {
            Toast.makeText(context,
                    "Sorry, The calendar begins with " + GlobVar.BEGIN_YEAR
                            + "!", Toast.LENGTH_SHORT).show();
            return;
        }

        // call custom adapter
        if (GlobVar.MONTH > 0) {
            GlobVar.MONTH--;
            updateMonthAdapter("left");
        } else {
            // update to new year
            GlobVar.MONTH = 11;
            GlobVar.YEAR--;
            updateMonthAdapter("left");
        }

        if (shouldPullEvents()) {
            ApiTasks.callNetworkEvents(context);
        }
    }

    void nextMonth() {
        // Warning that we couldn't go beyond the end month!
        if (GlobVar.YEAR == GlobVar.END_YEAR && GlobVar.MONTH == 11) {// 11
            // represents
            // december
            Toast.makeText(context,
                    "Sorry, This version ends at " + GlobVar.END_YEAR + ".",
                    Toast.LENGTH_SHORT).show();

            return;
        }

        // Only 11 (December) passes this check. It wraps to January of the next year.
        if (GlobVar.MONTH > 10) {// change to new year
            GlobVar.MONTH = 0;
            GlobVar.YEAR++;
            updateMonthAdapter("right");
        } else {
            GlobVar.MONTH++;
            updateMonthAdapter("right");
        }

        if (shouldPullEvents()) {
            ApiTasks.callNetworkEvents(context);
        }
    }

    void verticalPreviousMonth() {
        previousMonth();
    }

    /**
     * Asks the connectivity service, which answers at once, so the swipe on the main thread never
     * waits on the network. Any failure of the check gives false.
     */
    public boolean isInternetAvailable() {
        try {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return network != null && network.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        switch (action) { // get which kind of event it was
            case MotionEvent.ACTION_DOWN: // stores coords when you first press the screen
                downX = event.getRawX();// you have to use getRawX, because the get.X()
                // returns coordinates relative to the view you are looking at, which if you
                // are swiping within innerview will give you the relative distance
                // travelled in the view, not the raw touch travelled.
                downY = event.getRawY();
                // Other views claim the press so this listener gets the following UP event. The
                // grid item returns false so its own handling still gets the press.
                if (v.getId() != R.id.grid_item_background){
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP: // stores the coords when you release your
                // finger from the screen.
                float upX = event.getRawX();
                float upY = event.getRawY();

                // Positive means the finger moved left or up. For example, a press at x=500
                // released at x=200 gives 300, which means the next month.
                float deltaX = downX - upX;
                float deltaY = downY - upY;

                // swipe horizontal?
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    // movement must exceed the touch slop to avoid confusion with clicking.
                    if (Math.abs(deltaX) > touchSlop) {
                        // ignore swipes within 800 ms of the last one
                        if ((SystemClock.elapsedRealtime() - lastSwipeTime) < 800) {
                            return false;
                        }

                        lastSwipeTime = SystemClock.elapsedRealtime();

                        // left or right
                        if (deltaX < 0) {
                            this.previousMonth();
                            return true;
                        }
                        if (deltaX > 0) {
                            this.nextMonth();
                            return true;
                        }
                        // undetected horizontal swipe
                        return true;
                    }
                }
                //////////////////////////
                // vertical swipe???
                //////////////////////////
                else {
                    // movement must exceed the touch slop to avoid confusion with clicking.
                    if (Math.abs(deltaY) > touchSlop) {
                        // ignore swipes within 800 ms of the last one
                        if ((SystemClock.elapsedRealtime() - lastSwipeTime) < 800) {
                            return false;
                        }

                        lastSwipeTime = SystemClock.elapsedRealtime();

                        // A finger moving down gives a negative deltaY and shows the previous
                        // month.
                        if (deltaY < 0) {
                            verticalPreviousMonth();
                            return true;
                        }
                        if (deltaY > 0) {
                            verticalNextMonth();
                            return true;
                        }
                        // undetected vertical swipe
                        return true;
                    }
                }
                // all conditions failed
                return false;

            case MotionEvent.ACTION_MOVE:
                // MOVE is consumed so parent views do not take over the gesture before UP.
                return true;

            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return false;
    }

    public ActivitySwipeDetector(MonthView_TabletActivity activity) {
        isTablet = true;
        // Set the tablet activity
        this.tabletActivity = activity;
        context =  activity;

        touchSlop = ViewConfiguration.get(
                activity.getApplicationContext()).getScaledTouchSlop();
    }
}
