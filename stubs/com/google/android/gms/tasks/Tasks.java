// Skeleton of a shrunk Google Play services class, only so the code that names it compiles.
package com.google.android.gms.tasks;

public class Tasks {
    public static <T> T await(Object... a) {
        return null;
    }
    public static <T> T forResult(Object... a) {
        return null;
    }
}
