package com.dallatec.flashlight.core.light;

import android.os.Handler;
import android.text.TextUtils;

import com.dallatec.flashlight.morse.MorseCode;

import java.util.HashMap;
import java.util.Map;

/**
 * Controls the entire pattern of morse code flashes
 */
public class MorseSequencer{
    //All time units in millis
    long dotOnMs = 200;
    /**
     * With a 200 ms dot, a dash is 3 dots, a letter gap is 3 dots and a word gap is 7 dots.
     */
    long dashOnMs = 600;
    long symbolGapMs = 200;
    long letterGapMs = 600;
    long wordGapMs = 1400;

    Handler handler;
    LightSwitch light;

    boolean running = false;
    int totalSymbols = 0;

    //Text for processing
    String text;
    /**
     * symbols holds the raw text, morseSymbols the morse for the whole text, and morseTable each
     * character's own code.
     */
    char[] symbols, morseSymbols;
    Map<Character,char[]> morseTable;

    //Where we are in text
    int charIndex = 0;
    /**
     * charIndex points into symbols, morseIndex into morseSymbols, and symbolIndex into the
     * current letter's code. All three advance together.
     */
    int morseIndex = 0;
    int symbolIndex = 0;

    public MorseSequencer() {
        morseTable = new HashMap<>();
    }

    /* Clock for sequence */

    //Show the current symbol by changing to on state
    Runnable lightOnTask = new Runnable() {
        @Override
        public void run() {
            // The on time depends on the current symbol. Anything other than '.' takes the dash
            // length; a space between words is not lit.
            light.setOn(morseSymbols[morseIndex] != ' ');

            //Schedule advanceTask
            long dotDashLength = morseSymbols[morseIndex] == '.'
                    ? dotOnMs : dashOnMs;
            handler.postDelayed(advanceTask, dotDashLength);
        }
    };

    //Turn off flash then move to next event
    Runnable advanceTask = new Runnable() {
        @Override
        public void run() {
            // Stops an advance that was already dequeued from rescheduling after stop().
            if (!running) {
                return;
            }

            //Turn off light
            light.setOn(false);

            //Get current letter and its morse symbols
            char letter = symbols[charIndex];
            char[] letterMorse = morseTable.get(letter);

            // The end of the whole text resets every index and waits a word gap, so the message
            // repeats until stop().
            if (morseIndex == morseSymbols.length - 1) {
                //Last symbol: wrap around and wait for word gap
                charIndex = 0;
                morseIndex = 0;
                symbolIndex = 0;
                handler.postDelayed(lightOnTask, wordGapMs);
            } else {
                morseIndex++;
                char morseNext = morseSymbols[morseIndex];

                // letterMorse comes from morseTable. This step relies on it matching the letter's
                // run inside morseSymbols.
                if (symbolIndex == letterMorse.length - 1) {
                    //Last symbol for letter: wait for letter gap
                    charIndex++;
                    symbolIndex = 0;

                    if (morseNext == ' ') {
                        //Word gap
                        handler.postDelayed(lightOnTask, wordGapMs);
                    } else {
                        //Letter gap
                        handler.postDelayed(lightOnTask, letterGapMs);
                    }
                } else {
                    //Regular symbol: dot/dash gap, also between two dots or dashes in a row
                    symbolIndex++;
                    handler.postDelayed(lightOnTask, symbolGapMs);
                }
            }
        }
    };

    /* Controls */

    public void start() {
        running = true;
        charIndex = 0;
        morseIndex = 0;
        symbolIndex = 0;
        // The handler, the light and non-empty text must all be set first. The first flash is
        // posted immediately.
        handler.post(lightOnTask);
    }

    public void stop() {
        //Turn off light
        running = false;
        // Both tasks are removed so that no pending callback turns the light back on.
        handler.removeCallbacks(lightOnTask);
        handler.removeCallbacks(advanceTask);

        // The light can still be unset when setText() calls reset().
        if (light != null) {
            light.setOn(false);
        }
    }

    public void reset() {
        stop();
        charIndex = 0;
        morseIndex = 0;
        symbolIndex = 0;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setLightSwitch(LightSwitch light) {
        this.light = light;
    }

    public void setText(String newText) {
        reset();

        // Empty text, or the same text as before, keeps the old sequence. Because of reset()
        // above, it is stopped either way.
        if (TextUtils.isEmpty(newText) == false &&
                (this.text == null || this.text.equals(newText) == false)) {
            //Valid text; expand and clear old data
            this.text = newText;
            this.symbols = newText.toCharArray();
            this.morseSymbols = MorseCode.encode(newText).toCharArray();

            // The table is keyed by character, so for "AA" it holds one entry, while totalSymbols
            // counts both.
            morseTable.clear();
            totalSymbols = 0;

            //Save symbols for text
            for (int i = 0; i < symbols.length; i++) {
                char letter = symbols[i];
                char[] symbolsForChar = MorseCode.encode(letter).toCharArray();
                totalSymbols += symbolsForChar.length;

                morseTable.put(letter, symbolsForChar);
            }
        }
    }
}
