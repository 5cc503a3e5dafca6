/*
 * Process-wide holder for two preferences kept in the "setting" SharedPreferences file: the screen
 * light color, which defaults to white, and the flashing speed, which defaults to 1. init must run
 * before getInstance returns anything but null, and each init call replaces the instance. The
 * getters always read the stored preference; the int fields only hold the last value a setter
 * wrote.
 */
package com.dallatec.flashlight.core.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class AppSettings {
    private SharedPreferences preferences;
    private static AppSettings instance;

    int screenLightColor;

    public static AppSettings init(Context context) {
        instance = new AppSettings(context);
        return instance;
    }

    public static AppSettings getInstance() {
        return instance;
    }

    private AppSettings(Context context) {
        preferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public int getScreenLightColor() {
        return preferences.getInt("screenLightColor", Color.WHITE);
    }

    public void setScreenLightColor(int color) {
        preferences.edit().putInt("screenLightColor", color).apply();
        screenLightColor = color;
    }

    int flashingSpeed;

    public void setFlashingSpeed(int value) {
        preferences.edit().putInt("flashingSpeed", value).apply();
        flashingSpeed = value;
    }

    public int getFlashingSpeed() {
        return preferences.getInt("flashingSpeed", 1);
    }
}
