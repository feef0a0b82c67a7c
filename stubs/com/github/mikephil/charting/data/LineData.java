// Stand-in for MPAndroidChart, which no registry here serves (a renderer is not rebuilt): the lines of a chart.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public LineDataSet getDataSetByIndex(int index) {
        // An index out of range throws here, where MPAndroidChart's getDataSetByIndex returns
        // null.
        return dataSets.get(index);
    }
}
