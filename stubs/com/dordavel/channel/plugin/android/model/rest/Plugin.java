// Stand-in for the Channel SDK's plugin settings (not the vendor's code), written from ChannelLayout's
// calls: the colours a channel's profile is drawn in.
package com.dordavel.channel.plugin.android.model.rest;

import android.graphics.Color;

public class Plugin {
    private int backgroundColor = Color.BLACK;
    private int textColor = Color.WHITE;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
