package com.dallatec.flashlight.core.light;

import android.hardware.Camera;

/**
 * LightSwitch that puts the flash of the camera it holds in torch mode.
 */
public class CameraLightController implements LightSwitch {
    Camera camera;
    boolean on;

    /**
     * A null camera is allowed; the state is then kept without a flash to switch.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    @Override
    public void setOn(boolean on) {
        this.on = on;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    @Override
    public void toggle() {
        setOn(!on);
    }

    @Override
    public boolean isOn() {
        return on;
    }
}
