/*
 * Screen-based light page: it gives BaseLightFragment a ScreenLight as its light device, and wires
 * in a ScreenBrightness and the inherited screenV view once the view exists. Morse is refused with
 * a message. The light is restarted on resume when savedToggleState is set, and it is stopped on
 * destroy.
 */
package com.dallatec.flashlight.pages.main;

import android.os.Bundle;
import android.view.View;

import com.dallatec.flashlight.R;
import com.dallatec.flashlight.brightness.ScreenBrightness;
import com.dallatec.flashlight.core.light.LightSwitch;
import com.dallatec.flashlight.core.light.ScreenLight;

public class FlashLightMainFragment extends BaseLightFragment
{
	ScreenLight lightController = new ScreenLight();
	ScreenBrightness brightnessControl;

	@Override
	protected LightSwitch getLightDevice()
	{
		return lightController;
	}

	@Override
	protected void startMorse()
	{
		showMessage(getString(R.string.device_not_support_flash_light));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Guarded so that a view recreated on the same instance keeps the first ScreenBrightness.
		if (brightnessControl == null)
		{
			brightnessControl = new ScreenBrightness(getActivity());
			lightController.setScreenBrightness(brightnessControl);
		}
		lightController.setView(screenV);
		savedToggleState = false;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (savedToggleState) startLight();
	}

	@Override
	public void onDestroy()
	{
		stopLight();
		super.onDestroy();
	}
}
