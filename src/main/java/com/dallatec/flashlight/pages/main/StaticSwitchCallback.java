/*
 * Stateless ad BooleanCallback shared as a single instance: getInstance returns the same object on
 * each call, and onResult hands the flag to BaseLightFragment.enableSelfAd.
 */
package com.dallatec.flashlight.pages.main;

import commonlib.ads.AdCallbacks;

final class StaticSwitchCallback implements AdCallbacks.BooleanCallback {
    private static final StaticSwitchCallback INSTANCE = new StaticSwitchCallback();

    private StaticSwitchCallback() {
    }

    /**
     * singleton
     */
    public static AdCallbacks.BooleanCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onResult(boolean success) {
        BaseLightFragment.enableSelfAd(success);
    }
}
