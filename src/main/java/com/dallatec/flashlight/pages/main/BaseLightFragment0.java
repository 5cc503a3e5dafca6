/*
 * Drives the main light page, where three modes (0 normal, 1 SOS, any other value speed flashing)
 * share one on/off toggle. Tapping a mode icon restyles the wave view and calls setMode, which
 * stops the old mode's controller and restarts through turnOn while the toggle is selected. turnOn
 * and turnOff pick a BlinkTimer or a MorseSequencer, both fed by one Handler and fresh LightSwitch
 * objects from createController, then refresh icons from the toggle's selected state. Turning off
 * may show a one-time dialog or an interstitial. Speed level and toggle state are saved in onPause
 * and restored in onResume.
 */
package com.dallatec.flashlight.pages.main;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallatec.flashlight.R;
import com.dallatec.flashlight.analytics.EventLogger;
import com.dallatec.flashlight.core.light.BlinkTimer;
import com.dallatec.flashlight.core.light.LightSwitch;
import com.dallatec.flashlight.core.light.MorseSequencer;
import com.dallatec.flashlight.core.settings.AppSettings;
import com.dallatec.flashlight.pages.ColorScreenActivity;
import com.dallatec.flashlight.pages.CompassFragment;
import com.dallatec.flashlight.pages.DefaultBannerAdFragment;
import com.dallatec.flashlight.pages.selfad.SelfAdState;
import com.dallatec.flashlight.widget.CircleWaveSurfaceView;

import commonlib.ads.AdCallbacks;
import commonlib.ads.AdManager;
import commonlib.prefs.AppPrefs;
import commonlib.util.StateHolder;

public abstract class BaseLightFragment0 extends DefaultBannerAdFragment {
	@BindView(R.id.screenV) View screenV;
	@BindView(R.id.bigToggleIv) ImageView bigToggleIv;
	@BindView(R.id.sosIv) ImageView sosIv;
	@BindView(R.id.normalLightIv) ImageView normalLightIv;
	@BindView(R.id.speedIv) ImageView speedIv;
	/**
	 * Ring bitmaps for the wave view, loaded in onViewCreated; the switch methods read them, so
	 * they must run after that.
	 */
	protected BitmapDrawable sosSmallRing;
	protected BitmapDrawable sosBigRing;
	protected BitmapDrawable normalSmallRing;
	protected BitmapDrawable normalBigRing;
	/**
	 * 0 is normal light, 1 is SOS, and turnOn, turnOff and setMode treat every other value as
	 * speed flashing.
	 */
	protected int mode = 0;
	/**
	 * Indexed by speedLevel; slot 0 holds 0 and is never reached by cycleSpeed, which keeps levels
	 * in 1 to 3.
	 */
	protected static int[] speedOnIcons = new int[] {
			0, R.drawable.main_speed_1_iv,
			R.drawable.main_speed_2_iv, R.drawable.main_speed_3_iv};
	protected static int[] speedOffIcons = new int[] {
			0, R.drawable.main_speed_1_close_iv,
			R.drawable.main_speed_2_close_iv, R.drawable.main_speed_3_close_iv};
    @BindView(R.id.circleWaveSV) CircleWaveSurfaceView circleWaveSV;
	/**
	 * Handed to both controllers, so their timed callbacks run on the Looper of the thread that
	 * constructed the fragment.
	 */
	protected Handler handler = new Handler();
	protected BlinkTimer torchController = new BlinkTimer();
	protected MorseSequencer patternController = new MorseSequencer();
	/**
	 * Kept in 1 to 3 by cycleSpeed; onResume overwrites it from AppSettings and onPause writes it
	 * back.
	 */
	protected int speedLevel = 1;
	protected StateHolder viewStateHolder = new StateHolder();
	/**
	 * Toggle selection captured in onPause and reapplied in onResume; it starts true, so the first
	 * resume shows the toggle as on.
	 */
	protected boolean resumeSelected = true;
	protected boolean pendingToggle = false;


	protected abstract LightSwitch createController();
	protected abstract void openMorse();

	/**
	 * Both controllers get a new LightSwitch on every call, but only the one matching mode is
	 * started; the caller must set the toggle's selected state first, since updateIcons reads it.
	 */
	protected void turnOn() {
		startWave();
		torchController.setLightSwitch(createController());
		torchController.setHandler(handler);
        patternController.setLightSwitch(createController());
        patternController.setHandler(handler);
		if (mode == 0) {
			// normal mode
			EventLogger.logLightOn();
			torchController.start(BlinkTimer.delayForSpeed(0));

		} else if (mode == 1) {
			// sos mode
			EventLogger.logOpenSos();
			patternController.start();

		} else {
			// speed mode
			EventLogger.logOpenFlashing(speedLevel);
            torchController.start(BlinkTimer.delayForSpeed(speedLevel));
		}
		updateIcons();
	}

