/*
 * Exercises ScreenBrightness on a real Robolectric activity and the simulated Settings.System
 * table. Each test seeds the brightness settings it needs, calls saveState before any write, and
 * reads back both the system value and the window's screenBrightness attribute.
 */
package com.dallatec.flashlight.brightness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Guards ScreenBrightness's save, write and restore of the system and window brightness. */
@RunWith(RobolectricTestRunner.class)
public class ScreenBrightnessTest {
    /**
     * setup() takes the activity through create, start and resume, so its window exists before
     * ScreenBrightness is built around it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ContentResolver resolver = activity.getContentResolver();
    private final ScreenBrightness brightness = new ScreenBrightness(activity);

    private float windowBrightness() {
        return activity.getWindow().getAttributes().screenBrightness;
    }

    @Test
    public void restoreWritesBackSavedLevelAndMode() throws Exception {
        // Both the level and the mode are seeded, because saveState fails unless both settings
        // exist, as the second test shows.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        assertTrue(brightness.saveState());

        // Level 255 gives a window brightness of exactly 1 (255/255). Changing the mode by hand
        // afterwards proves that restore rewrites the mode as well as the level.
        brightness.setBrightness(255);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        assertEquals(255, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(1f, windowBrightness(), 0f);

        brightness.restore();
        assertEquals(100, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
    }

    @Test
    public void saveStateFailsWhileEitherSettingIsMissing() {
        // With nothing seeded, neither entry exists. After only the level is added the call is
        // still false, so the missing mode alone is enough to fail.
        assertFalse(brightness.saveState());
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
        assertFalse(brightness.saveState());
    }

    @Test
    public void windowBrightnessHasFloorOfOneStep() {
        // Level 0 would give 0/255, a window brightness of 0; the expected 1/255 shows the value
        // is raised to one step.
        brightness.setBrightness(0);
        assertEquals(1f / 255, windowBrightness(), 0f);
    }
}
