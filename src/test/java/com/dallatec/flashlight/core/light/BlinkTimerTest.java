/*
 * Drives BlinkTimer on the main looper with a RecordingLight, advancing the paused looper clock so
 * that every on or off switch is logged with its time. The handler is set in an instance
 * initializer before any test body runs, while the light is set per test, so one test can check a
 * start made before any light is attached.
 */
package com.dallatec.flashlight.core.light;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Guards BlinkTimer's speed-to-delay rule and its steady, blinking and stopped states. */
@RunWith(RobolectricTestRunner.class)
public class BlinkTimerTest {
    private final BlinkTimer timer = new BlinkTimer();

    private final RecordingLight light = new RecordingLight();

    {
        timer.setHandler(new Handler(Looper.getMainLooper()));
    }

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void delayIsHalfSecondDividedBySpeedAndZeroForSpeedZero() {
        // Delays follow 500 / speed: speed 1 gives 500, 2 gives 250 and 4 gives 125, while speed 0
        // gives 0, the steady-light interval used in the next test.
        assertEquals(0, BlinkTimer.delayForSpeed(0));
        assertEquals(500, BlinkTimer.delayForSpeed(1));
        assertEquals(250, BlinkTimer.delayForSpeed(2));
        assertEquals(125, BlinkTimer.delayForSpeed(4));
        assertEquals(250, BlinkTimer.computeDelay(2, 4));
    }

    @Test
    public void zeroIntervalKeepsLightOnWithoutPosting() {
        timer.setLightSwitch(light);
        // Interval 0 switches the light on once, and five seconds later the log still holds only
        // that entry, so no toggles were posted.
        timer.start(0);
        advance(5000);
        assertEquals(Arrays.asList("on@0"), light.log);
    }

    @Test
    public void restartedBlinkAlternatesOnOneChainThenStopTurnsOffAndEnds() {
        timer.setLightSwitch(light);
        // The second start replaces the first, so only 100 ms toggles appear: on at 0, off at 100,
        // on at 200. Stop at 250 adds a final off, and the extra 5000 ms shows nothing follows.
        timer.start(300);
        timer.start(100);
        advance(250);
        timer.stop();
        advance(5000);
        assertEquals(Arrays.asList("on@0", "off@100", "on@200", "off@250"), light.log);
    }

    @Test
    public void startWithoutLightDoesNothing() {
        // The light is attached only after start and nothing is logged, so a start with no light
        // posts no work that later picks the light up.
        timer.start(100);
        timer.setLightSwitch(light);
        advance(1000);
        assertEquals(Collections.emptyList(), light.log);
    }
}
