/*
 * Runs the main light screen, where a big toggle turns the light on and off and three icons choose
 * steady light, SOS Morse or flashing at one of three speeds. Clicks arrive at onClick, which
 * calls toggle, switchToSos, switchToNormal or cycleSpeed. Those methods change mode and, while
 * the toggle is selected, stop the running controller and start the new mode's controller through
 * startLight. BlinkTimer drives steady and flashing light and MorseSequencer drives SOS; both
 * share one Handler and the LightSwitch that subclasses return from getLightDevice. Turning the
 * light off shows a one-time dialog or, later, an interstitial ad unless the user is ad-free.
 */
package com.dallatec.flashlight.pages.main;

import android.animation.ValueAnimator;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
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
import com.dallatec.flashlight.widget.CircleWaveView;
import commonlib.ads.AdManager;
import commonlib.prefs.AppPrefs;
import commonlib.util.StateHolder;

public abstract class BaseLightFragment extends DefaultBannerAdFragment {
    @BindView(R.id.screenV)
    View screenV;
    @BindView(R.id.bigToggleIv)
    ImageView bigToggleIv;
    @BindView(R.id.smallRingIv)
    ImageView smallRingIv;
    @BindView(R.id.bigRingIv)
    ImageView bigRingIv;
    @BindView(R.id.sosIv)
    ImageView sosIv;
    @BindView(R.id.normalLightIv)
    ImageView normalLightIv;
    @BindView(R.id.speedIv)
    ImageView speedIv;
    /**
     * Null until the first startRingAnimation. Each later start replaces it with a new animator
     * that begins at the ring's current angle.
     */
    ValueAnimator ringAnimator;
    @BindView(R.id.circleWaveV)
    CircleWaveView circleWaveV;
    // 0 = steady light, 1 = SOS, 2 = flashing
    protected int mode = 0;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment. Both controllers are given this same handler.
     */
    protected Handler handler = new Handler();
    protected BlinkTimer torchController = new BlinkTimer();
    protected MorseSequencer sosController = new MorseSequencer();
    /**
     * Must stay between 1 and 3, because it indexes speedOnImages and speedOffImages directly, and
     * slot 0 of each holds no drawable.
     */
    protected int speedLevel = 1;
    /**
     * Indexes follow the add order in onViewCreated: 0 is sosIv, 1 is normalLightIv, 2 is speedIv.
     */
    protected StateHolder viewTracker = new StateHolder();
    /**
     * Carries the toggle state from onPause to onResume. It starts as true, which matches the
     * toggle being selected in onViewCreated.
     */
    protected boolean savedToggleState = true;
    protected boolean pendingFlag = false;
    protected static int[] speedOnImages = new int[]{0, R.drawable.main_speed_1_iv, R.drawable
            .main_speed_2_iv, R.drawable.main_speed_3_iv};
    protected static int[] speedOffImages = new int[]{0, R.drawable.main_speed_1_close_iv, R
            .drawable.main_speed_2_close_iv, R.drawable.main_speed_3_close_iv};

    protected abstract void startMorse();

