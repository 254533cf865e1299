// Stand-in for the Momento ads SDK start listener (not the vendor's code).
package com.veldatra.ads;

public interface OnInitCompleteListener {
    void onInitComplete(Momento.InitCompleteStatus status);
}
