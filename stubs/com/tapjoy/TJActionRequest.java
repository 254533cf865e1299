// Stand-in for the Tapjoy SDK action request (not the vendor's code).
package com.tapjoy;

public interface TJActionRequest {
    void completed();

    void cancelled();
}
