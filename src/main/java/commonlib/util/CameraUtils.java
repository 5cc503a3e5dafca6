package commonlib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

/**
 * Camera look-ups for the flash light.
 */
public class CameraUtils {
    public static boolean hasFlash(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Returns the id of the first front or back camera, or -1 when there is none.
     */
    public static int findCameraId(boolean front) {
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        return -1;
    }

    /**
     * Returns null for a negative id; Camera.open throws when the camera can't be opened.
     */
    public static Camera openCamera(int cameraId) {
        return cameraId < 0 ? null : Camera.open(cameraId);
    }

    public static boolean isAvailable(Camera camera) {
        return camera != null;
    }
}
