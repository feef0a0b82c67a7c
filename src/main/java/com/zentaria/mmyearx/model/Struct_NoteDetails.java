/*
 * Mutable record of one user note for a day: note text, an int dayColor, a dayIndex, an int day,
 * month and year, and weekday text. Struct_DayDetails keeps a list of these for each day. Every
 * getter and setter maps one-to-one onto a field, with no checks.
 */
package com.zentaria.mmyearx.model;

public class Struct_NoteDetails {

    private int _id;
    /**
     * This field is named weekdayEN, not wkdayEN as in Struct_DayDetails and Struct_Holiday, so
     * any name-based mapping must use this spelling.
     */
    private String weekdayEN;
    private int dayIndex;
    private String note;
    /**
     * dayColor is a plain int; its setter stores any value unchanged.
     */
    private int dayColor;
    /**
     * Day, month and year are independent ints with no validation, so an impossible date can be
     * stored.
     */
    private int dayEN;
    private int monthEN;
    private int yearEN;

    public int getDayColor() {
        return dayColor;
    }

    public int getDayEN() {
        return dayEN;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    public int getMonthEN() {
        return monthEN;
    }

    public String getNote() {
        return note;
    }

    public String getWeekdayEN() {
        return weekdayEN;
    }

    public int getYearEN() {
        return yearEN;
    }

    public int get_id() {
        return _id;
    }

    public void setDayColor(int dayColor) {
        this.dayColor = dayColor;
    }

    public void setDayEN(int dayEN) {
        this.dayEN = dayEN;
    }

    public void setDayIndex(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    public void setMonthEN(int monthEN) {
        this.monthEN = monthEN;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setWeekdayEN(String weekdayEN) {
        this.weekdayEN = weekdayEN;
    }

    public void setYearEN(int yearEN) {
        this.yearEN = yearEN;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
