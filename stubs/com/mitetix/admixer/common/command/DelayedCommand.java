// Stand-in for the AdMixer SDK timer command (not the vendor's code): completes on the main thread after the delay.
package com.mitetix.admixer.common.command;

import android.os.Handler;
import android.os.Looper;

public class DelayedCommand extends Command {

    private final int delayMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;

    public DelayedCommand(int delayMillis, OnCommandCompletedListener listener) {
        super(listener);
        this.delayMillis = delayMillis;
    }

    @Override
    public void execute() {
        handler.postDelayed(completion, delayMillis);
    }

    @Override
    public void cancel() {
        super.cancel();
        handler.removeCallbacks(completion);
    }
}
