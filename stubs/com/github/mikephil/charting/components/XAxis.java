// Stand-in for MPAndroidChart, which no registry here serves (a renderer is not rebuilt): the x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM }

    /**
     * Ignored here, as is setLabelRotationAngle below; MPAndroidChart's XAxis stores both and
     * draws with them.
     */
    public void setPosition(XAxisPosition position) {
    }

    public void setLabelRotationAngle(float angle) {
    }
}
