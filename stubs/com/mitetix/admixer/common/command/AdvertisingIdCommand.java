// Stand-in for the AdMixer SDK advertising-id command (not the vendor's code): no advertising id is read, so it never completes.
package com.mitetix.admixer.common.command;

import android.content.Context;

public class AdvertisingIdCommand extends Command {

    private final Context context;

    public AdvertisingIdCommand(Context context, OnCommandCompletedListener listener) {
        super(listener);
        this.context = context;
    }

    @Override
    public void execute() {
    }
}
