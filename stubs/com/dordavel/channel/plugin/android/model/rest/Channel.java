// Stand-in for the Channel SDK's channel (not the vendor's code), written from ChannelLayout's call:
// a channel's name, shown by its initial.
package com.dordavel.channel.plugin.android.model.rest;

public class Channel {
    private String name;

    /** The first letter of the channel's name; empty when it has none. */
    public String getInitial() {
        return name == null || name.isEmpty() ? "" : name.substring(0, 1);
    }
}
