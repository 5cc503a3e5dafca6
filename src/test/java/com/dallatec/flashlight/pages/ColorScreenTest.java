/*
 * Drives the colour screen through the real main page. openFromMainPage builds MainActivity, taps
 * its screen icon and returns the intent it started, which the test then uses to build
 * ColorScreenActivity. The colour test drags each picker control with synthetic touches and reads
 * the screen view's ColorDrawable after each drag. The banner test checks the events recorded by
 * ShadowFlurryAgent and the adFree preference.
 */
package com.dallatec.flashlight.pages;

import static com.dallatec.flashlight.TestDevice.app;
import static com.dallatec.flashlight.TestDevice.click;
import static com.dallatec.flashlight.TestDevice.idle;
import static com.dallatec.flashlight.TestDevice.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dallatec.flashlight.R;
import com.dallatec.flashlight.ShadowFlurryAgent;
import com.dallatec.flashlight.pages.main.MainActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The colour screen that the main page's screen icon opens, and the banners of the pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFlurryAgent.class)
public class ColorScreenTest {
    /**
     * The ad unit that the expected banner event names end with.
     */
    private static final String UNIT = "ca-app-pub-0000000000000000/0000000000";

    private static Intent openFromMainPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Flushes work the page posted during setup, so the banner count and the click see a
        // settled view tree.
        idle();
        // Exactly one AdView anywhere in the decor view tree.
        assertEquals("the page's banner alone", 1, banners(main.getWindow().getDecorView()));
        click(main.findViewById(R.id.screenIv));
        // getNextStartedActivity only hands back the recorded intent; nothing is launched, so the
        // caller builds the activity from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ColorScreenActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int banners(View view) {
        // Depth-first count: each AdView adds 1, and each ViewGroup adds the counts of its
        // children, so nested banners are counted too.
        int count = view instanceof AdView ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += banners(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    private static int screenColor(ColorScreenActivity activity) {
        // A background of any type other than ColorDrawable would fail this cast with
        // ClassCastException.
        return ((ColorDrawable) activity.screenV.getBackground()).getColor();
    }

    private static void drag(View view, float x, float y) {
        // Down, move and up at the same point and time act as a press and release at (x, y); idle
        // then runs anything the views posted.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        idle();
    }

    @Test
    public void theColourIsPickedControlsToggleBackClosesAndTheColourIsKept() {
        Intent intent = openFromMainPage();
        ActivityController<ColorScreenActivity> controller =
                Robolectric.buildActivity(ColorScreenActivity.class, intent).setup();
        ColorScreenActivity activity = controller.get();
        // On this first open, with no colour saved yet, the screen is white.
        assertEquals(Color.WHITE, screenColor(activity));
        idleFor(1000);
        // After one second of looper time the window brightness is at full, within 0.001.
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        // The drag is at 93% of the picker's width and half its height, and the screen must leave
        // white and take exactly picker.getColor().
        drag(activity.picker, activity.picker.getWidth() * 0.93f, activity.picker.getHeight() / 2f);
        int picked = screenColor(activity);
        assertNotEquals(Color.WHITE, picked);
        assertEquals(activity.picker.getColor(), picked);
        // Each bar is compared with the colour from the step before, so a bar that changed nothing
        // would fail.
        drag(activity.saturationbar, activity.saturationbar.getWidth() * 0.3f, activity.saturationbar.getHeight() / 2f);
        int paler = screenColor(activity);
        assertNotEquals(picked, paler);
        drag(activity.valuebar, activity.valuebar.getWidth() * 0.5f, activity.valuebar.getHeight() / 2f);
        int darker = screenColor(activity);
        assertNotEquals(paler, darker);

        // One tap on the screen hides the picker panel and the back icon; a second tap shows the
        // panel again.
        click(activity.screenV);
        assertEquals(View.GONE, activity.pickerLl.getVisibility());
        assertEquals(View.GONE, activity.backIv.getVisibility());
        click(activity.screenV);
        assertEquals(View.VISIBLE, activity.pickerLl.getVisibility());

        // Back finishes the page, and the controller then takes it through pause, stop and
        // destroy. A new instance built without the intent must show the last colour, so that
        // colour was persisted.
        click(activity.backIv);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        ColorScreenActivity again = Robolectric.buildActivity(ColorScreenActivity.class).setup().get();
        assertEquals(darker, screenColor(again));
    }

    @Test
    public void pagesWithABannerFrameShowABannerAndLogItUnlessAdFree() {
        // Built without an intent and with adFree unset, so a banner is placed in bannerAdFl.
        ColorScreenActivity activity = Robolectric.buildActivity(ColorScreenActivity.class).setup().get();
        idle();
        // The show event is logged by setup and idle alone, while the click event appears only
        // once the banner, the frame's first child, is clicked.
        assertTrue(ShadowFlurryAgent.events.contains("show admob banner:" + UNIT));
        assertFalse(ShadowFlurryAgent.events.contains("click admob banner:" + UNIT));
        click(activity.bannerAdFl.getChildAt(0));
        assertTrue(ShadowFlurryAgent.events.contains("click admob banner:" + UNIT));

        // commit writes synchronously, so the page built next reads adFree as true and leaves its
        // banner frame empty.
        app().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("adFree", true).commit();
        ColorScreenActivity adFree = Robolectric.buildActivity(ColorScreenActivity.class).setup().get();
        assertEquals(0, adFree.bannerAdFl.getChildCount());
    }
}
