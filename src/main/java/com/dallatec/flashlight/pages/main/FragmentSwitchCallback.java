/*
 * Binds an ad BooleanCallback to a single BaseLightFragment held in a final field. The private
 * constructor makes create the only factory, and the success flag is passed on unchanged.
 */
package com.dallatec.flashlight.pages.main;

import commonlib.ads.AdCallbacks;

final class FragmentSwitchCallback implements AdCallbacks.BooleanCallback {
	private final BaseLightFragment fragment;

	private FragmentSwitchCallback(BaseLightFragment fragment) {
		this.fragment = fragment;
	}

	public static AdCallbacks.BooleanCallback create(BaseLightFragment fragment) {
		return new FragmentSwitchCallback(fragment);
	}

	@Override
	public void onResult(boolean success) {
		// The ad result reaches this one fragment through openColorScreen.
		fragment.openColorScreen(success);
	}
}
