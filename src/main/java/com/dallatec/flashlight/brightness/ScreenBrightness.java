/*
 * Reads and writes the system screen brightness and brightness mode through Settings.System, and
 * mirrors a written brightness onto the activity window. A caller is expected to call saveState
 * before changing anything, so that restore can later write the saved brightness and then the
 * saved mode back. Read failures come back as -1, and write failures are caught and printed, so
 * failures never reach the caller.
 */
package com.dallatec.flashlight.brightness;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

public class ScreenBrightness {
    Activity activity;
    /**
     * Holds the last value passed to setBrightness; it is not read back from the system.
     */
    int brightness;
    private int originalMode = -1;
    private int originalBrightness = -1;

    public ScreenBrightness(Activity context) {
        activity = context;
    }

    public boolean saveState() {
        originalMode = getBrightnessMode();
        originalBrightness = getBrightness();

        // True only when both reads succeeded, since -1 is what each getter returns on failure.
        return originalMode != -1 && originalBrightness != -1;
    }

    public void restore() {
        setBrightness(originalBrightness);
        setBrightnessMode(originalMode);
    }

    public int getBrightness() {
        int brightness = -1;

        try {
            brightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception ce) {
        }

        return brightness;
    }

    public void setBrightness(final int value) {
        this.brightness = value;
        writeBrightness(value);
    }

    private int getBrightnessMode() {
        int brightnessMode = -1;

        try {
            brightnessMode = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return brightnessMode;
    }

    private void setBrightnessMode(int mode) {
        try {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void writeBrightness(int value) {
        try {
            ContentResolver cResolver = activity.getContentResolver();
            // If this settings write throws, the window update below is skipped, because the whole
            // block shares one catch.
            Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, value);
            cResolver.notifyChange(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), null);
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();

            // The window value is kept above zero, so 0 or a negative value becomes 1 and maps to
            // 1/255 ≈ 0.004, while the system setting above already received the unclamped value.
            // For 128, the window gets 128/255 ≈ 0.50.
            value = value <= 0 ? 1 : value;

            layoutParams.screenBrightness = (float) value / 255;

            activity.getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
