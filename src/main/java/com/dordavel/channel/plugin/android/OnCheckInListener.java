/*
 * Reports the outcome of ChannelPlugin.checkIn: success, or failure with a ChannelException.
 */
package com.dordavel.channel.plugin.android;

public interface OnCheckInListener {
    void onSuccessed();

    void onFailed(ChannelException e);
}
