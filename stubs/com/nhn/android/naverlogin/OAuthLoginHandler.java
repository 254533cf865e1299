// Stand-in for the Naver login SDK's OAuthLoginHandler, written from the app's calls: a Handler told whether sign-in succeeded.
package com.nhn.android.naverlogin;

import android.os.Handler;
import android.os.Looper;

public abstract class OAuthLoginHandler extends Handler {
    public OAuthLoginHandler() {
        super(Looper.getMainLooper());
    }

    public abstract void run(boolean success);
}
