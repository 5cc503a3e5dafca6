/*
 * Checks MorseCode's single-character encode and its string form, which concatenates each
 * character's code.
 */
package com.dallatec.flashlight.morse;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Guards MorseCode's table lookup and the gapless joining of codes into one string. */
@RunWith(RobolectricTestRunner.class)
public class MorseCodeTest {
    @Test
    public void encodesLettersIgnoringCaseDigitsPunctuationSpaceAndUnknown() {
        // Upper and lower case give the same code, a space maps to a single space, and an unknown
        // character such as # maps to the empty string.
        assertEquals("...", MorseCode.encode('s'));
        assertEquals("...", MorseCode.encode('S'));
        assertEquals("-----", MorseCode.encode('0'));
        assertEquals("----.", MorseCode.encode('9'));
        assertEquals(".-.-.-", MorseCode.encode('.'));
        assertEquals("-....-", MorseCode.encode('-'));
        assertEquals(" ", MorseCode.encode(' '));
        assertEquals("", MorseCode.encode('#'));
    }

    @Test
    public void joinsCodesWithNothingBetweenLetters() {
        // Codes are concatenated with nothing between letters, so sos gives ...---...; a space
        // stays as one space character and unknown characters vanish.
        assertEquals("...---...", MorseCode.encode("sos"));
        assertEquals(".- -...", MorseCode.encode("a b"));
        assertEquals(".-", MorseCode.encode("#a#"));
    }
}
