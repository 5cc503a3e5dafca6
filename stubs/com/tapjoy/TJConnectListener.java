// Stand-in for the Tapjoy SDK (its server can't be reached here): the result of connect.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
