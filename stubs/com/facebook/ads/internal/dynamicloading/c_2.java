// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook.ads.internal.dynamicloading;

public class c_2 {
    public static Object c(android.app.NotificationManager manager) {
        return null;
    }

    public static android.app.NotificationChannel e(String label) {
        return null;
    }
}
