// Stand-in for the AdPopcorn SDK core (not the vendor's code): one instance, told when the user agrees; reports to no service.
package com.igaworks.adpopcorn.core;

import android.content.Context;

public class AdPopcornSdk {

    private static AdPopcornSdk instance;

    private boolean userAgreed;

    public static synchronized AdPopcornSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AdPopcornSdk();
        }
        return instance;
    }

    public void onUserAgreed() {
        userAgreed = true;
    }
}
