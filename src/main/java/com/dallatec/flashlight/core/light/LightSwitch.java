package com.dallatec.flashlight.core.light;

/**
 * Represents a single flashlight (real or virtual).
 */
public interface LightSwitch {
    /**
     * BlinkTimer and MorseSequencer drive a light only through these three calls.
     */
    void setOn(boolean on);

    void toggle();

    boolean isOn();
}
