/*
 * Runs MainActivity's compass fragment, and the map page it launches, on a device prepared through
 * TestDevice. openCompass taps the compass icon and looks the fragment up by its tag. openMap then
 * taps the fragment's map button and builds FlashLightMapActivity from the started intent, keeping
 * the controller so that a test can pause and resume the page. Sensors, camera and permissions are
 * set before a page opens, and faceEast is sent afterwards so that listeners already exist.
 */
package com.dallatec.flashlight.pages;

import static com.dallatec.flashlight.TestDevice.addCompassSensors;
import static com.dallatec.flashlight.TestDevice.app;
import static com.dallatec.flashlight.TestDevice.click;
import static com.dallatec.flashlight.TestDevice.faceEast;
import static com.dallatec.flashlight.TestDevice.flashCamera;
import static com.dallatec.flashlight.TestDevice.idle;
import static com.dallatec.flashlight.TestDevice.latestDialog;
import static com.dallatec.flashlight.TestDevice.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dallatec.flashlight.R;
import com.dallatec.flashlight.pages.main.MainActivity;
import com.google.android.gms.maps.model.CameraPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The compass over the main page, and the map page that its map button opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CompassAndMapTest {
    /**
     * Set by openCompass and then used by openMap and the tests to read started intents and
     * fragments.
     */
    private MainActivity main;
    /**
     * Kept so that the permission test can pause and resume the same map page.
     */
    private ActivityController<FlashLightMapActivity> mapPage;

    private CompassFragment openCompass() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main.findViewById(R.id.compassIv));
        // The fragment is found by the tag "CompassFragment"; the first test checks that a later
        // tap gives back this same object.
        return (CompassFragment) main.getFragmentManager().findFragmentByTag("CompassFragment");
    }

    @Test
    public void theCompassTurnsWithTheSensorsAndItsBackAndTheSystemBackHideIt() {
        // Added before the page opens, because faceEast, sent afterwards, reaches only listeners
        // that are already registered.
        addCompassSensors();
        CompassFragment compass = openCompass();
        assertTrue(compass.isVisible());
        faceEast();
        // Facing east puts the pointer at 270 degrees; adding 360 and taking the remainder turns
        // -90 into 270, so either sign passes.
        assertEquals(270, (compass.compassPointerIv.getRotation() + 360) % 360, 0.5f);

        // The fragment's own back icon hides it instead of removing it, and the next tap on the
        // icon shows that same instance again.
        click(compass.getView().findViewById(R.id.backIv));
        assertTrue(compass.isHidden());
        click(main.findViewById(R.id.compassIv));
        assertSame(compass, main.getFragmentManager().findFragmentByTag("CompassFragment"));
        assertTrue(compass.isVisible());
        // System back while the compass is showing hides it, and the activity does not finish.
        main.onBackPressed();
        idle();
        assertTrue(compass.isHidden());
        assertFalse(main.isFinishing());
    }

    private FlashLightMapActivity openMap() {
        CompassFragment compass = openCompass();
        click(compass.getView().findViewById(R.id.mapBtn));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FlashLightMapActivity.class.getName(), intent.getComponent().getClassName());
        mapPage = Robolectric.buildActivity(FlashLightMapActivity.class, intent).setup();
        idle();
        return mapPage.get();
    }

    @Test
    public void theMapShowsTheDirectionsTurnsTogglesTheFlashAndLocatesTheUser() {
        flashCamera(true);
        addCompassSensors();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // The map's camera target must later equal this latitude and longitude to within 1e-9.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.85);
        here.setLongitude(2.35);
        // The provider is enabled and given this last known fix, so the page has a location
        // without waiting for updates.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        FlashLightMapActivity map = openMap();
        // The canvas gives the cover view somewhere to draw. shadowOf(canvas) records each
        // drawText call, and joining them checks that the four labels are drawn in the order N, E,
        // S, W.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        map.compassCoverV.draw(canvas);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            labels.append(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        assertEquals("NESW", labels.toString());
        faceEast();
        // Facing east turns the whole cover to exactly -90 degrees; unlike the fragment's pointer,
        // this value is not taken modulo 360.
        assertEquals(-90, map.compassCoverV.getRotation(), 0.5f);

        // With the camera permission granted, the page starts with the flash button selected and
        // the camera in torch mode.
        assertTrue(map.flashToggleBtn.isSelected());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, map.camera.getParameters().getFlashMode());
        // One tap turns the flash off: the button then reads morse_on and the camera field is
        // null. A second tap brings torch mode back.
        click(map.flashToggleBtn);
        assertEquals(string(R.string.morse_on), map.flashToggleBtn.getText().toString());
        assertEquals(null, map.camera);
        click(map.flashToggleBtn);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, map.camera.getParameters().getFlashMode());

        // The map centres on the last known location at zoom 17, with the my-location layer on.
        CameraPosition position = map.googleMap.getCameraPosition();
        assertEquals(17, position.zoom, 0);
        assertEquals(48.85, position.target.latitude, 1e-9);
        assertEquals(2.35, position.target.longitude, 1e-9);
        assertTrue(map.googleMap.isMyLocationEnabled());
    }

    @Test
    public void withoutPermissionsOrMapTheMapPageAsksExplainsAndSaysSo() {
        // Neither the camera nor the location permission is granted, so opening the map first asks
        // for fine location.
        flashCamera(false);
        FlashLightMapActivity map = openMap();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(map).getLastRequestedPermission().requestedPermissions[0]);
        // Request codes 3 and 4 are answered by hand with denials, and each denial shows its own
        // toast.
        map.onRequestPermissionsResult(3, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(string(R.string.location_permission_denied), ShadowToast.getTextOfLatestToast());
        map.onRequestPermissionsResult(4, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(string(R.string.camera_permission_denied_message), ShadowToast.getTextOfLatestToast());
        // After a pause and resume the page asks again with request code 3 while location is still
        // denied.
        mapPage.pause().resume();
        assertEquals(3, shadowOf(map).getLastRequestedPermission().requestCode);

        // With a rationale due, the locate button first shows the location explanation dialog. Its
        // negative button closes the dialog and shows the denial toast.
        shadowOf(app().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        click(map.findViewById(R.id.locateBtn));
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals(string(R.string.permission_rationale_location),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertEquals(string(R.string.location_permission_denied), ShadowToast.getTextOfLatestToast());

        // With googleMap cleared, the locate button reports that no location was detected.
        map.googleMap = null;
        click(map.findViewById(R.id.locateBtn));
        assertEquals(string(R.string.no_location_detected), ShadowToast.getTextOfLatestToast());
    }
}
