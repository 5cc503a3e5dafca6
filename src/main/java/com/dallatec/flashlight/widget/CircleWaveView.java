package com.dallatec.flashlight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circles that grow from the centre and fade out, in the wave colour, while the wave runs.
 */
public class CircleWaveView extends View {
    static final long WAVE_MS = 2400;
    static final int WAVES = 3;

    final Paint wavePaint = newWavePaint();
    boolean running;
    long startTime;

    public CircleWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static Paint newWavePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.WHITE);
        return paint;
    }

    /**
     * Draws the waves as they stand this long after the start, each one a third of a cycle behind
     * the one before.
     */
    static void drawWaves(Canvas canvas, Paint paint, float maxRadius, long elapsedMs) {
        int color = paint.getColor();
        for (int i = 0; i < WAVES; i++) {
            float progress = ((elapsedMs + i * WAVE_MS / WAVES) % WAVE_MS) / (float) WAVE_MS;
            paint.setAlpha((int) (255 * (1 - progress)));
            canvas.drawCircle(canvas.getWidth() / 2f, canvas.getHeight() / 2f, maxRadius * progress, paint);
        }
        paint.setColor(color);
    }

    public void startWave() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    public void stopWave() {
        running = false;
        invalidate();
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (running) {
            drawWaves(canvas, wavePaint, Math.min(getWidth(), getHeight()) / 2f,
                    SystemClock.uptimeMillis() - startTime);
            postInvalidateOnAnimation();
        }
    }
}
