// Stand-in (skeleton) for a shrunk SDK class: the notification channel helper that CompositeHandler
// calls.
package com.facebook.ads.internal.dynamicloading;

public class c_2 {
    public static Object c(android.app.NotificationManager manager) {
        return null;
    }

    public static android.app.NotificationChannel e(String label) {
        return null;
    }
}
