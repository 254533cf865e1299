/*
 * Receives notices before the chat list shows or hides, and badge changes.
 */
package com.dordavel.channel.plugin.android;

public interface OnChannelPluginChangedListener {
    void willShowChatList();

    void willHideChatList();

    void badgeChanged(int badge);
}
