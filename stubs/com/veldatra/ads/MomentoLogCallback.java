// Stand-in for the Momento ads SDK log callback (not the vendor's code).
package com.veldatra.ads;

import android.os.Bundle;

public abstract class MomentoLogCallback {

    public void onDebugEvent(String eventName, Bundle bundle, String prefix) {
    }

    public void onAdLogging(Bundle bundle, String adLocation) {
    }
}
