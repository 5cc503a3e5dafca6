/*
 * Draws two centred ring bitmaps on a transparent surface that sits above the window, with growing
 * circles behind them while the wave runs. Every setter and surface callback redraws one frame at
 * once. startWave starts a thread that redraws about every 16 ms until running turns false, which
 * stopWave and surface destruction cause. drawFrame is thus called from both the UI thread and
 * that thread, and it does nothing while the surface has no canvas.
 */
package com.dallatec.flashlight.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Draws the outer and the inner ring bitmaps at the centre of a surface, with the waves of
 * CircleWaveView around them while the wave runs; a drawing thread draws the frames meanwhile.
 */
public class CircleWaveSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    final Paint wavePaint = CircleWaveView.newWavePaint();
    Bitmap inner;
    Bitmap out;
    /**
     * Volatile so that the drawing thread sees the write from stopWave and leaves its loop.
     */
    volatile boolean running;
    long startTime;

    public CircleWaveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        getHolder().addCallback(this);
    }

    public void setInner(Bitmap inner) {
        this.inner = inner;
        drawFrame();
    }

    public void setOut(Bitmap out) {
        this.out = out;
        drawFrame();
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        drawFrame();
    }

    public void startWave() {
        // The guard keeps a second start from spawning another drawing thread.
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    drawWhileRunning();
                }
            }, "CircleWave").start();
        }
    }

    public void stopWave() {
        running = false;
        drawFrame();
    }

    void drawWhileRunning() {
        try {
            while (running) {
                drawFrame();
                Thread.sleep(16);
            }
        } catch (InterruptedException e) {
            running = false;
        }
    }

    void drawFrame() {
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        // The surface is translucent, so each frame starts fully cleared.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // For a 400 by 300 canvas the waves grow to a radius of 150.
        float maxRadius = Math.min(canvas.getWidth(), canvas.getHeight()) / 2f;
        if (running) {
            CircleWaveView.drawWaves(canvas, wavePaint, maxRadius, SystemClock.uptimeMillis() - startTime);
        }
        // The outer ring is drawn first so that the inner one lies on top; a bitmap 200 wide on a
        // 400-wide canvas starts at x = 100.
        for (Bitmap ring : new Bitmap[]{out, inner}) {
            if (ring != null) {
                canvas.drawBitmap(ring, (canvas.getWidth() - ring.getWidth()) / 2f,
                        (canvas.getHeight() - ring.getHeight()) / 2f, null);
            }
        }
        getHolder().unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawFrame();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        drawFrame();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopWave();
    }
}
