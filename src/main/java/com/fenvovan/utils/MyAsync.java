/*
 * Starts an AsyncTask on the shared thread pool, so several tasks can run in parallel instead of
 * queuing one after another.
 */
package com.fenvovan.utils;

import android.os.AsyncTask;

public class MyAsync {
    public static void callAsync(AsyncTask<Void, Void, Void> task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
