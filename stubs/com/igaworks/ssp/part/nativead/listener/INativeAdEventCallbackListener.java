// Stand-in for the AdPopcorn SSP SDK native ad listener (not the vendor's code).
package com.igaworks.ssp.part.nativead.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface INativeAdEventCallbackListener {
    void onNativeAdLoadSuccess();

    void onNativeAdLoadFailed(SSPErrorCode errorCode);

    default void onImpression() {
    }

    default void onClicked() {
    }
}
