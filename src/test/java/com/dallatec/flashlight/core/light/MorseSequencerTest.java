/*
 * Runs MorseSequencer on the main looper against a RecordingLight and checks the exact switch
 * times. Handler, text and light are set before start, and advance moves the paused clock, so each
 * logged time is the whole number of milliseconds since the light was created.
 */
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
        // From the log: a dot lights for 200 ms and a dash for 600, symbols within a letter are
        // 200 apart, and letters are 600 apart (off at 1000, on at 1600). After the last s goes
        // off at 5400, the next round starts at 6800, 1400 ms later.
        start("sos");
        advance(6800);
        assertEquals(Arrays.asList(
                "on@0", "off@200", "on@400", "off@600", "on@800", "off@1000",
                "on@1600", "off@2200", "on@2400", "off@3000", "on@3200", "off@3800",
                "on@4400", "off@4600", "on@4800", "off@5000", "on@5200", "off@5400",
                "on@6800"), light.log);
    }

    @Test
    public void differentSymbolsInOneLetterAreSeparatedBySymbolGap() {
        // For a: the dot runs 0–200, a 200 ms gap follows, the dash runs 400–1000, then 1400 ms
        // pass before the repeat at 2400.
        start("a");
        advance(2400);
        assertEquals(Arrays.asList("on@0", "off@200", "on@400", "off@1000", "on@2400"), light.log);
    }

    @Test
    public void theSpaceBetweenWordsIsNotLit() {
        // The space produces only off entries (1600 and 2200), so it takes up time but is never
        // lit; the second e lights at 2800.
        start("e e");
        advance(3000);
        assertEquals(Arrays.asList("on@0", "off@200", "off@1600", "off@2200", "on@2800", "off@3000"), light.log);
    }

    @Test
    public void stopTurnsLightOffAndCancelsTheSequence() {
        start("sos");
        advance(1300);
        // At 1300 the light is in the gap between the first s and the o. Clearing the log keeps
        // only what stop and the later time produce.
        light.log.clear();
        sequencer.stop();
        // Ten seconds would cover several rounds, so the single off at 1300 shows that stop
        // switched the light off at once and left nothing pending.
        advance(10000);
        assertEquals(Arrays.asList("off@1300"), light.log);
    }
}
