/*
 * Checks AppSettings, obtained through init and then getInstance, against Robolectric's shared
 * preferences. Calling init again must read back the values the earlier object stored.
 */
package com.dallatec.flashlight.core.settings;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Guards AppSettings' defaults and that its values persist in the "setting" preferences. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void defaultsAreWhiteAndSpeedOne() {
        // Nothing has been written to the preferences of this test's fresh application, so these
        // are the built-in defaults.
        AppSettings settings = AppSettings.init(context);
        assertEquals(Color.WHITE, settings.getScreenLightColor());
        assertEquals(1, settings.getFlashingSpeed());
    }

    @Test
    public void setValuesPersistAcrossInit() {
        // getInstance is only used after init has run.
        AppSettings.init(context).setScreenLightColor(Color.RED);
        AppSettings.getInstance().setFlashingSpeed(3);

        AppSettings fresh = AppSettings.init(context);
        assertEquals(Color.RED, fresh.getScreenLightColor());
        assertEquals(3, fresh.getFlashingSpeed());
        // Reading the "setting" file directly with the keys screenLightColor and flashingSpeed
        // pins the storage names; a default of 0 cannot pass for either stored value.
        SharedPreferences prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        assertEquals(Color.RED, prefs.getInt("screenLightColor", 0));
        assertEquals(3, prefs.getInt("flashingSpeed", 0));
    }
}
