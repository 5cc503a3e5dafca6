/*
 * Full-screen color light page: the whole screen shows one color, chosen with a color picker plus
 * saturation and value bars. The color is read from AppSettings in onCreate and written back in
 * onPause. The ScreenLight helper, which is given a ScreenBrightness for this activity, fades the
 * light in on resume and switches it off on pause. Tapping the colored area shows or hides the
 * picker, the back button and the banner together, and the back button closes the page.
 */
package com.dallatec.flashlight.pages;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallatec.flashlight.R;
import com.dallatec.flashlight.brightness.ScreenBrightness;
import com.dallatec.flashlight.core.settings.AppSettings;
import com.dallatec.flashlight.core.light.ScreenLight;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

public class ColorScreenActivity extends DefaultBannerAdActivity {
    @BindView(R.id.screenV) View screenV;
    @BindView(R.id.backIv) ImageView backIv;
    @BindView(R.id.pickerLl) LinearLayout pickerLl;
    @BindView(R.id.picker) ColorPicker picker;
    @BindView(R.id.saturationbar) SaturationBar saturationbar;
    @BindView(R.id.valuebar) ValueBar valuebar;

    ScreenLight screenLightHelper = new ScreenLight();
    ScreenBrightness brightnessControl;

    /**
     * oldColor is the color to show as the picker's previous color on the next selection.
     * selectedColor is the color on screen and the one saved in onPause.
     */
    int oldColor;
    int selectedColor;

    /**
     * Shows the color from before the last selection as the old center, then records the current
     * one. With oldColor red and blue picked, the center shows red and oldColor becomes blue.
     */
    void updateOldColor() {
        picker.setOldCenterColor(oldColor);
        oldColor = picker.getColor();
    }

    void updateScreenColor() {
        screenV.setBackgroundColor(picker.getColor());
        selectedColor = picker.getColor();
    }

    void toggleControls() {
        // The picker panel's isShown state decides the branch, and both branches set all three
        // views, so they always switch together to the opposite of the panel's current visibility.
        if (pickerLl.isShown()) {
            bannerAdFl.setVisibility(View.GONE);
            backIv.setVisibility(View.GONE);
            pickerLl.setVisibility(View.GONE);
        } else {
            bannerAdFl.setVisibility(View.VISIBLE);
            backIv.setVisibility(View.VISIBLE);
            pickerLl.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.screenV, R.id.backIv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.screenV:
                toggleControls();
                break;
            case R.id.backIv:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.color_screen_fragment);

        if (brightnessControl == null) {
            brightnessControl = new ScreenBrightness(this);
            screenLightHelper.setScreenBrightness(brightnessControl);
        }

        screenLightHelper.setView(screenV);

        oldColor = selectedColor = AppSettings.getInstance().getScreenLightColor();
        screenV.setBackgroundColor(selectedColor);
        picker.setOldCenterColor(oldColor);
        picker.setColor(selectedColor);

        picker.addSaturationBar(saturationbar);
        picker.addValueBar(valuebar);
        picker.setOnColorSelectedListener(color -> onColorSelected(color));
        saturationbar.setOnSaturationChangedListener(color -> onSaturationChanged(color));
        valuebar.setOnValueChangedListener(color -> onValueChanged(color));
    }

    final void onColorSelected(int color) {
        updateOldColor();
        updateScreenColor();
    }

    /**
     * The bar's color argument is ignored; the screen takes the picker's current color instead.
     */
    final void onSaturationChanged(int color) {
        updateScreenColor();
    }

    final void onValueChanged(int color) {
        updateScreenColor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenLightHelper.fadeIn(1000L);
    }

    @Override
    protected void onPause() {
        // The color is saved every time the page leaves the foreground, so the next onCreate
        // starts from it.
        AppSettings.getInstance().setScreenLightColor(selectedColor);
        screenLightHelper.setOn(false);
        super.onPause();
    }

    @Override
    protected ViewGroup getAdContainer() {
        return bannerAdFl;
    }
}
