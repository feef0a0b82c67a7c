/*
 * Draws horizontal rules in onDraw, then lets the edit text paint its text over them.
 */
package com.zentaria.mmyearx.ui_widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A note field ruled with a line under every line of text, down to the bottom of the view.
 */
public class LineEditText extends AppCompatEditText {

    private final Paint linePaint = new Paint();

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0x80808080);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineHeight = getLineHeight();
        if (lineHeight > 0) {
            // Rules cover whichever is larger, the lines of text or the lines that fit the height:
            // 3 lines of text in a 600 px view with 50 px lines still get 12 rules.
            int lines = Math.max(getLineCount(), getHeight() / lineHeight);
            int baseline = getPaddingTop() + lineHeight;
            for (int i = 0; i < lines; i++) {
                canvas.drawLine(getLeft(), baseline + 1, getRight(), baseline + 1, linePaint);
                baseline += lineHeight;
            }
        }
        super.onDraw(canvas);
    }
}
