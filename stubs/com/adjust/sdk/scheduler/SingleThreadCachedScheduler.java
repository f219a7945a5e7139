// Skeleton of a shrunk Adjust SDK class, only so the code that names it compiles.
package com.adjust.sdk.scheduler;

public class SingleThreadCachedScheduler {
    public static void d(Object... a) {
    }
    public static void b(Object... a) {
    }
    public static <T> T a(Object... a) {
        return null;
    }
    public static void c(Object... a) {
    }
}
