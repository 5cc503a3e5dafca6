package com.dallatec.flashlight.core.light;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Guards MorseSequencer's flash lengths, gaps, repetition and stop on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class MorseSequencerTest {
    private final MorseSequencer sequencer = new MorseSequencer();

    private final RecordingLight light = new RecordingLight();

    private void start(String text) {
        sequencer.setHandler(new Handler(Looper.getMainLooper()));
        sequencer.setText(text);
        sequencer.setLightSwitch(light);
        sequencer.start();
    }

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void sosFlashesDotsAndDashesWithLetterGapsThenRepeatsAfterWordGap() {
        start("sos");
        advance(5600);
        assertEquals(Arrays.asList(
                "on@0", "off@200", "on@200", "off@400", "on@400", "off@600",
                "on@1200", "off@1800", "on@1800", "off@2400", "on@2400", "off@3000",
                "on@3600", "off@3800", "on@3800", "off@4000", "on@4000", "off@4200",
                "on@5600"), light.log);
    }

    @Test
    public void differentSymbolsInOneLetterAreSeparatedBySymbolGap() {
        start("a");
        advance(2400);
        assertEquals(Arrays.asList("on@0", "off@200", "on@400", "off@1000", "on@2400"), light.log);
    }

    @Test
    public void stopTurnsLightOffAndCancelsTheSequence() {
        start("sos");
        advance(1300);
        light.log.clear();
        sequencer.stop();
        advance(10000);
        assertEquals(Arrays.asList("off@1300"), light.log);
    }
}
