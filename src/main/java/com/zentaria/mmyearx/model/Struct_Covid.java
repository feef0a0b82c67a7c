/*
 * Gson model for one cumulative record, with each field bound to the JSON key of the same name.
 * CovidResponse keeps a list of these, returns the last one directly and maps a tail of the list
 * into ChartData points. The getters and setters cover the date text and the five totals.
 */
package com.zentaria.mmyearx.model;

import com.google.gson.annotations.SerializedName;

public class Struct_Covid {

    /**
     * _id is read from JSON like the other fields, but no getter or setter reaches it.
     */
    @SerializedName("_id")
    private int _id;
    /**
     * Kept as raw text; CovidResponse uses only the part before its first comma as the chart date.
     */
    @SerializedName("latest_updated")
    private String latest_updated;
    /**
     * Totals are ints, so a JSON number outside the int range makes Gson's parse fail instead of
     * wrapping around.
     */
    @SerializedName("total_cases")
    private int total_cases;
    @SerializedName("total_deaths")
    private int total_deaths;
    /**
     * Quarantined and tested totals are readable here but are not copied into ChartData.
     */
    @SerializedName("total_quarantined")
    private int total_quarantined;
    @SerializedName("total_recovered")
    private int total_recovered;
    @SerializedName("total_tested")
    private int total_tested;

    public String getLatest_updated() {
        return latest_updated;
    }

    public int getTotal_cases() {
        return total_cases;
    }

    public int getTotal_deaths() {
        return total_deaths;
    }

    public int getTotal_quarantined() {
        return total_quarantined;
    }

    public int getTotal_recovered() {
        return total_recovered;
    }

    public int getTotal_tested() {
        return total_tested;
    }

    public void setLatest_updated(String latest_updated) {
        this.latest_updated = latest_updated;
    }

    public void setTotal_cases(int total_cases) {
        this.total_cases = total_cases;
    }

    public void setTotal_deaths(int total_deaths) {
        this.total_deaths = total_deaths;
    }

    public void setTotal_quarantined(int total_quarantined) {
        this.total_quarantined = total_quarantined;
    }

    public void setTotal_recovered(int total_recovered) {
        this.total_recovered = total_recovered;
    }

    public void setTotal_tested(int total_tested) {
        this.total_tested = total_tested;
    }
}
