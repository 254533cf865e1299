// Stand-in for the Tapjoy SDK user id listener (not the vendor's code).
package com.tapjoy;

public interface TJSetUserIDListener {
    void onSetUserIDSuccess();

    void onSetUserIDFailure(String error);
}
