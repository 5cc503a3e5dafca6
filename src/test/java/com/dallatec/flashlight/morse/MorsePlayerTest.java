/*
 * Exercises the MorsePlayer returned by getInstance, whose callbacks arrive from another thread,
 * so the test polls with await instead of idling a looper. A listener records each callback and
 * its nanoTime into concurrent collections, RecordingOutput logs what is sounded, and release
 * stops the player and clears its callback and output after each test.
 */
package com.dallatec.flashlight.morse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallatec.flashlight.core.output.MorseOutput;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Guards MorsePlayer's callback order, text-wide element numbering, gaps, output and rewind. */
@RunWith(RobolectricTestRunner.class)
public class MorsePlayerTest {
    /**
     * For "it": i is two dots (el0 and el1) and t is one dash (el2). Element numbers run across
     * the whole text, while char numbers count letters, and each element's start and end pair
     * nests inside its char.
     */
    private static final List<String> PLAYED_IT = Arrays.asList(
            "start", "char0", "el0", "/el0", "el1", "/el1", "/char0",
            "char1", "el2", "/el2", "/char1", "end");

    private final MorsePlayer player = MorsePlayer.getInstance();
    /**
     * These are concurrent collections because the player writes to them while the test thread
     * polls.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final Map<String, Long> times = new ConcurrentHashMap<>();
    /**
     * volatile because the test thread sets it and the callback thread reads and clears it.
     */
    private volatile boolean pauseAfterFirstChar;

    private final MorsePlayer.PlaybackListener recorder = new MorsePlayer.PlaybackListener() {
        private void log(String event) {
            times.put(event, System.nanoTime());
            events.add(event);
        }

        @Override
        public void onPlaybackStart() {
            log("start");
        }

        @Override
        public void onCharStart(int index) {
            log("char" + index);
        }

        @Override
        public void onPlaybackEnd() {
            log("end");
        }

        @Override
        public void onCharEnd(int index) {
            log("/char" + index);
            // Pausing from inside onCharEnd halts the player after the first letter; the flag is
            // cleared first, so later letters do not pause.
            if (pauseAfterFirstChar) {
                pauseAfterFirstChar = false;
                player.pause();
            }
        }

        @Override
        public void onElementStart(int index) {
            log("el" + index);
        }

        @Override
        public void onElementEnd(int index) {
            log("/el" + index);
        }
    };

    /**
     * Records each symbol with the inherited length for it, so the test sees order and durations
     * without any sound.
     */
    private static class RecordingOutput extends MorseOutput {
        final StringBuffer played = new StringBuffer();

        RecordingOutput() {
            super(null);
        }

        @Override
        public void play(char symbol) {
            played.append(symbol).append(symbol == '.' ? dotLength : dashLength).append(' ');
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Each wait is bounded at six seconds; the loop then fails through assertTrue instead of
        // hanging when the player never reaches the state.
        long deadline = System.currentTimeMillis() + 6000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    private long msBetween(String from, String to) {
        // Dividing the nanoTime difference by 1,000,000 gives whole milliseconds, truncated, which
        // is why the lower bounds below allow 1 ms of slack.
        return (times.get(to) - times.get(from)) / 1000000;
    }

    @After
    public void release() {
        // Stopping first and then clearing the callback and output leaves the player idle before
        // the next test uses it.
        player.stop();
        player.setCallback(null);
        player.setOutput(null);
    }

    @Test
    public void playsEveryElementInOrderWithGapsAndCountsElementsAcrossText() throws Exception {
        RecordingOutput output = new RecordingOutput();
        player.setOutput(output);
        player.setCallback(recorder);
        player.setText("it");
        player.play();
        await(() -> events.contains("end"));
        assertEquals(PLAYED_IT, events);
        // The output shows a dot lasts 200 ms and a dash 600.
        assertEquals(".200 .200 -600 ", output.played.toString());
        // Only lower bounds are checked: 200 ms between the dots inside i, 600 ms between letters,
        // and 1400 ms after the last element before /char1 fires. Scheduling can only add delay.
        assertTrue(msBetween("/el0", "el1") >= 199);
        assertTrue(msBetween("/el1", "el2") >= 599);
        assertTrue(msBetween("/el2", "/char1") >= 1399);
    }

    @Test
    public void stopRewindsSoResumeStartsAgainAtFirstChar() throws Exception {
        pauseAfterFirstChar = true;
        player.setCallback(recorder);
        player.setText("it");
        player.play();
        // Waiting for WAITING as well as /char0 ensures the pause has taken effect and the thread
        // is parked before stop is called.
        await(() -> events.contains("/char0") && player.thread.getState() == Thread.State.WAITING);
        player.stop();
        events.clear();
        // Stop while paused rewinds the player, so resume replays the text from char0 and the
        // cleared log fills with the full PLAYED_IT sequence.
        player.resume();
        await(() -> events.contains("end"));
        assertEquals(PLAYED_IT, events);
    }
}
