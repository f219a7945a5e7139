// Skeleton of a shrunk Adjust SDK class, only so the code that names it compiles.
package com.adjust.sdk.scheduler;

public class AsyncTaskExecutor<P, R> {
    public R doInBackground(Object[] params) {
        return null;
    }

    public void onPostExecute(R result) {
    }
}
