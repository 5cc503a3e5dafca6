package com.dallatec.flashlight.core.light;

import android.os.Handler;

/**
 * Controls alternating a flashlight on and off
 */
public class BlinkTimer {
    Handler handler;
    LightSwitch light;

    boolean running = false;
    long intervalMs = 0;

    /**
     * onTask and offTask post each other, so the on phase and the off phase both last intervalMs.
     */
    Runnable onTask = new Runnable() {
        @Override
        public void run() {
            // Prevents a task that was already dequeued from continuing the chain after stop().
            if (running) {
                light.setOn(true);
                handler.postDelayed(offTask, intervalMs);
            }
        }
    };

    Runnable offTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                light.setOn(false);
                handler.postDelayed(onTask, intervalMs);
            }
        }
    };

    /**
     * Computes a blink time from a seconds value and a speed
     *
     * @param seconds Seconds
     * @param speed   Speed divisor
     * @return Blink time in ms
     */
    public static long computeDelay(float seconds, float speed) {
        // A speed of 0 returns 0, which start() treats as steady on instead of dividing by zero.
        // For example, computeDelay(1, 2) is 250 ms.
        if (speed == 0) {
            return 0;
        } else {
            return (long) (500f * seconds / speed);
        }
    }

    /**
     * Get the delay for the current speed
     *
     * @param speed Speed divisor
     * @return Time in milliseconds
     */
    public static long delayForSpeed(float speed) {
        // For example, a speed of 4 gives 125 ms.
        return computeDelay(1f, speed);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setLightSwitch(LightSwitch light) {
        this.light = light;
    }

    public void stop() {
        // Steady-on mode also sets running, so stop() turns that off as well.
        if (running) {
            running = false;
            handler.removeCallbacks(onTask);
            handler.removeCallbacks(offTask);

            if (light.isOn()) {
                light.toggle();
            }
        }
    }

    public void start(long sleepTimeMs) {
        // Without a light, start() does nothing.
        if (light != null) {
            // Clears the pending tasks so that two on/off chains never run at once.
            if (running) {
                handler.removeCallbacks(onTask);
                handler.removeCallbacks(offTask);
            }
            this.intervalMs = sleepTimeMs;
            running = true;

            // A zero interval keeps the light on, and no tasks are posted.
            if (0 == sleepTimeMs) {
                light.setOn(true);
            } else {
                handler.post(onTask);
            }
        }
    }
}
