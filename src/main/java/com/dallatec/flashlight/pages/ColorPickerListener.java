/*
 * Forwards each colour chosen on the picker to ColorScreenActivity.onColorSelected; because the
 * constructor is private, instances come only from create.
 */
package com.dallatec.flashlight.pages;

import com.larswerkman.holocolorpicker.ColorPicker;

final class ColorPickerListener implements ColorPicker.OnColorSelectedListener {
    private final ColorScreenActivity activity;

    private ColorPickerListener(ColorScreenActivity activity) {
        this.activity = activity;
    }

    public static ColorPicker.OnColorSelectedListener create(ColorScreenActivity activity) {
        return new ColorPickerListener(activity);
    }

    @Override
    public void onColorSelected(int color) {
        activity.onColorSelected(color);
    }
}
