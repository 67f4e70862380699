/*
 * Draws a gray full ring, then a blue arc clockwise from the top for the current percent, with the
 * percent as centered text. SetCurrent stores the value and requests a redraw.
 */
package com.drarovia.brains.MyView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled to a percent, with the percent written in its middle.
 */
public class MyCircleProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int current;

    public MyCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void SetCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, so a 200 by 300 view gets 20 px.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#3F51B5"));
        // -90 degrees is twelve o'clock, and 25 percent sweeps 25 * 360 / 100 = 90 degrees.
        canvas.drawArc(oval, -90, current * 360 / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(stroke * 2);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting ascent and descent from the height and halving the result centers the text
        // vertically.
        canvas.drawText(current + "%", getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
