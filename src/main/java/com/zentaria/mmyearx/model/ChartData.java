/*
 * Immutable chart point of cases, deaths and recovered counts plus a date string, built only by
 * classes in the same package, such as CovidResponse; only cases and date have getters.
 */
package com.zentaria.mmyearx.model;

public class ChartData {

    int cases;
    int deaths;
    int recovered;
    String date;

    ChartData(int cases, int deaths, int recovered, String date) {
        this.cases=cases;
        this.deaths=deaths;
        this.recovered=recovered;
        this.date=date;
    }

    public int getCases() { return cases; }

    public String getDate() { return date; }
}
