// Stand-in for MPAndroidChart, which no registry here serves (a renderer is not rebuilt): a plain view that draws its data as a line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "";

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Only invalidates, ignoring duration and easing, unlike MPAndroidChart, which animates the
     * line in along x.
     */
    public void animateX(int durationMillis, Easing easing) {
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws just the first data set, as straight segments scaled to its largest x and y, with
        // no axes, labels, legend or description, all of which MPAndroidChart renders.
        LineDataSet set = data == null ? null : data.getDataSetByIndex(0);
        if (set == null || set.getEntryCount() == 0) {
            paint.setColor(0xFF000000);
            paint.setTextSize(32);
            canvas.drawText(noDataText, 10, getHeight() / 2f, paint);
            return;
        }
        float maxX = 1, maxY = 1;
        for (int i = 0; i < set.getEntryCount(); i++) {
            maxX = Math.max(maxX, set.getEntryForIndex(i).getX());
            maxY = Math.max(maxY, set.getEntryForIndex(i).getY());
        }
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * 2);
        float w = getWidth(), h = getHeight();
        for (int i = 1; i < set.getEntryCount(); i++) {
            Entry a = set.getEntryForIndex(i - 1), b = set.getEntryForIndex(i);
            canvas.drawLine(a.getX() / (maxX + 1) * w, h - a.getY() / maxY * h,
                    b.getX() / (maxX + 1) * w, h - b.getY() / maxY * h, paint);
        }
    }
}
