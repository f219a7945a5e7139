// Skeleton of a shrunk Adjust SDK class, only so the code that names it compiles.
package com.adjust.sdk.scheduler;

public class SingleThreadCachedScheduler {
    public static void d(SingleThreadCachedScheduler scheduler, Runnable task) {
    }

    public static java.util.List<Object> b(SingleThreadCachedScheduler scheduler) {
        return null;
    }

    public static boolean a(SingleThreadCachedScheduler scheduler) {
        return false;
    }

    public static void c(SingleThreadCachedScheduler scheduler) {
    }
}
