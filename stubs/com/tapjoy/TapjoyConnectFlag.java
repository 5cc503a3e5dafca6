// Stand-in for the Tapjoy SDK (its server can't be reached here): the values that connect flags take.
package com.tapjoy;

public final class TapjoyConnectFlag {
    public static final String[] FLAG_ARRAY = {"TJC_OPTION_ENABLE_LOGGING"};
    public static final String[] STORE_ARRAY = {"google"};

    private TapjoyConnectFlag() {
    }
}
