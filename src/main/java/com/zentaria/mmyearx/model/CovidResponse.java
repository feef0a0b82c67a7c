/*
 * Holds the JSON "details" array of Struct_Covid records and offers two views of it: the last
 * record as-is, or the last few records turned into ChartData points with the date text cut at its
 * first comma.
 */
package com.zentaria.mmyearx.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CovidResponse extends GenericResponse {

    @SerializedName("details")
    private List<Struct_Covid> covid;

    /**
     * Carries over cases, deaths and recovered totals; quarantined and tested totals are left out
     * of the chart point.
     */
    private ChartData toChartData(Struct_Covid covid) {
        return new ChartData(covid.getTotal_cases(), covid.getTotal_deaths(), covid.getTotal_recovered(), toDdMmYyyy(covid.getLatest_updated()));
    }

    // Keeps only the part before the first comma
    private String toDdMmYyyy(String dateString) {
        // Example: "abc, def" gives "abc", while "abc" without a comma comes back whole; a null
        // string throws NullPointerException.
        int commaIndex = dateString.indexOf(",");

        if (commaIndex != -1) {
            return dateString.substring(0, commaIndex);
        } else {
            return dateString;
        }
    }

    // Chart data for the last count entries
    public List<ChartData> getChartData(int count) {
        // With 10 records and count 3, startIndex is 7 and subList covers indices 7 to 9 in list
        // order; count above size, or negative, makes subList throw.
        int startIndex = covid.size() - count;
        int endIndex = covid.size();
        List<Struct_Covid> chartRawData = covid.subList(startIndex, endIndex);
        List<ChartData> chartData = new ArrayList<>();
        for(Struct_Covid dbData: chartRawData) {
            chartData.add(toChartData(dbData));
        }
        return chartData;
    }

    /**
     * Last in list order counts as the current record; an empty list throws.
     */
    public Struct_Covid getCovid() {
        return covid.get(covid.size() - 1);
    }
}
