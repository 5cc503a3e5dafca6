/*
 * Replaces FlurryAgent.logEvent in tests with a recorder that writes readable event strings to a
 * static list; tests read the list, and Robolectric clears it through the resetter.
 */
package com.dallatec.flashlight;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Test shadow that records every event that reaches FlurryAgent.logEvent(name, params) as
 * "name" or "name {key=value}".
 */
@Implements(FlurryAgent.class)
public class ShadowFlurryAgent {
    public static final List<String> events = new ArrayList<>();

    @Implementation
    protected static FlurryEventRecordStatus logEvent(String name, Map<String, String> params) {
        // The map's toString supplies the braces, as in "open flashing {speed=2}"; an empty map
        // leaves the name alone.
        events.add(params.isEmpty() ? name : name + " " + params);
        return FlurryEventRecordStatus.kFlurryEventRecorded;
    }

    @Resetter
    public static void reset() {
        events.clear();
    }
}
