// Stand-in for the AdMixer SDK HTTP command (not the vendor's code): the ad server is not reached, so the request is never sent and never completes.
package com.mitetix.admixer.common.command;

import android.content.Context;

public class HttpCommand extends Command {

    private final Context context;
    private long timeout;
    private String url;

    public HttpCommand(Context context, OnCommandCompletedListener listener) {
        super(listener);
        this.context = context;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void execute() {
    }
}
