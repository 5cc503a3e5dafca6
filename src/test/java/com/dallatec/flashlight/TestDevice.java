/*
 * Static helpers that set up Robolectric's simulated device and drive its main looper for the page
 * tests. The tests call the setup methods (flashCamera, addCompassSensors) before building an
 * activity, and call faceEast only afterwards, because sendSensorEventToListeners reaches only
 * listeners that are already registered. click and idle flush the paused main looper, so posted
 * work has run before a test asserts.
 */
package com.dallatec.flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * What the tests set on Robolectric's device, and the user's taps.
 */
public final class TestDevice {
    private TestDevice() {
    }

    /**
     * Every helper works on this one application object, so permissions, features and preferences
     * set through it are seen by activities built later in the same test.
     */
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A back camera with a flash; the camera permission is granted when asked for.
     */
    public static void flashCamera(boolean cameraPermission) {
        // Declares the flash feature so that a system-feature check for it reports true, then
        // registers camera id 0 as back-facing.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        // Without this grant the camera permission stays denied, which the map test relies on to
        // reach the permission-request path.
        if (cameraPermission) {
            shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        }
    }

    /**
     * An accelerometer and a magnetometer, then readings of a device lying flat, facing east.
     */
    public static void addCompassSensors() {
        // Registering both sensors lets getDefaultSensor return them, which faceEast needs to
        // address its events.
        ShadowSensorManager sensors = shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
    }

    public static void faceEast() {
        SensorManager manager = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(manager);
        // Gravity of 9.81 along +z means lying flat with the screen up, and a field of (-20, 0,
        // -40) has its horizontal part along -x. From these readings the compass test expects a
        // pointer rotation of 270 degrees and the map test a cover rotation of -90.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{0, 0, 9.81f}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).setValues(new float[]{-20, 0, -40}).build());
    }

    /**
     * Runs every task that is already due on the paused main looper without moving its clock.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock forward by ms and runs each task as it comes due, so delayed posts
     * fire in time order.
     */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A tap; the looper then runs what the tap posted, so the next tap is not debounced.
     */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * The dialog Robolectric tracked most recently; callers cast it to the type they expect.
     */
    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String string(int resId) {
        return app().getString(resId);
    }
}
