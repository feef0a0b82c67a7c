/*
 * Mutable record of one holiday date. It uses the same date fields as Struct_DayDetails, int EN
 * day, month and year plus weekday text and MM-suffixed strings, with holiday text but none of the
 * sabbath, dragon-head, special, version or list fields. It has no @SerializedName annotations, so
 * any name-based mapping uses the field names as written. Each getter and setter reads or writes
 * one field with no validation.
 */
package com.zentaria.mmyearx.model;

public class Struct_Holiday {

    private int _id;
    /**
     * Day, month and year are separate ints with no range checks, so zero or out-of-range values
     * are stored as given.
     */
    private int dayEN;
    private String dayMM;
    /**
     * Holiday text is a plain string and may be null when it was never set.
     */
    private String holidayMM;
    private int monthEN;
    private String monthMM;
    private String wkdayEN;
    private int yearEN;
    private String yearMM;

    public int getDayEN() {
        return dayEN;
    }

    public String getDayMM() {
        return dayMM;
    }

    public String getHolidayMM() {
        return holidayMM;
    }

    public int getMonthEN() {
        return monthEN;
    }

    public String getMonthMM() {
        return monthMM;
    }

    public String getWkdayEN() {
        return wkdayEN;
    }

    public int getYearEN() {
        return yearEN;
    }

    public String getYearMM() {
        return yearMM;
    }

    public int get_id() {
        return _id;
    }

    public void setDayEN(int dayEN) {
        this.dayEN = dayEN;
    }

    public void setDayMM(String dayMM) {
        this.dayMM = dayMM;
    }

    public void setHolidayMM(String holidayMM) {
        this.holidayMM = holidayMM;
    }

    public void setMonthEN(int monthEN) {
        this.monthEN = monthEN;
    }

    public void setMonthMM(String monthMM) {
        this.monthMM = monthMM;
    }

    public void setWkdayEN(String wkdayEN) {
        this.wkdayEN = wkdayEN;
    }

    public void setYearEN(int yearEN) {
        this.yearEN = yearEN;
    }

    public void setYearMM(String yearMM) {
        this.yearMM = yearMM;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
