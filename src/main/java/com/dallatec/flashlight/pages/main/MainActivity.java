/*
 * Hosts one light fragment chosen by CameraUtils.hasFlash: a FlashLightMainFragment after a
 * no-flash message, or a CameraLightFragment otherwise. Each is looked up by tag first, so
 * recreation reuses it. On a fresh start with a flash, the session flags for the dialog, the
 * interstitial and the self ad are cleared. Tapjoy is connected in onCreate and told of start and
 * stop. Back presses hide a visible compass, may show a dialog or a self ad, and otherwise fall
 * through to normal back handling.
 */
package com.dallatec.flashlight.pages.main;

import android.os.Bundle;
import android.view.View;

import com.dallatec.flashlight.R;
import com.dallatec.flashlight.pages.CompassFragment;
import com.dallatec.flashlight.pages.DefaultBannerAdActivity;
import com.dallatec.flashlight.pages.selfad.SelfAdLoader;
import com.dallatec.flashlight.pages.selfad.SelfAdState;
import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;
import com.tapjoy.TapjoyConnectFlag;

import java.util.Hashtable;

import commonlib.prefs.AppPrefs;
import commonlib.util.CameraUtils;

public class MainActivity extends DefaultBannerAdActivity {
	FlashLightMainFragment screenLightFragment;
    CameraLightFragment cameraLightFragment;

	public void turnOffLight() {
	    // Uses the same hasFlash test as onCreate, so the field set there is the one read here;
	    // the other stays null.
	    if (CameraUtils.hasFlash(getApplicationContext())) {
			cameraLightFragment.stopLight();
		} else {
			screenLightFragment.stopLight();
		}
	}

	private void initTapjoy(String key) {
        // Connection options passed to Tapjoy.connect along with the key.
        Hashtable<String, Object> connectFlags = new Hashtable<>();
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
        connectFlags.put("flag", TapjoyConnectFlag.FLAG_ARRAY);
        connectFlags.put("store", TapjoyConnectFlag.STORE_ARRAY);
        Tapjoy.connect(getApplicationContext(), key, connectFlags, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {

            }
            @Override
            public void onConnectFailure() {

            }
        });
    }

	@Override
	protected boolean isAdEnabled() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        String tapJoyGUID = "YOUR_TAPJOY_SDK_KEY";
        initTapjoy(tapJoyGUID);

		if (!CameraUtils.hasFlash(getApplicationContext())) {
			showMessage(R.string.device_not_support_flash_light);
            // The tag check avoids adding a second fragment when recreation restores the existing
            // one, which turnOffLight then uses.
            screenLightFragment = (FlashLightMainFragment) getFragmentManager().findFragmentByTag("ScreenLightFragment");
            if (screenLightFragment == null) {
                screenLightFragment = new FlashLightMainFragment();
                getFragmentManager().beginTransaction()
                        .replace(android.R.id.content, screenLightFragment, "ScreenLightFragment")
                        .commit();
            }
		} else {
            cameraLightFragment = (CameraLightFragment) getFragmentManager().findFragmentByTag("NormalLightFragment");
            if (cameraLightFragment == null) {
                cameraLightFragment = new CameraLightFragment();
                getFragmentManager().beginTransaction()
                        .replace(android.R.id.content, cameraLightFragment, "NormalLightFragment")
                        .commit();
            }
            // Only a fresh launch resets these, so the one-time dialog and self-ad flags survive a
            // configuration change.
            if (savedInstanceState == null) {
                AppPrefs settings = AppPrefs.getInstance();
                settings.setInterstitialShown(false);
                settings.setDialogShown(false);
                SelfAdState.setAdClicked(false);
                SelfAdState.setAdShown(false);
            }
        }
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Tapjoy is notified after super.onStart here and before super.onStop below, mirroring the
		// lifecycle order.
		Tapjoy.onActivityStart(this);
	}

	@Override
	protected void onStop() {
		Tapjoy.onActivityStop(this);
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		CompassFragment cf = (CompassFragment) getFragmentManager().findFragmentByTag("CompassFragment");
		// A visible compass takes the back press and is hidden instead of leaving the page.
		if (cf != null && cf.isVisible()) {
			cf.hideFragment();

		} else {
			AppPrefs settings = AppPrefs.getInstance();

			if (!settings.isDialogShown() && !settings.isPurchased()) {
				settings.showDialog(this);

				// If the purchase flag is set once showDialog returns, the press ends here.
				if (settings.isPurchased()) {
					return;
				}
			}

			int count = settings.getLaunchCount();
			boolean isPurchased = settings.isPurchased();
			boolean isSelfAdShown = SelfAdState.getAdShown();
			boolean isSelfAdClicked = SelfAdState.getAdClicked();

			// Example: a launch count of 2, not purchased, with the self ad neither shown nor
			// clicked, gives true; a count of 1 always falls through to normal back handling.
			boolean showDialog = count > 1 && !isPurchased && !isSelfAdShown && !isSelfAdClicked;

			if (showDialog) {
				boolean displayed = SelfAdLoader.showSelfAd(this, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						superOnBackPressed(view);
					}
				});
				// A displayed self ad is marked clicked at once, so later presses skip it, and
				// clicking it runs the inherited back handling. If it is not displayed, this press
				// does nothing more.
				if (displayed) {
					SelfAdState.setAdClicked(true);
				}

			} else {
				super.onBackPressed();
			}
		}
	}

	/**
	 * Lets the listener run the inherited back handling, bypassing this class's override and its
	 * dialog checks.
	 */
	private void superOnBackPressed(View v) {
		super.onBackPressed();
	}
}
