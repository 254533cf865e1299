// Stand-in for the Momento ads SDK task helper (not the vendor's code): runs an AsyncTask on the shared thread pool.
package com.veldatra.services.common;

import android.os.AsyncTask;

public class AsyncTasks {

    @SafeVarargs
    public static <P> void safeExecuteOnExecutor(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
