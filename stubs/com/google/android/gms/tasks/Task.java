// Skeleton of a shrunk Google Play services class, only so the code that names it compiles.
package com.google.android.gms.tasks;

public class Task<T> {
    T result;
    Exception exception;

    public T getResult() {
        return result;
    }
    public void addOnCompleteListener(Object... a) {
    }
}
