package com.dallatec.flashlight.core.light;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.dallatec.flashlight.analytics.EventLogger;
import com.dallatec.flashlight.brightness.ScreenBrightness;

/**
 * LightSwitch that simulates a flashlight by changing screen brightness.
 */
public class ScreenLight implements LightSwitch {
    View view;
    ScreenBrightness brightness;
    boolean on;
    ObjectAnimator fadeAnimator;

    public ScreenLight() {
        on = false;
    }

    public void turnOn() {
        //Log and show overlay
        EventLogger.logOpenScreenLight();
        // The overlay view is shown while the screen acts as a light.
        view.setVisibility(View.VISIBLE);

        //Save current (existing) brightness state
        brightness.saveState();

        //Take over the screen to set brightness to max
        brightness.setBrightness(255);
    }

    public void turnOff() {
        EventLogger.logCloseScreenLight();

        //Hide overlay and restore pre-existing brightness
        view.setVisibility(View.GONE);
        brightness.restore();
    }

    public void fadeIn(long duration) {
        //Cancel existing animator if it's running
        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
        }


        //Show overlay
        view.setVisibility(View.VISIBLE);

        //Save current (existing) brightness state for later restore
        brightness.saveState();

        //Animate brightness up to max
        fadeAnimator = ObjectAnimator.ofInt(this,
                "brightness",
                brightness.getBrightness(),
                255
        ).setDuration(duration);

        // Only a cancel restores the brightness. A normal end leaves the screen at max.
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                //Restore brightness to pre-animation value
                brightness.restore();
            }
        });

        //Go!
        fadeAnimator.start();
    }

    /**
     * The "brightness" property that fadeIn's animator sets on each frame.
     */
    public void setBrightness(int value) {
        brightness.setBrightness(value);
    }

    public void setScreenBrightness(ScreenBrightness brightness) {
        this.brightness = brightness;
    }

    public void setView(View view) {
        this.view = view;
    }

    public boolean isOn() {
        // Returns the last requested state, even when setOn left the brightness untouched.
        return on;
    }

    @Override
    public void toggle() {
        setOn(!on);
    }

    @Override
    public void setOn(boolean on) {
        // The flag is updated even when the brightness is left alone, so toggle() and isOn()
        // follow the requests.
        this.on = on;

        //Don't change the light if user has the screen set to max already; switching off restores
        //only what turnOn saved, while its overlay shows
        if (brightness != null && (on
                ? brightness.getBrightness() != 255
                : view.getVisibility() == View.VISIBLE)) {
            if (this.on) {
                turnOn();
            } else {
                turnOff();
            }
        }
    }

}
