/*
 * Draws a ring with its labels spaced evenly around it, each placed at the top of its own rotated
 * canvas. setCompassRotation turns the whole view by the negated angle.
 */
package com.dallatec.flashlight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A compass ring over the map with the four direction labels, north first and clockwise. The view
 * turns against the given rotation, so that north points north while the device faces it.
 */
public class CompassMapCoverView extends View {
    final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    String[] directions = new String[0];

    public CompassMapCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8);
        ringPaint.setColor(0xCC263238);
        textPaint.setColor(Color.RED);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(48);
        textPaint.setFakeBoldText(true);
    }

    public void setDirections(String[] directions) {
        this.directions = directions;
        invalidate();
    }

    public void setCompassRotation(float compassRotation) {
        setRotation(-compassRotation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // A 500 by 400 view gives a radius of 0.8 × 200 = 160.
        float radius = Math.min(cx, cy) * 0.8f;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // With the default empty array only the ring is drawn; the array must not be null, since
        // its length is read here.
        for (int i = 0; i < directions.length; i++) {
            canvas.save();
            // Four labels sit at 0, 90, 180 and 270 degrees clockwise from the top.
            canvas.rotate(i * 360f / directions.length, cx, cy);
            // ascent() is negative, so subtracting it puts the top of the glyphs 16 below the
            // ring's top edge, which keeps the label inside the ring.
            canvas.drawText(directions[i], cx, cy - radius + 16 - textPaint.ascent(), textPaint);
            canvas.restore();
        }
    }
}
