// Stand-in for the AdPopcorn SDK's offerwall entry (not the vendor's code): one instance with its status; events go to no service.
package com.igaworks.adpopcorn.sdk;

import android.content.Context;
import android.os.Bundle;

public class OfferwallSdk {

    public static boolean stagingMode = false;

    private static OfferwallSdk instance;

    private final AdStatus adStatus = new AdStatus();
    private boolean rewardUpdated;
    private boolean userAgreementDeclined;

    public static synchronized OfferwallSdk getInstance(Context context) {
        if (instance == null) {
            instance = new OfferwallSdk();
        }
        return instance;
    }

    public AdStatus getAdStatus() {
        return adStatus;
    }

    public void trackEvent(String eventName, String campaignKey) {
    }

    public void passParticipateEvent(String redirectUrl, String campaignKey, String participatedTid, Bundle extras) {
    }

    public void onOfferwallClosed(Context context) {
    }

    public void updateRewardState(boolean rewardUpdated) {
        this.rewardUpdated = rewardUpdated;
    }

    public void declineUserAgreement() {
        userAgreementDeclined = true;
    }
}
