/*
 * Starts TestActivity and checks that CircleWaveSurfaceView's inner and out bitmaps match the ring
 * drawables chosen by the sos and normal buttons, and that start and stop set its running flag.
 */
package com.dallatec.flashlight.widget;

import static com.dallatec.flashlight.TestDevice.click;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dallatec.flashlight.R;
import com.dallatec.flashlight.pages.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The wave test screen: its ring pairs and its wave.
 */
@RunWith(RobolectricTestRunner.class)
public class WaveTestScreenTest {
    /**
     * Loads the drawable again from resources; Bitmap.sameAs compares size, config and pixels, so
     * a check passes when the view holds equal pixels even in another Bitmap object.
     */
    private static Bitmap ring(Activity activity, int resId) {
        return ((BitmapDrawable) activity.getResources().getDrawable(resId)).getBitmap();
    }

    @Test
    public void itStartsWithTheNormalRingsSwapsThePairAndRunsTheWave() {
        Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        CircleWaveSurfaceView wave = activity.findViewById(R.id.cwsfV);
        assertTrue(wave.inner.sameAs(ring(activity, R.drawable.light_normal_small_ring)));
        assertTrue(wave.out.sameAs(ring(activity, R.drawable.light_normal_big_ring)));

        click(activity.findViewById(R.id.sosBtn));
        assertTrue(wave.inner.sameAs(ring(activity, R.drawable.light_sos_small_ring)));
        assertTrue(wave.out.sameAs(ring(activity, R.drawable.light_sos_big_ring)));
        // Checks that the big rings really differ, so that the sos match above could not come from
        // identical images.
        assertFalse(wave.out.sameAs(ring(activity, R.drawable.light_normal_big_ring)));
        click(activity.findViewById(R.id.normalBtn));
        assertTrue(wave.inner.sameAs(ring(activity, R.drawable.light_normal_small_ring)));

        click(activity.findViewById(R.id.startBtn));
        assertTrue(wave.running);
        click(activity.findViewById(R.id.stopBtn));
        assertFalse(wave.running);
    }
}
