/*
 * Plays Morse dots and dashes as an 800 Hz sine tone through a streaming mono 16-bit AudioTrack at
 * 8000 Hz. The constructor precomputes one PCM buffer for a dot and one for a dash with
 * generateTone, and each length setter rebuilds its buffer, so play only writes a ready buffer.
 * release stops the track and frees it.
 */
package com.dallatec.flashlight.core.output;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * MorseOutput which plays a tone.
 */
public class ToneMorseOutput extends MorseOutput {
    int sampleRate = 8000;
    int toneFrequency = 800;

    byte[] dotTone, dashTone;
    AudioTrack track;

    public static byte[] generateTone(long duration, int sampleRate, int toneFrequency) {
        // The sample count is duration times samples per second; for example 100 ms at 8000 Hz
        // gives 800 samples. The cast applies to duration only, so the product is int arithmetic.
        int nSamples = (int) duration * sampleRate / 1000;
        double sample[] = new double[nSamples];

        byte[] tone = new byte[2 * nSamples];
        // Integer division: 8000 / 800 gives 10 samples per cycle, and a frequency that does not
        // divide the rate is rounded down, which shifts the pitch.
        int samplesPerCycle = sampleRate / toneFrequency;

        for (int i = 0; i < nSamples; i++) {
            sample[i] = Math.sin(2 * Math.PI * i / samplesPerCycle);
        }

        // 16-bit little-endian PCM
        int idx = 0;
        for (final double dVal : sample) {
            // Scale the unit sine to the signed 16-bit range.
            final short val = (short) (dVal * 32767);

            tone[idx++] = (byte) (val & 0x00ff);
            tone[idx++] = (byte) ((val & 0xff00) >>> 8);

        }
        return tone;
    }

    public ToneMorseOutput(Context context) {
        super(context);
        // Both tones are built here and again by setDotLength and setDashLength.
        dotTone = generateTone(dotLength, sampleRate, toneFrequency);
        dashTone = generateTone(dashLength, sampleRate, toneFrequency);

        int buffSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, buffSize, AudioTrack.MODE_STREAM);
    }

    @Override
    public void setDotLength(long dotLength) {
        super.setDotLength(dotLength);
        dotTone = generateTone(dotLength, sampleRate, toneFrequency);
    }

    @Override
    public void setDashLength(long dashLength) {
        super.setDashLength(dashLength);
        dashTone = generateTone(dashLength, sampleRate, toneFrequency);
    }

    public void release(){
        try {
            track.stop();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
        track.release();
    }

    @Override
    public void play(char symbol) {
        track.play();
            // Only '.' and '-' produce sound; any other symbol writes nothing after play starts.
            if (symbol == '.') {
                track.write(dotTone, 0, dotTone.length);
            } else if (symbol == '-') {
                track.write(dashTone, 0, dashTone.length);
            }
    }
}
