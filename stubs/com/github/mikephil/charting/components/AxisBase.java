// Stand-in for MPAndroidChart, which no registry here serves (a renderer is not rebuilt): an axis and its settings.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class AxisBase extends ComponentBase {

    protected float minimum = Float.NaN;
    protected float maximum = Float.NaN;
    protected IndexAxisValueFormatter formatter;

    /**
     * This and the next three setters do nothing here, unlike MPAndroidChart, where they change
     * the drawn axis.
     */
    public void setDrawGridLines(boolean enabled) {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setAxisMinimum(float min) {
        minimum = min;
    }

    public void setAxisMaximum(float max) {
        maximum = max;
    }

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public IndexAxisValueFormatter getValueFormatter() {
        return formatter;
    }
}
