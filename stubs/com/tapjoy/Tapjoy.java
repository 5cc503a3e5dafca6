// Stand-in for the Tapjoy SDK (its server can't be reached here): connect keeps nothing and reports a
// failure; the calls are written to the log under the tag "Tapjoy".
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

public final class Tapjoy {
    private static final String TAG = "Tapjoy";

    private Tapjoy() {
    }

    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        Log.i(TAG, "connect " + sdkKey + ": no server");
        if (listener != null) {
            listener.onConnectFailure();
        }
        return false;
    }

    public static void onActivityStart(Activity activity) {
        Log.i(TAG, "start " + activity.getClass().getSimpleName());
    }

    public static void onActivityStop(Activity activity) {
        Log.i(TAG, "stop " + activity.getClass().getSimpleName());
    }
}