    protected abstract LightSwitch getLightDevice();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewTracker.add(sosIv);
        viewTracker.add(normalLightIv);
        viewTracker.add(speedIv);
        // Normal light is the first choice shown, which matches mode 0.
        viewTracker.select(1);
        bigToggleIv.setSelected(true);
        sosController.setHandler(this.handler);
        // Gives the sequencer the text to send as Morse; startLight supplies its light switch
        // later.
        sosController.setText("sos");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored speed must be between 1 and 3 to be a valid image index. This only restores
        // the icons and toggle selection and does not restart the light.
        this.speedLevel = AppSettings.getInstance().getFlashingSpeed();
        speedIv.setImageResource(speedOnImages[this.speedLevel]);
        bigToggleIv.setSelected(this.savedToggleState);
    }

    @Override
    public void onPause() {
        AppSettings.getInstance().setFlashingSpeed(this.speedLevel);
        this.savedToggleState = bigToggleIv.isSelected();
        super.onPause();
    }

    protected void startLight() {
        this.startRingAnimation();
        // Both controllers are rewired on every start, so whichever controller the mode picks
        // drives the current device.
        this.torchController.setLightSwitch(this.getLightDevice());
        this.torchController.setHandler(this.handler);
        this.sosController.setLightSwitch(this.getLightDevice());
        this.sosController.setHandler(this.handler);
        if (this.mode == 0) {
            EventLogger.logLightOn();
            // Steady light also runs through the blink timer, with speed 0 passed to
            // delayForSpeed.
            this.torchController.start(BlinkTimer.delayForSpeed(0.0F));
        } else if (this.mode == 1) {
            EventLogger.logOpenSos();
            this.sosController.start();
        } else {
            EventLogger.logOpenFlashing(this.speedLevel);
            this.torchController.start(BlinkTimer.delayForSpeed(this.speedLevel));
        }

        this.updateIcons();
    }

    void setMode(int newMode) {
        // A controller runs only while the toggle is selected, so this is the only case where one
        // is stopped. For example, with SOS lit, tapping normal resets the sequencer, sets mode to
        // 0, and startLight starts the timer. No close event is logged here, unlike in stopLight.
        if (this.bigToggleIv.isSelected()) {
            if (this.mode == 0) {
                this.torchController.stop();
            } else if (this.mode == 1) {
                this.sosController.reset();
            } else {
                this.torchController.stop();
            }
        }

        this.mode = newMode;
        if (this.bigToggleIv.isSelected()) {
            this.startLight();
        }

    }

    public void stopLight() {
        this.stopRingAnimation();
        if (this.mode == 0) {
            EventLogger.logLightOff();
            this.torchController.stop();
        } else if (this.mode == 1) {
            EventLogger.logCloseSos();
            this.sosController.reset();
        } else {
            EventLogger.logCloseFlashing(this.speedLevel);
            this.torchController.stop();
        }

        this.updateIcons();
    }

    void startRingAnimation() {
        this.circleWaveV.startWave();
        if (this.ringAnimator != null && this.ringAnimator.isRunning()) {
            this.ringAnimator.end();
        }

        // Starting from the current angle keeps the rings from jumping back to 0 when the
        // animation restarts.
        this.ringAnimator = ValueAnimator.ofFloat(this.smallRingIv
                .getRotation(), this.smallRingIv.getRotation() + 360.0F);
        // 36000 ms per turn is 10 degrees per second.
        this.ringAnimator.setDuration(36000L);
        this.ringAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.ringAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.ringAnimator.setInterpolator(new LinearInterpolator());
        this.ringAnimator.addUpdateListener(animation -> updateRingRotation(animation));
        this.ringAnimator.start();
    }

    void updateRingRotation(ValueAnimator animation) {
        final float value = (Float) animation.getAnimatedValue();
        this.smallRingIv.setRotation(value);
        // The big ring gets the negated angle, so it turns the opposite way at the same rate.
        this.bigRingIv.setRotation(-value);
    }

    void stopRingAnimation() {
        // The guard lets this run when no animator exists or none is running; the wave is stopped
        // in either case.
        if (this.ringAnimator != null && this.ringAnimator.isRunning()) {
            this.ringAnimator.end();
        }

        this.circleWaveV.stopWave();
    }

    void updateIcons() {
        if (this.bigToggleIv.isSelected()) {
            this.sosIv.setImageResource(R.drawable.main_sos_iv);
        } else {
            this.sosIv.setImageResource(R.drawable.main_sos_close_iv);
        }

        if (this.bigToggleIv.isSelected()) {
            this.normalLightIv.setImageResource(R.drawable.main_normal_light_iv);
        } else {
            this.normalLightIv.setImageResource(R.drawable.main_normal_light_close_iv);
        }

        if (this.bigToggleIv.isSelected()) {
            // Picks the on or off image at the current level; for example, level 2 shows
            // main_speed_2_iv when lit and main_speed_2_close_iv when off.
            this.speedIv.setImageResource(speedOnImages[this.speedLevel]);
        } else {
            this.speedIv.setImageResource(speedOffImages[this.speedLevel]);
        }

    }

    void toggle() {
        // The selection is flipped first, so startLight, stopLight and updateIcons all see the new
        // state.
        this.bigToggleIv.setSelected(!this.bigToggleIv.isSelected());
        AppPrefs userPrefs = AppPrefs.getInstance();
        if (this.bigToggleIv.isSelected()) {
            this.startLight();
        } else {
            this.stopLight();
            // The first switch-off shows the dialog once and records that it was shown. Later
            // switch-offs show an interstitial unless the user is ad-free.
            if (userPrefs.isDialogShown()) {
                if (!userPrefs.isAdFree()) {
                    AdManager.getInstance().showInterstitial(BaseLightFragment::enableSelfAd);
                }
            } else {
                userPrefs.showDialog(getActivity());
                userPrefs.setDialogShown(true);
            }
        }

    }

    static void enableSelfAd(boolean enabled) {
        // A false result leaves SelfAdState unchanged.
        if (enabled) {
            SelfAdState.setAdShown(true);
        }

    }

    void switchToSos() {
        this.circleWaveV.setWaveColor(ActivityCompat.getColor(this
                .getActivity(), R.color.wave_sos_color));
        this.bigToggleIv.setImageResource(R.drawable.main_toggle_sos);
        this.bigRingIv.setImageResource(R.drawable.light_sos_big_ring);
        this.smallRingIv.setImageResource(R.drawable.light_sos_small_ring);
        // 0 is sosIv's index in viewTracker.
        this.viewTracker.select(0);
        this.setMode(1);
    }

    void switchToNormal() {
        this.circleWaveV.setWaveColor(ActivityCompat.getColor(this
                .getActivity(), R.color.wave_normal_color));
        this.bigToggleIv.setImageResource(R.drawable.main_toggle_normal);
        this.bigRingIv.setImageResource(R.drawable.light_normal_big_ring);
        this.smallRingIv.setImageResource(R.drawable.light_normal_small_ring);
        this.viewTracker.select(1);
        this.setMode(0);
    }

    void cycleSpeed() {
        this.circleWaveV.setWaveColor(ActivityCompat.getColor(this
                .getActivity(), R.color.wave_normal_color));
        this.bigToggleIv.setImageResource(R.drawable.main_toggle_normal);
        this.bigRingIv.setImageResource(R.drawable.light_normal_big_ring);
        this.smallRingIv.setImageResource(R.drawable.light_normal_small_ring);
        // The level advances only while speedIv reports selected, and it wraps after 3: 3 becomes
        // 4, which resets to 1, so it stays a valid image index.
        if (this.speedIv.isSelected()) {
            ++this.speedLevel;
            if (this.speedLevel == 4) {
                this.speedLevel = 1;
            }
        }

        this.viewTracker.select(2);
        this.setMode(2);
    }

    @OnClick({R.id.screenV, R.id.bigToggleIv, R.id.sosIv, R.id.normalLightIv, R.id.speedIv, R
            .id.screenIv, R.id.compassIv, R.id.morseIv})
    public void onClick(View view) {
        // Both screenV and bigToggleIv toggle the light.
        switch (view.getId()) {
            case R.id.screenV:
                this.toggle();
                break;
            case R.id.bigToggleIv:
                this.toggle();
                break;
            case R.id.sosIv:
                this.switchToSos();
                break;
            case R.id.normalLightIv:
                this.switchToNormal();
                break;
            case R.id.speedIv:
                this.cycleSpeed();
                break;
            case R.id.screenIv:
                if (!AppPrefs.getInstance().isAdFree()) {
                    // When the user is not ad-free, the color screen opens from the interstitial's
                    // callback. openColorScreen ignores the callback's flag, so the screen opens
                    // whatever the result.
                    AdManager.getInstance().showInterstitial(this::openColorScreen);
                } else {
                    startActivity(new Intent(this.getActivity(), ColorScreenActivity.class));
                }
                break;

            case R.id.compassIv:
                EventLogger.logOpenCompass();
                FragmentTransaction fragmentTransaction = this.getFragmentManager()
                        .beginTransaction();
                // The tag lookup keeps a single CompassFragment: the first tap adds it over
                // android.R.id.content, and later taps show that existing instance.
                if (this.getFragmentManager().findFragmentByTag("CompassFragment")
                        == null) {
                    fragmentTransaction.setCustomAnimations(android.R.animator
                            .fade_in, android.R.animator.fade_out).add(android.R
                            .id.content, new CompassFragment(), "CompassFragment")
                            .commit();
                } else {
                    fragmentTransaction.setCustomAnimations(android.R.animator
                            .fade_in, android.R.animator.fade_out).show(this
                            .getFragmentManager().findFragmentByTag("CompassFragment"))
                            .commit();
                }
                break;
            case R.id.morseIv:
                // Morse handling is left to the subclass.
                this.startMorse();
                break;
        }

    }

    void openColorScreen(boolean show) {
        startActivity(new Intent(this.getActivity(), ColorScreenActivity.class));
    }
}
