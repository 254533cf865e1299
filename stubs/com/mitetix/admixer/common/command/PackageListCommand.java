// Stand-in for the AdMixer SDK installed-apps report (not the vendor's code): nothing is collected or sent.
package com.mitetix.admixer.common.command;

import android.content.Context;

public class PackageListCommand extends Command {

    private final Context context;
    private final String mediaKey;

    public PackageListCommand(Context context, String mediaKey) {
        super(null);
        this.context = context;
        this.mediaKey = mediaKey;
    }

    @Override
    public void execute() {
    }
}