	/**
	 * While the light is on, the old mode's controller is stopped before mode changes, because
	 * turnOn and turnOff pick their controller by the current mode; with the light off, only the
	 * mode is stored.
	 */
	void setMode(int mode) {
		if (bigToggleIv.isSelected()) {
			// turn off last mode
			if (this.mode == 0) {
				torchController.stop();
			} else if (this.mode == 1) {
                patternController.reset();
			} else {
				torchController.stop();
			}
		}

		this.mode = mode;
		if (bigToggleIv.isSelected()) {
			// turn on new mode
			turnOn();
		}
	}

	public void turnOff() {
		stopWave();
		if (mode == 0) {
			// normal mode
			EventLogger.logLightOff();
			torchController.stop();

		} else if (mode == 1) {
			// sos mode
			EventLogger.logCloseSos();
			patternController.reset();

		} else {
			// speed mode
			EventLogger.logCloseFlashing(speedLevel);
            torchController.stop();
		}
		updateIcons();
	}

	void startWave() {
		circleWaveSV.startWave();
	}

	void stopWave() {
		circleWaveSV.stopWave();
	}

	/**
	 * Icons follow bigToggleIv.isSelected(), not the controllers, so callers flip the selection
	 * before calling turnOn or turnOff.
	 */
	void updateIcons() {
		if (bigToggleIv.isSelected())
			sosIv.setImageResource(R.drawable.main_sos_iv);
		else
			sosIv.setImageResource(R.drawable.main_sos_close_iv);

		if (bigToggleIv.isSelected())
			normalLightIv.setImageResource(R.drawable.main_normal_light_iv);
		else
			normalLightIv.setImageResource(R.drawable.main_normal_light_close_iv);

		if (bigToggleIv.isSelected())
			speedIv.setImageResource(speedOnIcons[speedLevel]);
		else
			speedIv.setImageResource(speedOffIcons[speedLevel]);
	}

	void toggle() {
		// The flip comes first so that turnOn or turnOff and updateIcons see the new state.
		bigToggleIv.setSelected(!bigToggleIv.isSelected());

		AppPrefs settings = AppPrefs.getInstance();

		if (bigToggleIv.isSelected()) {
			turnOn();

		} else {
			turnOff();

			// The first turn-off after the flag is cleared shows the dialog and sets the flag;
			// later turn-offs show an interstitial unless the user is ad free.
			if (settings.isDialogShown()) {
				if (!settings.isAdFree()) {
					AdManager.getInstance().showInterstitial(new AdCallbacks.BooleanCallback() {
						@Override
						public void onResult(boolean success) {
							enableSelfAdPrompt(success);
						}
					});
				}

			} else {
				settings.showDialog(getActivity());
                settings.setDialogShown(true);
			}
		}

	}

	/**
	 * A successful interstitial marks the self ad as shown; a failed one leaves SelfAdState
	 * unchanged.
	 */
	static void enableSelfAdPrompt(boolean success) {
		if (success) {
			SelfAdState.setAdShown(true);
		}
	}

	void switchToSos() {
		circleWaveSV.setInner(sosSmallRing.getBitmap());
		circleWaveSV.setOut(sosBigRing.getBitmap());
		circleWaveSV.setWaveColor(ActivityCompat.getColor(getActivity(), R.color.wave_sos_color));
		bigToggleIv.setImageResource(R.drawable.main_toggle_sos);
		// The index matches the add order in onViewCreated: 0 sos, 1 normal, 2 speed.
		viewStateHolder.select(0);
		setMode(1);
	}

	void switchToNormal() {
		circleWaveSV.setInner(normalSmallRing.getBitmap());
		circleWaveSV.setOut(normalBigRing.getBitmap());
		circleWaveSV.setWaveColor(ActivityCompat.getColor(getActivity(), R.color.wave_normal_color));
		bigToggleIv.setImageResource(R.drawable.main_toggle_normal);
		viewStateHolder.select(1);
		setMode(0);
	}

