package com.dallatec.flashlight.core.output;

import android.content.Context;

/**
 * Output morse code information to the user.
 */
public abstract class MorseOutput{
    protected Context context;

    /**
     * Duration of a dot in milliseconds. By default a dash is 3 x dot
     */
    protected long dotLength = 100;
    /**
     * The dash defaults to 3 dots. The setters are independent, so keeping that ratio is up to the
     * caller.
     */
    protected long dashLength = 300;

    public MorseOutput(Context context){
        this.context = context;
    }
    /**
     * Outputs a single morse symbol: '.' or '-'.
     */
    public abstract void play(char symbol);

    public void setDotLength(long dotLength) {
        this.dotLength = dotLength;
    }

    public void setDashLength(long dashLength) {
        this.dashLength = dashLength;
    }
}
