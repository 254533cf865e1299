/*
 * Callback for link clicks in a plugin chat, returning a boolean.
 */
package com.dordavel.channel.plugin.android;

public interface OnChatListener {
    boolean onClickChatLink(String link);
}
