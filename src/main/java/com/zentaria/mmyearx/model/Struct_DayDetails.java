/*
 * Gson model for one day entry in MmDaysResponse's "mmdays" array. It pairs the EN date, held as
 * int day, month and year plus weekday text, with the MM-suffixed fields as strings, along with
 * holiday, sabbath, dragon-head and special text and a version number. It also holds per-day lists
 * of Struct_BirthdayDetails and Struct_NoteDetails. The getters return the stored objects and
 * lists directly, and the setters store the caller's references, so a list passed in or handed out
 * is shared with this object.
 */
package com.zentaria.mmyearx.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Struct_DayDetails {

    @SerializedName("_id")
    private int _id;
    /**
     * The EN parts are ints, so a key missing from an entry leaves 0 rather than null, and callers
     * cannot tell absence from a real zero.
     */
    @SerializedName("dayEN")
    private int dayEN;
    /**
     * Each MM-suffixed value is kept as text and stays null when its key is absent.
     */
    @SerializedName("dayMM")
    private String dayMM;
    @SerializedName("dragonHeadMM")
    private String dragonHeadMM;
    @SerializedName("holidayMM")
    private String holidayMM;
    @SerializedName("monthEN")
    private int monthEN;
    @SerializedName("monthMM")
    private String monthMM;
    @SerializedName("sabbathMM")
    private String sabbathMM;
    @SerializedName("specialMM")
    private String specialMM;
    /**
     * version is stored as parsed; nothing in this class compares or changes it.
     */
    @SerializedName("version")
    private int version;
    /**
     * The weekday is text, unlike the numeric day, month and year beside it.
     */
    @SerializedName("wkdayEN")
    private String wkdayEN;
    @SerializedName("yearEN")
    private int yearEN;
    @SerializedName("yearMM")
    private String yearMM;

    private ArrayList<Struct_BirthdayDetails> birthdayArray;
    private ArrayList<Struct_NoteDetails> userNoteArray;

    /**
     * Returns the stored list, not a copy, and it may be null if no birthdays were attached.
     */
    public ArrayList<Struct_BirthdayDetails> getBirthdayArray() {
        return birthdayArray;
    }

    public int getDayEN() {
        return dayEN;
    }

    public String getDayMM() {
        return dayMM;
    }

    public String getDragonHeadMM() {
        return dragonHeadMM;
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

    public String getSabbathMM() {
        return sabbathMM;
    }

    public String getSpecialMM() {
        return specialMM;
    }

    /**
     * Returns the live note list, so adding to it changes this day's notes; it may be null.
     */
    public ArrayList<Struct_NoteDetails> getUserNoteArray() {
        return userNoteArray;
    }

    public int getVersion() {
        return version;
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

    /**
     * Keeps the given reference, so later changes to that list show through getBirthdayArray.
     */
    public void setBirthdayArray(ArrayList<Struct_BirthdayDetails> birthdayArray) {
        this.birthdayArray = birthdayArray;
    }

    public void setDayEN(int dayEN) {
        this.dayEN = dayEN;
    }

    public void setDayMM(String dayMM) {
        this.dayMM = dayMM;
    }

    public void setDragonHeadMM(String dragonHeadMM) {
        this.dragonHeadMM = dragonHeadMM;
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

    public void setSabbathMM(String sabbathMM) {
        this.sabbathMM = sabbathMM;
    }

    public void setSpecialMM(String specialMM) {
        this.specialMM = specialMM;
    }

    /**
     * Keeps the given reference, so the caller and this object share the same note list.
     */
    public void setUserNoteArray(ArrayList<Struct_NoteDetails> userNoteArray) {
        this.userNoteArray = userNoteArray;
    }

    public void setVersion(int version) {
        this.version = version;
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
