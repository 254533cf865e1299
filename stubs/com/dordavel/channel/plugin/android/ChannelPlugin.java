// Stand-in for the Channel chat/support plugin (com.dordavel.channel.plugin.android), written from the app's calls: no chat service, so it is never initialized, check-in fails and the chat list does not open.
package com.dordavel.channel.plugin.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ChannelPlugin {
    private static final List<OnChannelPluginChangedListener> onChannelPluginChangedListeners = new ArrayList<>();

    private ChannelPlugin() {
    }

    public static boolean show(Context context) {
        return false;
    }

    public static void addOnChannelPluginChangedListener(OnChannelPluginChangedListener listener) {
        if (listener != null && !onChannelPluginChangedListeners.contains(listener)) {
            onChannelPluginChangedListeners.add(listener);
        }
    }

    public static void checkIn(CheckIn checkIn, OnCheckInListener listener) {
        if (listener != null) {
            listener.onFailed(new ChannelException(ChannelException.StatusCode.NOT_INITIALIZED, "Please initialize first"));
        }
    }

    public static void checkOut() {
    }
}
