// Stand-in for the AdMixer SDK background command (not the vendor's code): tag, priority and result of a task.
package com.mitetix.admixer.common.command;

public abstract class Command {

    public interface OnCommandCompletedListener {
        void onComplete(Command command);
    }

    protected final OnCommandCompletedListener listener;
    private int tag;
    private int priority = Thread.NORM_PRIORITY;
    private Object data;
    private boolean cancelled;

    protected Command(OnCommandCompletedListener listener) {
        this.listener = listener;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getPriority() {
        return priority;
    }

    public void setThreadPriority(int priority) {
        this.priority = priority;
    }

    public Object getData() {
        return data;
    }

    protected void setData(Object data) {
        this.data = data;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }

    public abstract void execute();

    /** Hands the finished command to its listener unless it was cancelled. */
    protected void complete() {
        if (!cancelled && listener != null) {
            listener.onComplete(this);
        }
    }
}
