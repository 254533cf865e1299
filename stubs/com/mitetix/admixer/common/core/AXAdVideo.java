// Stand-in for the AdMixer SDK video ad view (not the vendor's code), written from VideoAdView's
// calls: it takes commands as the SDK's views do (1 sets the host that hears the events, 3 loads,
// 6 gives the ad's data, 7 pauses); it has no ads and no player, so a load reports no fill to the host.
package com.mitetix.admixer.common.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class AXAdVideo extends FrameLayout {
    /** The error code a load reports when no ad fills it. */
    public static final int NO_FILL = 204;

    private Object host;

    public AXAdVideo(Context context) {
        super(context);
    }

    public Object sendCommand(int commandId, Object objParam, Object ext) {
        if (commandId == 1) {
            host = objParam;
        } else if (commandId == 3) {
            new Handler(Looper.getMainLooper()).post(() -> report("onFailedToReceiveAd", NO_FILL, "No fill"));
        }
        return null;
    }

    /** Hands an event to the host's responseAXEvent(Object, String, Integer, Object). */
    private void report(String eventName, Integer intParam, Object objParam) {
        if (host == null) {
            return;
        }
        try {
            Method method = host.getClass().getMethod("responseAXEvent", Object.class, String.class, Integer.class, Object.class);
            method.invoke(host, this, eventName, intParam, objParam);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
