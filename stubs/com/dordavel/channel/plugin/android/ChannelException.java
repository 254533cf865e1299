// Stand-in for the Channel chat/support plugin's check-in error, written from the app's calls.
package com.dordavel.channel.plugin.android;

public class ChannelException extends Exception {
    public enum StatusCode {
        NOT_INITIALIZED
    }

    private final StatusCode statusCode;

    public ChannelException(StatusCode statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
