/*
 * Passes each saturation change from the SaturationBar unchanged to
 * ColorScreenActivity.onSaturationChanged; the constructor is private, so callers get instances
 * only from create, typed as the bar's listener interface.
 */
package com.dallatec.flashlight.pages;

import com.larswerkman.holocolorpicker.SaturationBar;

final class SaturationBarListener implements SaturationBar.OnSaturationChangedListener {
    private final ColorScreenActivity activity;

    private SaturationBarListener(ColorScreenActivity activity) {
        this.activity = activity;
    }

    public static SaturationBar.OnSaturationChangedListener create(ColorScreenActivity activity) {
        return new SaturationBarListener(activity);
    }

    @Override
    public void onSaturationChanged(int progress) {
        activity.onSaturationChanged(progress);
    }
}
