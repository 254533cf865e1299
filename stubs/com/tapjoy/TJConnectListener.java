// Stand-in for the Tapjoy SDK connect listener (not the vendor's code).
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
