/*
 * Shows a dialog for picking a day, month and year with plus and minus buttons, and hands the
 * choice back to NewEventPageTwoActivity. pickFromDayDialog inflates the layout, stores its text
 * views in fields, seeds them and shows the dialog. Each step method reads the current date back
 * from those text views and finds the month index by matching the full month name. It then changes
 * one part, pulls the day down to the month's length and rewrites the title. Holding a year button
 * also steps the year by ten, and OK passes the three selected fields to setDayAfterPick.
 */
package com.zentaria.mmyearx.helper;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentaria.mmyearx.GlobVar;
import com.zentaria.mmyearx.R;
import com.zentaria.mmyearx.activity.NewEventPageTwoActivity;

import java.util.Calendar;

public class NewEventDatePicker implements OnClickListener{

    /**
     * Receives the picked date through setDayAfterPick when OK is tapped.
     */
    private NewEventPageTwoActivity activity;
    /**
     * Full English month names from resources. The text shown in monthText is matched against
     * these to recover a zero-based month index, and their first three letters form the title
     * abbreviation.
     */
    private String[] monthNames;
    private Dialog dialog;
    private TextView monthText,dayText,yearText, titleText;
    /**
     * Shared month lengths. Index 1 is rewritten before each use: 29 when the current year divides
     * by 4, else 28. Every method sets it from the year it is about to use.
     */
    private int[] daysInMonth={31,28,31,30,31,30,31,31,30,31,30,31};
    /**
     * The three selected fields hold the result passed on at OK. They are -1 until
     * pickFromDayDialog seeds them, and the month is zero-based, as with Calendar.MONTH.
     */
    private int selectedDay=-1;
    private int selectedMonth=-1;
    private int selectedYear=-1;

    public NewEventDatePicker(NewEventPageTwoActivity activity) {
        this.activity=activity;
        monthNames = activity.getResources().getStringArray(R.array.months_full_en);
    }

    /**
     * Steps the day back, wrapping within the same month without changing month or year. For
     * example, 1 March 2024 becomes 31 March 2024.
     */
    void decrementDay(){
        int monthIndex=0;
        boolean run=true;
        String curMonthString=monthText.getText().toString();
        // If no name matches, monthIndex stays 0, so January's length is used. The same holds for
        // every month lookup in this class.
        for (int i=0;i < monthNames.length && run ;i++) {
            if(curMonthString.equals(monthNames[i]) ) {
                monthIndex=i;
                run=false;
            }
        }
        int curDay=Integer.parseInt(dayText.getText().toString());
        int curYear=Integer.parseInt(yearText.getText().toString());
        daysInMonth[1]=(curYear % 4 ==0? 29 : 28);
        // On day 1 the day wraps to the last day of the current month, read after February's
        // length is set from the year.
        if(curDay == 1) curDay=daysInMonth[monthIndex];
        else curDay--;
        dayText.setText(""+curDay);
        selectedDay=curDay;
        titleText.setText(curDay + " " + this.monthNames[monthIndex].substring(0, 3) + " " +curYear);
    }

    /**
     * Steps the day forward and wraps to 1 after the month's last day, leaving month and year
     * unchanged. For example, 29 Feb 2024 becomes 1 Feb 2024, while 28 Feb 2023 also becomes 1 Feb
     * 2023 because February has 28 days that year.
     */
    void incrementDay(){
        int monthIndex=0;
        boolean run=true;
        String curMonthString=monthText.getText().toString();
        for (int i=0;i < monthNames.length && run ;i++) {
            if(curMonthString.equals(monthNames[i]) ) {
                monthIndex=i;
                run=false;
            }
        }
        int curDay=Integer.parseInt(dayText.getText().toString());
        int curYear=Integer.parseInt(yearText.getText().toString());
        daysInMonth[1]=(curYear % 4 ==0? 29 : 28);
        if(curDay == daysInMonth[monthIndex]) curDay=1;
        else curDay++;
        dayText.setText(""+curDay);
        selectedDay=curDay;
        titleText.setText(curDay + " " + this.monthNames[monthIndex].substring(0, 3) + " " +curYear);
    }

