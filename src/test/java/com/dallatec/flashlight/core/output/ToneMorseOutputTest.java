/*
 * Checks the byte layout of ToneMorseOutput.generateTone by decoding samples back and comparing
 * them with a sine computed in the test.
 */
package com.dallatec.flashlight.core.output;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Guards ToneMorseOutput's tone as 16-bit little-endian mono PCM of a sine. */
@RunWith(RobolectricTestRunner.class)
public class ToneMorseOutputTest {
    private static short sampleAt(byte[] tone, int i) {
        // Rebuilds sample i from byte 2i, the low byte, masked with 0xff so it is not
        // sign-extended, and byte 2i+1, the high byte, which keeps its sign.
        return (short) ((tone[2 * i + 1] << 8) | (tone[2 * i] & 0xff));
    }

    @Test
    public void toneIsLittleEndianSixteenBitSineOfTheGivenLength() {
        // The 1600 bytes hold 800 samples that repeat every 10 (sample 12 equals sample 2), each
        // being sin(2π·i/10) scaled by 32767 and truncated to short.
        byte[] tone = ToneMorseOutput.generateTone(100, 8000, 800);
        assertEquals(1600, tone.length);
        assertEquals(0, sampleAt(tone, 0));
        assertEquals((short) (Math.sin(2 * Math.PI * 2 / 10) * 32767), sampleAt(tone, 2));
        assertEquals((short) (Math.sin(2 * Math.PI * 7 / 10) * 32767), sampleAt(tone, 7));
        assertEquals(sampleAt(tone, 2), sampleAt(tone, 12));
    }
}
