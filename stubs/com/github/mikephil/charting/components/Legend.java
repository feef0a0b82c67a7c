// Stand-in for MPAndroidChart, which no registry here serves (a renderer is not rebuilt): the chart's Legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