    /**
     * Moves to the previous month and keeps the year, clamping the day if the new month is
     * shorter. For example, 31 March 2023 becomes 28 February 2023.
     */
    void decrementMonth(){

        boolean run=true;
        int index=0;
        String s=monthText.getText().toString();
        for (int i=0;i < monthNames.length && run ;i++) {
            if(s.equals(monthNames[i]) ) {
                index=i;
                run=false;
            }
        }
        // January (index 0) is set to 12 so that the pre-decrement on the next line lands on 11,
        // December.
        if( index == 0) index=12;
        monthText.setText(monthNames[--index]);
        int curDay=Integer.parseInt(dayText.getText().toString());
        int curYear=Integer.parseInt(yearText.getText().toString());
        daysInMonth[1]=curYear % 4 ==0? 29 : 28;
        // The day is clamped only when it exceeds the new month's length, and selectedDay changes
        // only in that case. Otherwise the displayed day already matches it.
        if(curDay > daysInMonth[index] ) {
            dayText.setText(""+daysInMonth[index]);
            curDay=daysInMonth[index];
            selectedDay=curDay;
        }
        selectedMonth=index;
        titleText.setText(curDay + " " + this.monthNames[selectedMonth].substring(0, 3) + " " +curYear);
    }

    void incrementMonth(){

        boolean run=true;
        int index=0;
        String s=monthText.getText().toString();
        for (int i=0;i < monthNames.length && run ;i++) {
            if(s.equals(monthNames[i]) ) {
                index=i;
                run=false;
            }
        }
        // December (index 11) is set to -1 so that the pre-increment on the next line lands on 0,
        // January.
        if( index == 11 ) index=-1;
        monthText.setText(monthNames[++index]);
        int curDay=Integer.parseInt(dayText.getText().toString());
        int curYear=Integer.parseInt(yearText.getText().toString());
        daysInMonth[1]=curYear % 4 ==0? 29 : 28;
        if(curDay > daysInMonth[index] ) {
            dayText.setText(""+daysInMonth[index]);
            curDay=daysInMonth[index];
            selectedDay=curDay;
        }
        selectedMonth=index;
        titleText.setText(curDay + " " + this.monthNames[selectedMonth].substring(0, 3) + " " +curYear);
    }

    /**
     * Routes each of the six step buttons to its step method by view id. The OK button has its own
     * listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.newEventDatePicker_plus_day_area:
                incrementDay();
                break;
            case R.id.newEventDatePicker_minus_day_area:
                decrementDay();
                break;
            case R.id.newEventDatePicker_minus_month_area:
                decrementMonth();
                break;
            case R.id.newEventDatePicker_plus_month_area:
                incrementMonth();
                break;
            case R.id.newEventDatePicker_plus_year_area:
                incrementYear();
                break;
            case R.id.newEventDatePicker_minus_year_area:
                decrementYear();
                break;
        }
    }
    /**
     * Steps the year down by one but never below 0. It then recomputes February and clamps the
     * day, so 29 Feb 2024 becomes 28 Feb 2023.
     */
    void decrementYear(){

        int curYear=Integer.parseInt(yearText.getText().toString());
        if(curYear > 0) curYear--;
        yearText.setText(""+curYear);
        daysInMonth[1]=(curYear % 4 ==0? 29 : 28);
        int curDay=Integer.parseInt(dayText.getText().toString());
        boolean run=true;
        int index=0;
        String oldMonth=monthText.getText().toString();
        for (int i=0;i < monthNames.length && run ;i++) {
            if(oldMonth.equals(monthNames[i]) ) {
                index=i;
                run=false;
            }
        }
        if(curDay > daysInMonth[index] ) {
            dayText.setText(""+daysInMonth[index]);
            curDay=daysInMonth[index];
            selectedDay=curDay;
        }
        selectedYear=curYear;
        titleText.setText(curDay + " " + this.monthNames[index].substring(0, 3) + " " + curYear);
    }
    /**
     * Builds and shows the picker. Passing -1 for all three arguments starts it at
     * GlobVar.MY_CALENDAR's date, otherwise at the given date with a zero-based month. This must
     * run before any step method, because it assigns the view fields those methods read.
     */
    public void pickFromDayDialog(int day, int month, int year){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.new_event_date_picker,new RelativeLayout(activity),false );
        builder.setView(layout);

