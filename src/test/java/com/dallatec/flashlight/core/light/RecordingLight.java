package com.dallatec.flashlight.core.light;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/** A light without a camera that logs each switch as "on@ms" or "off@ms" on the looper's clock. */
final class RecordingLight extends CameraLightController {
    private final long t0 = SystemClock.uptimeMillis();
    final List<String> log = new ArrayList<>();

    @Override
    public void setOn(boolean on) {
        log.add((on ? "on@" : "off@") + (SystemClock.uptimeMillis() - t0));
        super.setOn(on);
    }
}
