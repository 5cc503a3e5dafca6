/*
 * Backs the light page with the camera flash. startLight checks the camera permission and, if no
 * usable camera is held, opens one and starts a preview on an offscreen SurfaceTexture. It then
 * hands the camera to the CameraLightController returned by getLightDevice and defers to the
 * superclass. The camera is reopened on resume when savedToggleState is set, released on pause
 * only in mode 0 with the flash off, and stopped and released on destroy. Permission requests use
 * request code 1.
 */
package com.dallatec.flashlight.pages.main;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.support.v7.app.AlertDialog;

import com.dallatec.flashlight.R;
import com.dallatec.flashlight.analytics.EventLogger;
import com.dallatec.flashlight.core.light.CameraLightController;
import com.dallatec.flashlight.core.light.LightSwitch;
import com.dallatec.flashlight.pages.morse.MorseActivity;

import java.io.IOException;

import commonlib.util.CameraUtils;
import commonlib.util.PermissionUtils;

public class CameraLightFragment extends BaseLightFragment {
	Camera camera;
	CameraLightController cameraController = new CameraLightController();

	@Override
	protected LightSwitch getLightDevice() {
		return cameraController;
	}

	@Override
	protected void startMorse() {
		EventLogger.logOpenMorsePage();
		// Without camera permission the Morse page is not opened; otherwise the light is stopped
		// before MorseActivity starts.
		if (!PermissionUtils.hasCameraPermission(getActivity())) {
			showMessage(R.string.camera_permission_denied_message);
			return;
		}
		stopLight();
		startActivity(new Intent(getActivity(), MorseActivity.class));
	}

	void checkCameraPermission(Activity activity, Fragment fragment) {
		// When PermissionUtils reports that a rationale should be shown, a dialog comes first and
		// its buttons lead to onPermissionDialogResult; otherwise the system request is made at
		// once.
		if (PermissionUtils.shouldShowCameraRationale(this)) {
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					onPermissionDialogResult(dialog, which);
				}
			};
			// no permission, ask for permission
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.app_name)
					.setMessage(R.string.request_camera_permission_dialog_message)
					.setPositiveButton(R.string.ok,listener)
					.setNegativeButton(R.string.cancel, listener)
					.create()
					.show();
		} else {
			PermissionUtils.requestCameraPermission(this, 1);
		}
	}

	void onPermissionDialogResult(DialogInterface dialog, int which) {
		// OK requests the permission again and Cancel shows the denial message; the dialog is
		// dismissed in either case.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			PermissionUtils.requestCameraPermission(this, 1);
		}
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			showMessage(getString(R.string.camera_permission_denied_message));
		}
		dialog.dismiss();
	}

	@Override
	protected void startLight() {
		if (!PermissionUtils.hasCameraPermission(getActivity())) {
			checkCameraPermission(getActivity(), this);
		} else {
			// A camera is opened only when the held one is not usable, so repeated startLight
			// calls reuse it.
			if (!CameraUtils.isAvailable(camera)) {
				try {
					camera = CameraUtils.openCamera(CameraUtils.findCameraId(false));
					// The preview gets an offscreen texture target, so startPreview can run
					// without a visible surface.
					SurfaceTexture surfaceTexture = new SurfaceTexture(0);
					camera.setPreviewTexture(surfaceTexture);
					camera.startPreview();
				} catch (RuntimeException | IOException e) {
					showMessage(getString(R.string.can_not_open_flash_light));
					e.printStackTrace();
					return;
				}
			}
			// Checked again because opening may yield no usable camera without throwing.
			if (!CameraUtils.isAvailable(camera)) {
				showMessage(getString(R.string.can_not_open_flash_light));
				return;
			}
			cameraController.setCamera(camera);
			super.startLight();
		}
	}

    public void releaseCamera() {
        if (camera != null) {
            // Nulling the field after release lets startLight open a fresh camera next time.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }


	@Override
	public void onResume() {
		super.onResume();
		// turnOnLight camera
        if (savedToggleState) {
            if (!CameraUtils.isAvailable(camera)) {
				startLight();
            }
        }
	}

	@Override
	public void onPause() {
        // The camera is released only in normal mode with the flash off; in other modes, or while
        // lit, it stays open through the pause.
        if (mode == 0 && !cameraController.isOn()) {
            releaseCamera();
        }
		super.onPause();
	}

	@Override
	public void onDestroy() {
		stopLight();
		releaseCamera();
		super.onDestroy();
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 1) {
			// Only a single granted result is accepted; the empty arrays of a cancelled request
			// fall to the denial message.
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startLight();
			} else {
				showMessage(getString(R.string.camera_permission_denied_message));
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