	void cycleSpeed() {
		circleWaveSV.setInner(normalSmallRing.getBitmap());
		circleWaveSV.setOut(normalBigRing.getBitmap());
		circleWaveSV.setWaveColor(ActivityCompat.getColor(getActivity(), R.color.wave_normal_color));
		bigToggleIv.setImageResource(R.drawable.main_toggle_normal);
		// The level advances only when speed is already the selected mode, so the first tap just
		// switches mode. From level 3, a further tap gives 4, which wraps to 1.
		if (speedIv.isSelected()) {
			speedLevel++;
			if (speedLevel == 4)
				speedLevel = 1;
		}
		viewStateHolder.select(2);
		setMode(2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_fragment0, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// icons of the three light modes
		viewStateHolder.add(sosIv);
		viewStateHolder.add(normalLightIv);
		viewStateHolder.add(speedIv);

		// default to normal light
		viewStateHolder.select(1);

		bigToggleIv.setSelected(true);

		patternController.setHandler(handler);
		// The text is set only here; turnOn gives patternController a new light switch and handler
		// but does not set text again.
		patternController.setText("sos");
		// The casts assume these drawables are bitmaps; any other drawable type throws
		// ClassCastException.
		sosSmallRing = (BitmapDrawable) getResources().getDrawable(R.drawable.light_sos_small_ring);
		sosBigRing = (BitmapDrawable) getResources().getDrawable(R.drawable.light_sos_big_ring);
        normalSmallRing = (BitmapDrawable) getResources().getDrawable(R.drawable.light_normal_small_ring);
        normalBigRing = (BitmapDrawable) getResources().getDrawable(R.drawable.light_normal_big_ring);
		// The wave view starts with the normal rings, matching the normal selection made above.
		circleWaveSV.setInner(normalSmallRing.getBitmap());
		circleWaveSV.setOut(normalBigRing.getBitmap());
	}

	@Override
	public void onResume() {
		super.onResume();
		// The stored value indexes speedOnIcons directly, so it must lie in 0 to 3. The on icon is
		// shown whatever the toggle state until updateIcons next runs.
		speedLevel = AppSettings.getInstance().getFlashingSpeed();
		speedIv.setImageResource(speedOnIcons[speedLevel]);

		bigToggleIv.setSelected(resumeSelected);
	}

	@Override
	public void onPause() {
		AppSettings.getInstance().setFlashingSpeed(speedLevel);

		resumeSelected = bigToggleIv.isSelected();

		super.onPause();
	}

	@OnClick({
			R.id.screenV, R.id.bigToggleIv,
			R.id.sosIv, R.id.normalLightIv,
			R.id.speedIv, R.id.screenIv,
			R.id.compassIv, R.id.morseIv
	})
	public void onClick(View view) {
		// screenV and bigToggleIv both toggle the light; ids outside the listed cases do nothing.
		switch (view.getId()) {
			case R.id.screenV:
				toggle();
				break;
			case R.id.bigToggleIv:
				toggle();
				break;
			case R.id.sosIv:
				switchToSos();
				break;
			case R.id.normalLightIv:
				switchToNormal();
				break;
			case R.id.speedIv:
				cycleSpeed();
				break;
			case R.id.compassIv:
				EventLogger.logOpenCompass();
				FragmentManager fm = getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
                // The first tap adds a CompassFragment over android.R.id.content under a fixed
                // tag; later taps find it by that tag and show it again instead of adding a copy.
                if (fm.findFragmentByTag("CompassFragment") == null) {
					CompassFragment cf = new CompassFragment();
                    ft.setCustomAnimations(
                            android.R.animator.fade_in,
                            android.R.animator.fade_out)
                        .add(android.R.id.content, cf, "CompassFragment")
                        .commit();
				} else {
                    ft.setCustomAnimations(
                            android.R.animator.fade_in,
                            android.R.animator.fade_out)
                        .show(getFragmentManager().
                                findFragmentByTag("CompassFragment"))
                        .commit();
				}
				break;
			case R.id.screenIv:
				// Ad-free users go straight to the color screen; others see an interstitial first,
				// and the screen opens from its callback.
				if (AppPrefs.getInstance().isAdFree()) {
					startActivity(new Intent(getActivity(), ColorScreenActivity.class));
				} else {
					AdManager.getInstance().showInterstitial(new AdCallbacks.BooleanCallback() {
						@Override
						public void onResult(boolean success) {
							launchColorScreen(success);
						}
					});
				}
				break;
			case R.id.morseIv:
				openMorse();
				break;

		}
	}

	/**
	 * The success flag is not read, so the color screen opens whether or not the ad was shown.
	 */
	private void launchColorScreen(boolean success) {
        startActivity(new Intent(getActivity(), ColorScreenActivity.class));
	}
}
