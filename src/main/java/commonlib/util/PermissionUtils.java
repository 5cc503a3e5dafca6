/*
 * Thin wrappers that check, explain and request the camera and fine location permissions for an
 * activity or fragment. The request code passed in comes back with the result, so the caller can
 * tell its requests apart.
 */
package commonlib.util;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Camera and location permission checks and requests. A request from a fragment reaches that
 * fragment's onRequestPermissionsResult.
 */
public class PermissionUtils {
    public static boolean hasCameraPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the user denied the permission before and the system advises explaining it before
     * asking again.
     */
    public static boolean shouldShowCameraRationale(Activity activity) {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
    }

    public static boolean shouldShowCameraRationale(Fragment fragment) {
        return fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
    }

    public static void requestCameraPermission(Activity activity, int requestCode) {
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
    }

    /**
     * Requested on the fragment so that the answer reaches that fragment's own result callback.
     */
    public static void requestCameraPermission(Fragment fragment, int requestCode) {
        fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
    }

    public static boolean shouldShowLocationRationale(Activity activity) {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Asks for fine location alone, so the result holds one grant.
     */
    public static void requestLocationPermission(Activity activity, int requestCode) {
        activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
    }
}
