// Skeleton of a shrunk Google Play services class, only so the code that names it compiles.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        task.result = result;
    }

    public void setException(Exception e) {
        task.exception = e;
    }
}
