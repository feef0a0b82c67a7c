// Stand-in for MPAndroidChart, which no registry here serves (a renderer is not rebuilt): the y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /**
     * Ignored here; MPAndroidChart's YAxis keeps the flag and draws the zero line when it is set.
     */
    public void setDrawZeroLine(boolean enabled) {
    }
}