        titleText=layout.findViewById(R.id.newEventDatePicker_textView_date_title);
        titleText.setTypeface(Typefaces.get(activity, GlobVar.EN_FONT));
        titleText.setPadding(20, 30, 20, 30);
        Button minusMonthButton,minusDayButton,plusDayButton,plusMonthButton,minusYearButton,plusYearButton;
        minusMonthButton=layout.findViewById(R.id.newEventDatePicker_minus_month_area);
        monthText=layout.findViewById(R.id.newEventDatePicker_month_area);
        plusMonthButton=layout.findViewById(R.id.newEventDatePicker_plus_month_area);
        minusDayButton=layout.findViewById(R.id.newEventDatePicker_minus_day_area);
        dayText=layout.findViewById(R.id.newEventDatePicker_day_area);
        plusDayButton=layout.findViewById(R.id.newEventDatePicker_plus_day_area);
        minusYearButton=layout.findViewById(R.id.newEventDatePicker_minus_year_area);
        yearText=layout.findViewById(R.id.newEventDatePicker_year_area);
        plusYearButton=layout.findViewById(R.id.newEventDatePicker_plus_year_area);
        monthText.setTypeface(Typefaces.get(activity, GlobVar.EN_FONT));
        dayText.setTypeface(Typefaces.get(activity, GlobVar.EN_FONT));
        yearText.setTypeface(Typefaces.get(activity, GlobVar.EN_FONT));
        TextView okText=layout.findViewById(R.id.newEventDatePicker_textViewOK);
        okText.setTypeface(Typefaces.get(activity, GlobVar.EN_FONT));
        okText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and then the three selected fields are passed to
                // the activity as they stand.
                dialog.dismiss();
                activity.setDayAfterPick(selectedDay,selectedMonth,selectedYear);
            }
        });
        // Today's date is used only when all three are -1. A single -1 among valid values is kept
        // as given.
        if(day == -1 && month == -1 && year == -1 ){
            day=GlobVar.MY_CALENDAR.get(Calendar.DATE);
            month=GlobVar.MY_CALENDAR.get(Calendar.MONTH);
            year=GlobVar.MY_CALENDAR.get(Calendar.YEAR);
        }
        selectedDay=day;
        selectedMonth=month;
        selectedYear=year;
        // The title, day, month and year views must be filled here, because every later step
        // parses its state back out of them.
        titleText.setText(day + " " + this.monthNames[month].substring(0, 3) + " " +year);
        yearText.setText(""+year);
        monthText.setText(monthNames[month]);
        dayText.setText(""+day);
        minusMonthButton.setOnClickListener(this);
        plusMonthButton.setOnClickListener(this);
        minusDayButton.setOnClickListener(this);
        plusDayButton.setOnClickListener(this);
        minusYearButton.setOnClickListener(this);
        plusYearButton.setOnClickListener(this);
        // Holding minus-year repeats a ten-year decrement: the first step comes 300 ms after touch
        // down, then one every 500 ms until release or until the year drops below 10.
        minusYearButton.setOnTouchListener(new OnTouchListener() {
            private Handler handler ;

                Runnable repeatRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The repeat stops rescheduling itself once the year is below 10, so
                        // updateYear's single-step branch never runs from here.
                        if( Integer.parseInt(yearText.getText().toString()) >= 10) {
                            updateYear();
                            handler.postDelayed( this, 500 );
                        }
                    }
                };
                private void updateYear() {
                    int curYear=Integer.parseInt(yearText.getText().toString());
                    // The year drops by ten when at least 10, otherwise by one down to 0. For
                    // example, 2024 becomes 2014.
                    if(curYear >= 10) curYear=curYear-10;
                    else if(curYear > 0) curYear--;
                    yearText.setText(""+curYear);
                    daysInMonth[1]=(curYear % 4 ==0? 29 : 28);
                    int curDay=Integer.parseInt(dayText.getText().toString());
                    boolean run=true;
                    int index=0;
                    String oldMonth=monthText.getText().toString();
                    for (int i=0;i < monthNames.length && run ;i++) {
                        if(oldMonth.equals(monthNames[i]) ) {
                            index=i;
                            run=false;
                        }
                    }
                    if(curDay > daysInMonth[index] ) {
                        dayText.setText(""+daysInMonth[index]);
                        curDay=daysInMonth[index];
                        selectedDay=curDay;
                    }
                    selectedYear=curYear;
                    titleText.setText(curDay + " " + NewEventDatePicker.this.monthNames[index].substring(0, 3) + " " +curYear);
                }

                // Returning false leaves the event to the button's own handling, so the button's
                // click listener still gets the release.
                @Override
                public boolean onTouch( View view, MotionEvent motionEvent ) {

                    switch ( motionEvent.getAction() ) {

                        case MotionEvent.ACTION_DOWN:
                            // A second ACTION_DOWN while a handler exists is consumed, so only one
                            // repeat chain runs at a time.
                            if ( handler != null ) return true ;
                            handler = new Handler() ;
                            handler.postDelayed( repeatRunnable, 300 ) ;
                            break ;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if ( handler == null ) return true ;
                            // Removing the callback stops the chain, and clearing the handler lets
                            // the next press start a fresh one.
                            handler.removeCallbacks( repeatRunnable ) ;
                            handler = null ;
                            break;
                    }

                    return false ;
                }
            });
        // Holding plus-year mirrors the minus side, adding ten per repeat while the year is at
        // most GlobVar.END_YEAR minus 10.
        plusYearButton.setOnTouchListener(new OnTouchListener() {
            private Handler handler ;

            Runnable repeatRunnable = new Runnable() {
                @Override
                public void run() {
                    if( Integer.parseInt(yearText.getText().toString()) <= GlobVar.END_YEAR -10) {
                        updateYear();
                        handler.postDelayed( this, 500 ) ;
                    }
                }
            };
            private void updateYear() {
                int curYear=Integer.parseInt(yearText.getText().toString());
                // The year is raised by ten when that cannot pass END_YEAR, otherwise by one up to
                // END_YEAR. For example, END_YEAR minus 5 becomes END_YEAR minus 4.
                if(curYear <= GlobVar.END_YEAR -10) curYear=curYear+10;
                else if(curYear < GlobVar.END_YEAR) curYear++;
                yearText.setText(""+curYear);
                daysInMonth[1]=(curYear % 4 ==0? 29 : 28);
                int curDay=Integer.parseInt(dayText.getText().toString());
                boolean run=true;
                int index=0;
                String oldMonth=monthText.getText().toString();
                for (int i=0;i < monthNames.length && run ;i++) {
                    if(oldMonth.equals(monthNames[i]) ) {
                        index=i;
                        run=false;
                    }
                }
                if(curDay > daysInMonth[index] ) {
                    dayText.setText(""+daysInMonth[index]);
                    curDay=daysInMonth[index];
                    selectedDay=curDay;
                }
                selectedYear=curYear;
                titleText.setText(curDay + " " + NewEventDatePicker.this.monthNames[index].substring(0, 3) + " " +curYear);
            }

            @Override
            public boolean onTouch( View view, MotionEvent motionEvent ) {

                switch ( motionEvent.getAction() ) {

                    case MotionEvent.ACTION_DOWN:
                        if ( handler != null ) return true ;
                        handler = new Handler() ;
                        handler.postDelayed( repeatRunnable, 300 ) ;
                        break ;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if ( handler == null ) return true ;
                        handler.removeCallbacks( repeatRunnable ) ;
                        handler = null ;
                        break;
                }

                return false ;
            }
        });

        // The window size is set in pixels after create, and the dialog is shown on the next line.
        dialog = builder.create();
        dialog.getWindow().setLayout(640, 400);
        dialog.show();
    }
    /**
     * Steps the year up by one, capped at GlobVar.END_YEAR. It then recomputes February and clamps
     * the day, as decrementYear does.
     */
    void incrementYear(){
        int curYear=Integer.parseInt(yearText.getText().toString());
        if(curYear < GlobVar.END_YEAR) curYear++;
        yearText.setText(""+curYear);
        daysInMonth[1]=(curYear % 4 ==0? 29 : 28);
        int curDay=Integer.parseInt(dayText.getText().toString());
        boolean run=true;
        int index=0;
        String oldMonth=monthText.getText().toString();
        for (int i=0;i < monthNames.length && run ;i++) {
            if(oldMonth.equals(monthNames[i]) ) {
                index=i;
                run=false;
            }
        }
        if(curDay > daysInMonth[index] ) {
            dayText.setText(""+daysInMonth[index]);
            curDay=daysInMonth[index];
            selectedDay=curDay;
        }
        selectedYear=curYear;
        titleText.setText(curDay + " " + this.monthNames[index].substring(0, 3) + " " +curYear);
    }
}
