// Stand-in for MPAndroidChart, which no registry here serves (a renderer is not rebuilt): a part of the chart that can be hidden.
package com.github.mikephil.charting.components;

public class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
