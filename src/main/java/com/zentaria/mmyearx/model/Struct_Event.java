/*
 * Holds one event as Gson maps it from the service's JSON, with a getter and setter for every
 * field. Gson writes the private fields directly, so the setters serve code that builds or changes
 * an event itself. A key absent from the JSON leaves its field at 0 or null.
 */
package com.zentaria.mmyearx.model;

import com.google.gson.annotations.SerializedName;

/**
 * An event of the calendar service, under the same keys that VolleyEventsPuller reads.
 */
public class Struct_Event {

    @SerializedName("_id")
    private int _id;
    @SerializedName("summary")
    private String summary;
    @SerializedName("description")
    private String description;
    @SerializedName("detailURL")
    private String detailURL;
    @SerializedName("imgSrc")
    private String imgSrc;
    @SerializedName("location")
    private String location;
    /**
     * yearEn, monthEn and dayEn are three separate integers, and nothing here checks that together
     * they form a real date.
     */
    @SerializedName("yearEn")
    private int yearEn;
    @SerializedName("monthEn")
    private int monthEn;
    @SerializedName("dayEn")
    private int dayEn;
    /**
     * startTime and endTime stay the strings the service sends, without parsing.
     */
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    /**
     * priority has no range check, and an event without it gets priority 0.
     */
    @SerializedName("priority")
    private int priority;

    public int get_id() { return _id; }
    public void set_id(int _id) { this._id = _id; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getDetailURL() { return detailURL; }
    public void setDetailURL(String detailURL) { this.detailURL = detailURL; }
    public String getImgSrc() { return imgSrc; }
    public void setImgSrc(String imgSrc) { this.imgSrc = imgSrc; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public int getYearEn() { return yearEn; }
    public void setYearEn(int yearEn) { this.yearEn = yearEn; }
    public int getMonthEn() { return monthEn; }
    public void setMonthEn(int monthEn) { this.monthEn = monthEn; }
    public int getDayEn() { return dayEn; }
    public void setDayEn(int dayEn) { this.dayEn = dayEn; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
}
