package commonlib.analytics;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends events to Flurry.
 */
public class Analytics {
    /**
     * The parameters come as a flat array of keys and values: {"speed", "3"} is speed = 3.
     */
    public static void logEvent(String name, String[] flatKeyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < flatKeyValues.length; i += 2) {
            params.put(flatKeyValues[i], flatKeyValues[i + 1]);
        }
        FlurryAgent.logEvent(name, params);
    }
}
