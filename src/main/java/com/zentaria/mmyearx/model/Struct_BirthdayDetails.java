/*
 * Mutable record of one birthday entry: name, phone, source and fid strings, a day, month and year
 * held as separate ints, and int dayIndex and reminder values. It has no @SerializedName
 * annotations, so any name-based JSON mapping uses the field names as written. Struct_DayDetails
 * keeps a list of these for each day. Each setter stores its argument with no checks.
 */
package com.zentaria.mmyearx.model;

public class Struct_BirthdayDetails {

    private int _id;
    private int dayIndex;
    private String name;
    private String fid;
    private String phone;
    private String source;
    /**
     * Day, month and year are independent ints with no validation, so an impossible combination
     * such as day 31 with month 2 is stored without complaint.
     */
    private int dayEN;
    private int monthEN;
    private int yearEN;
    /**
     * reminder is a plain int and its setter accepts any value.
     */
    private int reminder;

    public int getDayEN() {
        return dayEN;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    public String getFid() {
        return fid;
    }

    public int getMonthEN() {
        return monthEN;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getReminder() {
        return reminder;
    }

    public String getSource() {
        return source;
    }

    public int getYearEN() {
        return yearEN;
    }

    public int get_id() {
        return _id;
    }

    public void setDayEN(int dayEN) {
        this.dayEN = dayEN;
    }

    public void setDayIndex(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setMonthEN(int monthEN) {
        this.monthEN = monthEN;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReminder(int reminder) {
        this.reminder = reminder;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setYearEN(int yearEN) {
        this.yearEN = yearEN;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

}
