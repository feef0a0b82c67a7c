// Stand-in for MPAndroidChart, which no registry here serves (a renderer is not rebuilt): easing kinds.
package com.github.mikephil.charting.animation;

public enum Easing {
    /**
     * MPAndroidChart's Easing has many more curves.
     */
    Linear
}
