// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook.appevents;

public class k_2 {
    public static k_2 a;
    public static java.util.concurrent.ScheduledFuture<?> c;
    public static java.util.concurrent.ScheduledExecutorService b_4;
    public static Runnable d;

    public static void d(Object reason) {
    }

    public k_2 f(Object appId) {
        return this;
    }

    public void a(Object events) {
    }

    public int e() {
        return 0;
    }
}
