/*
 * Static helpers that each report one fixed app or user event through the shared
 * Analytics.logEvent call, so callers never build event names themselves. Every method passes an
 * event name and a string array. Where the array is not empty, it holds a parameter name followed
 * by its value; all other methods pass an empty array. Some names are built from an argument, so
 * one helper can cover several ad networks, reward names or banner units.
 */
package com.dallatec.flashlight.analytics;

import commonlib.analytics.Analytics;

public class EventLogger {
    public static void logLightOn() {
        Analytics.logEvent("[light][on]", new String[0]);
    }

    public static void logLightOff() {
        Analytics.logEvent("[light][off]", new String[0]);
    }

    public static void logAdmobAds() {
        Analytics.logEvent("[Ads][Admob]", new String[0]);
    }

    public static void logEarnAdmob() {
        Analytics.logEvent("[earn][Admob]", new String[0]);
    }

    /**
     * Builds the name from the argument, so "Admob" yields "[Ads][Admob]", the same name
     * logAdmobAds sends. A null argument yields "[Ads][null]" by string concatenation.
     */
    public static void logAdEvent(String adType) {
        Analytics.logEvent("[Ads][" + adType + "]", new String[0]);
    }

    /**
     * Uses the same bracket pattern as logAdEvent under the "[earn]" prefix, so "Admob" matches
     * the name logEarnAdmob sends.
     */
    public static void logEarnEvent(String name) {
        Analytics.logEvent("[earn][" + name + "]", new String[0]);
    }

    public static void logDeviceNotSupported() {
        Analytics.logEvent("Device not support flash light", new String[0]);
    }

    public static void logOpenSos() {
        Analytics.logEvent("open sos", new String[0]);
    }

    public static void logCloseSos() {
        Analytics.logEvent("close sos", new String[0]);
    }

    /**
     * The speed is turned into a string, so speed 3 is sent as the pair "speed", "3".
     */
    public static void logOpenFlashing(int speed) {
        Analytics.logEvent("open flashing", new String[]{"speed", speed + ""});
    }

    public static void logCloseFlashing(int speed) {
        Analytics.logEvent("close flashing", new String[]{"speed", speed + ""});
    }

    public static void logOpenMorsePage() {
        Analytics.logEvent("open morse page", new String[0]);
    }

    public static void logTranslateToMorse() {
        Analytics.logEvent("translate content to morse code", new String[0]);
    }

    public static void logOpenCompass() {
        Analytics.logEvent("open compass", new String[0]);
    }

    public static void logOpenCompassMap() {
        Analytics.logEvent("open compass map", new String[0]);
    }

    public static void logOpenLightOnMap() {
        Analytics.logEvent("open light on map mode", new String[0]);
    }

    public static void logCloseLightOnMap() {
        Analytics.logEvent("close light on map mode", new String[0]);
    }

    public static void logOpenScreenLight() {
        Analytics.logEvent("open screen light", new String[0]);
    }

    public static void logCloseScreenLight() {
        Analytics.logEvent("close screen light", new String[0]);
    }

    /**
     * Both arguments must be non-null, because the thread name and the throwable's toString() are
     * read to fill the "thread" and "content" values.
     */
    public static void logAppError(Thread thread, Throwable ex) {
        Analytics.logEvent("app error", new String[]{"thread", thread.getName(), "content", ex.toString()});
    }

    public static void logBannerShown(String unitName) {
        Analytics.logEvent("show admob banner:" + unitName, new String[0]);
    }

    public static void logBannerClicked(String unitName) {
        Analytics.logEvent("click admob banner:" + unitName, new String[0]);
    }
}
