/*
 * Drives MainActivity under Robolectric, with Flurry calls going to ShadowFlurryAgent, through an
 * ActivityController kept in a field so that a test can pause, resume, stop or recreate the same
 * activity. A test sets up the device's camera with flashCamera where it needs one, calls start()
 * or cameraPage(), clicks views and then checks several results: the flash mode held in the camera
 * fragment's Camera parameters, the chosen icons, toasts, dialogs, brightness settings, stored
 * flags, logged events and started intents. The @Before method runs before every test, so no test
 * waits on the ring animation.
 */
package com.dallatec.flashlight.pages.main;

import static com.dallatec.flashlight.TestDevice.app;
import static com.dallatec.flashlight.TestDevice.click;
import static com.dallatec.flashlight.TestDevice.flashCamera;
import static com.dallatec.flashlight.TestDevice.idle;
import static com.dallatec.flashlight.TestDevice.idleFor;
import static com.dallatec.flashlight.TestDevice.latestDialog;
import static com.dallatec.flashlight.TestDevice.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dallatec.flashlight.R;
import com.dallatec.flashlight.ShadowFlurryAgent;
import com.dallatec.flashlight.pages.selfad.SelfAdState;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import commonlib.prefs.AppPrefs;

/**
 * The main page's jobs: screen and camera light, SOS, flashing, turning off, back, the rate dialog
 * and Tapjoy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFlurryAgent.class)
public class MainActivityTest {
    /**
     * Set by start() and reused by tests that pause, resume, stop or recreate that same activity;
     * it stays null until start() runs.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void animationsOff() {
        // As the developer option does: else idle() runs the ring animator's frames to its end and
        // moves the clock on by minutes.
        ValueAnimator.setDurationScale(0);
    }

    /**
     * setup() takes the activity through create, start, resume and visible, and idle() then runs
     * the posted main-looper work before the fragments are read.
     */
    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /**
     * Finds the camera page by its fragment tag after a fresh start(); findFragmentByTag gives
     * null when no fragment has that tag, so the callers first set up a flash camera with
     * flashCamera(true) or flashCamera(false).
     */
    private CameraLightFragment cameraPage() {
        return (CameraLightFragment) start().getFragmentManager().findFragmentByTag("NormalLightFragment");
    }

    /**
     * Reads the live flash mode from the page's Camera parameters; page.camera is null after a
     * refused permission (see the permission test), and calling this then throws
     * NullPointerException.
     */
    private static String flash(CameraLightFragment page) {
        return page.camera.getParameters().getFlashMode();
    }

    /**
     * Compares the resource id that Robolectric's drawable shadow recorded for the ImageView's
     * current drawable; a view that is not an ImageView fails the cast with ClassCastException.
     */
    private static void assertIcon(int resId, View view) {
        assertEquals(resId, shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutFlashTheScreenIsTheLightAndItsBrightnessComesBack() throws Exception {
        // Brightness 100 is stored first so that the test can see it come back once the screen
        // light is turned off.
        Settings.System.putInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        MainActivity activity = start();
        // flashCamera is not called in this test, and the start is expected to toast that the
        // device has no flash light.
        assertEquals(string(R.string.device_not_support_flash_light), ShadowToast.getTextOfLatestToast());
        FlashLightMainFragment page =
                (FlashLightMainFragment) activity.getFragmentManager().findFragmentByTag("ScreenLightFragment");
        assertEquals(View.GONE, page.screenV.getVisibility());

        // Turning the screen light on must raise the system setting to its maximum of 255 and the
        // window's own brightness to 1.0, the top of the LayoutParams scale.
        click(page.bigToggleIv);
        assertEquals(View.VISIBLE, page.screenV.getVisibility());
        assertEquals(255, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        // A click on the lit screen view itself turns the light off and puts the setting back to
        // the 100 saved before.
        click(page.screenV);
        assertEquals(View.GONE, page.screenV.getVisibility());
        assertEquals(100, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));

        // With the setting already at 255, one on-off pair must restore 255, the value read at
        // switch-on, not the 100 of the first round.
        Settings.System.putInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        click(page.bigToggleIv);
        click(page.bigToggleIv);
        assertEquals(255, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void theCompassMapButtonTurnsTheFlashOffAfterThePageIsRecreated() {
        flashCamera(true);
        start();
        // recreate() makes a new MainActivity instance, so views and fragments are then fetched
        // from controller.get() and not from the activity that start() returned.
        controller.recreate();
        idle();
        MainActivity activity = controller.get();
        click(activity.findViewById(R.id.compassIv));
        // The map button is inside the compass fragment's view, which the compass icon click above
        // brings up; the flash of the recreated camera fragment must then be off.
        click(activity.getFragmentManager().findFragmentByTag("CompassFragment").getView().findViewById(R.id.mapBtn));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF,
                flash((CameraLightFragment) activity.getFragmentManager().findFragmentByTag("NormalLightFragment")));
    }

    @Test
    public void theFlashIsOnWhenThePageResumesAndTheToggleSwitchesIt() {
        flashCamera(true);
        // Resuming the page must turn the torch on without any click.
        CameraLightFragment page = cameraPage();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flash(page));

        // Each toggle click flips between torch and off and swaps the normal-light icon between
        // its closed and its open drawable.
        click(page.bigToggleIv);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flash(page));
        assertIcon(R.drawable.main_normal_light_close_iv, page.normalLightIv);

        click(page.bigToggleIv);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flash(page));
        assertIcon(R.drawable.main_normal_light_iv, page.normalLightIv);
    }

    @Test
    public void withoutCameraPermissionItAsksOrExplainsAndReportsARefusal() {
        flashCamera(false);
        CameraLightFragment page = cameraPage();
        // With flashCamera(false) the start leaves page.camera null and starts Android's
        // permission request activity, which Robolectric records instead of showing.
        assertEquals(null, page.camera);
        Intent request = shadowOf(app()).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        // Robolectric does not answer the request, so a refusal is delivered by calling
        // onRequestPermissionsResult directly, and it must toast the denied message.
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(string(R.string.camera_permission_denied_message), ShadowToast.getTextOfLatestToast());

        // Once the package manager says that a rationale should be shown, startLight must show the
        // explaining dialog.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        page.startLight();
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals(string(R.string.request_camera_permission_dialog_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The toast is cleared so that the check below proves the negative button toasted again,
        // not the earlier refusal.
        ShadowToast.reset();
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertEquals(string(R.string.camera_permission_denied_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sosRepeatsTheSosPatternAndNormalGoesBackToSteadyLight() {
        flashCamera(true);
        CameraLightFragment page = cameraPage();
        click(page.sosIv);
        assertTrue(page.sosIv.isSelected());
        // "...---...": 200 ms dots with 200 ms gaps, a 600 ms letter gap, the dashes from 1600 to
        // 3800, the dots from 4400 to 5400, a 1400 ms word gap, then again from 6800.
        long[] at = {100, 300, 1700, 4000, 6900};
        boolean[] lit = {true, false, true, false, true};
        long now = 0;
        for (int i = 0; i < at.length; i++) {
            // idleFor is given the step since the last sample, so the clock reaches each absolute
            // time in at[] in turn.
            idleFor(at[i] - now);
            now = at[i];
            assertEquals("at " + now + " ms", lit[i] ? Camera.Parameters.FLASH_MODE_TORCH
                    : Camera.Parameters.FLASH_MODE_OFF, flash(page));
        }

        // Had SOS kept running, the clock at 6900 + 5000 = 11900 would be 5100 into a round, in
        // the gap between the last two dots, so a torch reading here shows steady light.
        click(page.normalLightIv);
        idleFor(5000);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flash(page));
    }

    @Test
    public void theSpeedIconBlinksAtItsSpeedCyclesAndSurvivesPauseAndResume() {
        flashCamera(true);
        CameraLightFragment page = cameraPage();
        // The first click starts blinking at level 1; each later click steps to 2, then 3, then
        // back to 1.
        click(page.speedIv);
        assertIcon(R.drawable.main_speed_1_iv, page.speedIv);

        click(page.speedIv);
        assertIcon(R.drawable.main_speed_2_iv, page.speedIv);
        // At level 2 the flash must be lit 125 ms in and dark 375 ms in.
        idleFor(125);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flash(page));
        idleFor(250);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flash(page));

        click(page.speedIv);
        assertIcon(R.drawable.main_speed_3_iv, page.speedIv);
        click(page.speedIv);
        assertIcon(R.drawable.main_speed_1_iv, page.speedIv);
        // The fifth click leaves level 2, which must survive pause and resume both in the icon and
        // in speedLevel.
        click(page.speedIv);

        controller.pause().resume();
        assertIcon(R.drawable.main_speed_2_iv, page.speedIv);
        assertEquals(2, page.speedLevel);
    }

    @Test
    public void turningOffShowsTheRateDialogOnceThenAnInterstitialThatMarksTheSelfAdShown() {
        flashCamera(true);
        CameraLightFragment page = cameraPage();
        // The first switch-off must show the rate dialog, and dismissing it must not mark the self
        // ad as shown.
        click(page.bigToggleIv);
        Dialog rate = latestDialog();
        assertTrue(rate.isShowing());
        assertEquals(string(R.string.rt_message),
                ((TextView) rate.findViewById(android.R.id.message)).getText().toString());
        rate.dismiss();
        assertFalse(SelfAdState.getAdShown());

        // After on and then off again, the same dialog object is still the latest, so no new
        // dialog was made; instead an interstitial was shown, which set both the prefs flag and
        // the self-ad state.
        click(page.bigToggleIv);
        click(page.bigToggleIv);
        assertSame(rate, latestDialog());
        assertTrue(AppPrefs.getInstance().isInterstitialShown());
        assertTrue(SelfAdState.getAdShown());
    }

    @Test
    public void backShowsTheRateDialogOnTheFirstLaunchAndLeaves() {
        flashCamera(true);
        MainActivity activity = start();
        // On the first launch, back both shows the rate dialog and finishes the activity.
        activity.onBackPressed();
        assertTrue(latestDialog().isShowing());
        assertTrue(activity.isFinishing());
    }

    /**
     * A second launch of the app, then back on the camera page.
     */
    private MainActivity backOnASecondLaunch() throws InterruptedException {
        // Running the application's onCreate again is how a second launch is made before the page
        // starts.
        app().onCreate();
        flashCamera(true);
        MainActivity activity = start();
        // The ads may become ready on another thread, so the loop polls hasAd up to 100 times at
        // 50 ms, about 5 s, and goes on even if none is ready.
        for (int i = 0; i < 100 && !com.simplead.AdManager.getInstance().hasAd(com.simplead.AdSize.RECTANGLE); i++) {
            Thread.sleep(50);
        }
        activity.onBackPressed();
        return activity;
    }

    @Test
    public void backAfterTheFirstLaunchShowsTheSelfAdOnceWhoseCloseLeaves() throws Exception {
        MainActivity activity = backOnASecondLaunch();
        Dialog selfAd = latestDialog();
        // The self ad's banner is the first child of selfAdFl, and its text is the promoted app's
        // package name, hence the "com." prefix.
        TextView ad = (TextView) ((android.view.ViewGroup) selfAd.findViewById(R.id.selfAdFl)).getChildAt(0);
        assertTrue(ad.getText().toString().startsWith("com."));
        // Unlike the first launch, back now keeps the activity open while the ad is shown, and an
        // Ads event naming the app reaches the Flurry shadow.
        assertFalse(activity.isFinishing());
        assertTrue(ShadowFlurryAgent.events.contains("[Ads][" + ad.getText() + "]"));

        // Closing the ad finishes the activity and is recorded in SelfAdState as a click.
        click(selfAd.findViewById(R.id.closeIv));
        assertFalse(selfAd.isShowing());
        assertTrue(activity.isFinishing());
        assertTrue(SelfAdState.getAdClicked());
    }

    @Test
    public void aClickOnTheSelfAdFinishesThePage() throws Exception {
        MainActivity activity = backOnASecondLaunch();
        View ad = ((android.view.ViewGroup) latestDialog().findViewById(R.id.selfAdFl)).getChildAt(0);
        // Clicking the banner itself also finishes the page and logs an earn event under the app's
        // name.
        click(ad);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowFlurryAgent.events.contains("[earn][" + ((TextView) ad).getText() + "]"));
    }

    @Test
    public void theRateDialogOpensTheStorePageOrTheMailOrSaysThatNothingCan() {
        MainActivity activity = start();
        AppPrefs prefs = AppPrefs.getInstance();
        prefs.showDialog(activity);
        // The positive button opens the store page for this app's package and the neutral button
        // opens a mail address; Robolectric records each started intent.
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("market://details?id=com.dallatec.flashlight",
                shadowOf(app()).getNextStartedActivity().getDataString());
        prefs.showDialog(activity);
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL));
        assertEquals("mailto:feedback@mail.example", shadowOf(app()).getNextStartedActivity().getDataString());

        // With checkActivities(true), startActivity throws ActivityNotFoundException when no
        // activity resolves the intent, so the same buttons must now toast that no store app or
        // mail app exists.
        shadowOf(app()).checkActivities(true);
        prefs.showDialog(activity);
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(string(R.string.no_google_play_app), ShadowToast.getTextOfLatestToast());
        prefs.showDialog(activity);
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL));
        assertEquals(string(R.string.no_sending_emails_app), ShadowToast.getTextOfLatestToast());

        prefs.showDialog(activity);
        Dialog dialog = latestDialog();
        click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tapjoyConnectsOnCreateAndHearsStartAndStop() {
        start();
        controller.pause().stop();
        StringBuilder calls = new StringBuilder();
        // The calls are read back from the messages logged under the "Tapjoy" tag and joined one
        // per line, in the order ShadowLog holds them.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Tapjoy");
        for (ShadowLog.LogItem item : logs) {
            calls.append(item.msg).append('\n');
        }
        // Expected are one connect at creation, then start and stop in lifecycle order.
        assertEquals("connect YOUR_TAPJOY_SDK_KEY: no server\nstart MainActivity\nstop MainActivity\n",
                calls.toString());
    }
}
