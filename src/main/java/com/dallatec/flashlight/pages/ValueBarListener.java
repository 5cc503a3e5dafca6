/*
 * Relays each value change from the ValueBar straight to ColorScreenActivity.onValueChanged;
 * create is the only way to build one, and it returns the listener interface type.
 */
package com.dallatec.flashlight.pages;

import com.larswerkman.holocolorpicker.ValueBar;

final class ValueBarListener implements ValueBar.OnValueChangedListener {
    private final ColorScreenActivity activity;

    private ValueBarListener(ColorScreenActivity activity) {
        this.activity = activity;
    }

    public static ValueBar.OnValueChangedListener create(ColorScreenActivity activity) {
        return new ValueBarListener(activity);
    }

    @Override
    public void onValueChanged(int value) {
        activity.onValueChanged(value);
    }
}
