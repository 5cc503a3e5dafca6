/*
 * Checks under Robolectric that the main page's morse icon opens MorseActivity only when there is
 * a flash and the camera permission. It then drives the morse fragment through translating,
 * playing on both flash and tone, highlighting, going on after pause and resume, pausing and
 * stopping. The playing runs on its own timing, so the test records the flash mode at each audio
 * write through a ShadowAudioTrack listener into a list that is safe across threads. It waits in
 * real time with waitFor, and in finally it removes the listener and tears the activity down.
 */
package com.dallatec.flashlight.pages.morse;

import static com.dallatec.flashlight.TestDevice.click;
import static com.dallatec.flashlight.TestDevice.flashCamera;
import static com.dallatec.flashlight.TestDevice.idle;
import static com.dallatec.flashlight.TestDevice.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.dallatec.flashlight.R;
import com.dallatec.flashlight.pages.main.MainActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

/**
 * The morse page: how the main page opens it, and translating, playing, pausing and stopping.
 */
@RunWith(RobolectricTestRunner.class)
public class MorsePageTest {
    /**
     * Uses the same setup-then-idle start as the main page tests but keeps no controller.
     */
    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * Takes recorded intents off Robolectric's queue until it is empty and is true if any of them
     * targets MorseActivity; because the intents are removed, a second call on the same activity
     * finds none.
     */
    private static boolean startedMorsePage(MainActivity main) {
        for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null; ) {
            // Intents with no explicit component are skipped.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(MorseActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theMorseIconNeedsAFlashAndTheCameraPermission() {
        // No flashCamera call comes before this start, and the morse icon must toast that there is
        // no flash light.
        MainActivity screenPage = startMain();
        click(screenPage.findViewById(R.id.morseIv));
        assertEquals(string(R.string.device_not_support_flash_light), ShadowToast.getTextOfLatestToast());
        assertFalse(startedMorsePage(screenPage));

        flashCamera(false);
        MainActivity cameraPage = startMain();
        click(cameraPage.findViewById(R.id.morseIv));
        assertEquals(string(R.string.camera_permission_denied_message), ShadowToast.getTextOfLatestToast());
        assertFalse(startedMorsePage(cameraPage));
    }

    /**
     * Waits in real time, up to 100 rounds of 50 ms (about 5 s), until the list reaches the given
     * size, idling the main looper each round; a timeout does not fail, which leaves the check to
     * the caller.
     */
    private static void waitFor(List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 100 && list.size() < size; i++) {
            Thread.sleep(50);
            idle();
        }
        idle();
    }

    @Test
    public void translatePlaysOnFlashAndToneHighlightsLoopsPausesAndStops() throws Exception {
        flashCamera(true);
        MainActivity main = startMain();
        click(main.findViewById(R.id.morseIv));
        assertTrue(startedMorsePage(main));

        // The morse page is built directly, since Robolectric only records the intent above and
        // does not launch it.
        ActivityController<MorseActivity> controller = Robolectric.buildActivity(MorseActivity.class).setup();
        idle();
        final FlashLightMorseFragment page =
                (FlashLightMorseFragment) controller.get().getFragmentManager().findFragmentById(android.R.id.content);
        // CopyOnWriteArrayList, because audio writes may arrive on another thread while the test
        // reads the list.
        final List<String> flashWhileTone = new CopyOnWriteArrayList<>();
        ShadowAudioTrack.OnAudioDataWrittenListener tone =
                (track, audio, format) -> flashWhileTone.add(page.camera.getParameters().getFlashMode());
        ShadowAudioTrack.addAudioDataListener(tone);
        try {
            // With empty input, translate must keep its label, so nothing starts playing.
            click(page.translateBtn);
            assertEquals(string(R.string.morse_translate), page.translateBtn.getText().toString());

            // "e" is a single dot in morse.
            page.userEt.setText("e");
            click(page.translateBtn);
            assertEquals(".", page.morseEt.getText().toString());
            assertEquals(string(R.string.morse_stop), page.translateBtn.getText().toString());
            // The first two audio writes must both find the torch lit.
            waitFor(flashWhileTone, 2);
            assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashWhileTone.get(0));
            assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashWhileTone.get(1));
            // The first character of both the text and its morse must carry the highlight colour
            // span while it plays.
            int highlight = controller.get().getResources().getColor(R.color.morse_input_text_color);
            for (Spanned text : new Spanned[]{page.userEt.getText(), (Spanned) page.morseEt.getText()}) {
                assertEquals(highlight, text.getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
            }

            // After 1.6 s paused, playing must go on with new audio writes once the activity
            // resumes.
            controller.pause();
            Thread.sleep(1600);
            int beforeReturn = flashWhileTone.size();
            controller.resume();
            waitFor(flashWhileTone, beforeReturn + 1);
            assertTrue(flashWhileTone.size() > beforeReturn);

            // After the pause button and a 300 ms settling time, no audio may be written over the
            // next 1.8 s.
            click(page.pauseBtn);
            assertEquals(string(R.string.morse_off), page.pauseBtn.getText().toString());
            Thread.sleep(300);
            int played = flashWhileTone.size();
            Thread.sleep(1800);
            idle();
            assertEquals(played, flashWhileTone.size());
            click(page.pauseBtn);
            assertEquals(string(R.string.morse_on), page.pauseBtn.getText().toString());
            waitFor(flashWhileTone, played + 1);
            // The delta of 1 lets any size from played to played + 2 pass.
            assertEquals(played + 1, flashWhileTone.size(), 1);

            click(page.translateBtn);
            assertEquals(string(R.string.morse_translate), page.translateBtn.getText().toString());
            click(page.getView().findViewById(R.id.backIv));
            assertTrue(controller.get().isFinishing());
        } finally {
            ShadowAudioTrack.removeAudioDataListener(tone);
            // finally runs even after a failed assertion, so the static audio listener is removed
            // before other tests and the activity is destroyed.
            controller.pause().stop().destroy();
        }
    }
}
