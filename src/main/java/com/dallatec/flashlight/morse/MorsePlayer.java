package com.dallatec.flashlight.morse;

import android.text.TextUtils;

import com.dallatec.flashlight.core.output.MorseOutput;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays text as Morse code on one background thread. The player is a singleton, and its worker is
 * started from the constructor and runs for the life of the process.
 */
public class MorsePlayer implements Runnable {

    private static MorsePlayer instance;

    public interface PlaybackListener {
        void onPlaybackStart();

        void onCharStart(int index);

        void onPlaybackEnd();

        void onCharEnd(int index);

        void onElementStart(int index);

        void onElementEnd(int index);
    }

    /**
     * This default listener lets the worker call every callback without null checks.
     * setCallback(null) falls back to it.
     */
    private static PlaybackListener noOpListener = new PlaybackListener() {
        @Override
        public void onPlaybackStart() {

        }

        @Override
        public void onCharStart(int index) {

        }

        @Override
        public void onPlaybackEnd() {

        }

        @Override
        public void onCharEnd(int index) {

        }

        @Override
        public void onElementStart(int index) {

        }

        @Override
        public void onElementEnd(int index) {

        }
    };

    /**
     * The gaps are computed once from this initial value: letterGap = 3 × 200 = 600 ms and wordGap
     * = 7 × 200 = 1400 ms. Changing dotDuration later does not update them.
     */
    long dotDuration = 200;
    long dashDuration = 600;
    long elementGap = 200;
    long letterGap = dotDuration * 3;
    long wordGap = dotDuration * 7;
    String text;
    char[] chars;
    PlaybackListener callback = noOpListener;

    MorseOutput output;

    public static MorsePlayer getInstance() {
        return instance;
    }

    /**
     * Instance field initializers such as thread, lock and morseTable run before this body, so
     * thread is already set when it is started here.
     */
    private MorsePlayer() {
        thread.start();
    }

    static {
        // This runs after noOpListener is assigned in declaration order, so the new instance's
        // callback field is never null. getInstance() never returns null.
        instance = new MorsePlayer();
    }

    /**
     * The dot and dash lengths are pushed to the output only here. A new output must be set for it
     * to receive the current durations.
     */
    public void setOutput(MorseOutput output) {
        this.output = output;

        if (output != null) {
            output.setDotLength(dotDuration);
            output.setDashLength(dashDuration);
        }
    }

    public void setCallback(PlaybackListener callback) {
        if (callback != null) {
            this.callback = callback;
        } else {
            this.callback = noOpListener;
        }
    }

    /**
     * This always stops and rewinds first. Empty text, or text equal to the current text, then
     * returns and keeps the previous chars and table. The text changes under the lock, where the
     * worker reads it.
     */
    public void setText(String currentText) {
        stop();

        if (TextUtils.isEmpty(currentText) || (text != null && text.equals(currentText))) {
            return;
        }

        synchronized (lock) {
            text = currentText;
            chars = currentText.toCharArray();
            morseTable.clear();

            totalElements = 0;

            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                char[] elements = MorseCode.encode(c).toCharArray();

                totalElements += elements.length;

                morseTable.put(c, elements);
            }
        }
    }

    Object lock = new Object();
    boolean paused = true;
    // Set by play() and stop(); the worker rewinds before its next character.
    boolean rewind = false;

    int totalElements = 0;
    int charIndex = 0;
    int elementIndex = 0;

    /**
     * Playback always restarts from the first character. This does nothing until setText has
     * accepted some text.
     */
    public void play() {
        if (chars == null) {
            return;
        }

        synchronized (lock) {
            rewind = true;
            paused = false;
            lock.notifyAll();
        }
    }

    public void pause() {
        if (chars == null) {
            return;
        }

        synchronized (lock) {
            paused = true;
        }
    }

    /**
     * If the previous run reached the end of the text, playback restarts from the beginning
     * instead of staying at the end.
     */
    public void resume() {
        if (chars == null) {
            return;
        }

        synchronized (lock) {
            paused = false;

            if (charIndex == text.length()) {
                charIndex = 0;
                elementIndex = 0;
            }

            lock.notifyAll();
        }
    }

    /**
     * This only sets the pause flag and asks for a rewind. A character already in progress on the
     * worker still plays out before the worker parks, and the rewind comes after it.
     */
    public void stop() {
        if (chars == null) {
            return;
        }

        pause();
        synchronized (lock) {
            rewind = true;
        }
    }

    Thread thread = new Thread(this);
    Map<Character, char[]> morseTable = new HashMap<>();

    /**
     * An interrupt is logged and swallowed, so the sleep just ends early.
     */
    void sleepMs(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void run() {
        while (true) {
            char[] charDef;
            boolean afterSpace;
            synchronized (lock) {
                // At the end of the text, report the end once and park until play() or resume()
                // clears the pause flag. A pending rewind is not at the end.
                if (chars == null || (!rewind && charIndex == chars.length)) {
                    if (chars != null) {
                        callback.onPlaybackEnd();
                    }

                    paused = true;
                }

                if (paused) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (rewind) {
                    rewind = false;
                    charIndex = 0;
                    elementIndex = 0;
                }

                // Every character of the text has a table entry because setText encoded each one.
                // The character and the one before it are read here, under the lock.
                char c = chars[charIndex];
                charDef = morseTable.get(c);
                afterSpace = charIndex > 0 && chars[charIndex - 1] == ' ';
            }

            // This fires every time the worker begins character 0, including after a rewind or a
            // restart.
            if (charIndex == 0) {
                callback.onPlaybackStart();
            }

            callback.onCharStart(charIndex);

            for (int j = 0; j < charDef.length; j++) {
                char ch = charDef[j];

                // A pause comes before every character except the first. It is wordGap (1400 ms)
                // after a space and letterGap (600 ms) otherwise.
                if (j == 0) {
                    // letter start delay
                    if (charIndex > 0) {
                        if (afterSpace) {
                            sleepMs(wordGap);
                        } else {
                            sleepMs(letterGap);
                        }
                    }
                } else {
                    // element delay, also between two equal elements
                    sleepMs(elementGap);
                }

                callback.onElementStart(elementIndex);

                if (output != null) {
                    output.play(ch);
                }

                callback.onElementEnd(elementIndex);

                // This counts across the whole text, from 0 to totalElements − 1, not per
                // character.
                elementIndex++;
            }

            // An extra word gap after the last character separates the end of the text from the
            // end callback or a replay.
            if (charIndex == text.length() - 1) {
                sleepMs(wordGap);
            }

            callback.onCharEnd(charIndex);

            charIndex++;
        }
    }
}
