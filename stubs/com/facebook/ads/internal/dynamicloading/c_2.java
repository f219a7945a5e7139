// Stand-in (skeleton) for a shrunk SDK class: the VibrationEffect helper that VibrationController
// calls.
package com.facebook.ads.internal.dynamicloading;

import android.os.VibrationEffect;

public class c_2 {
    /** The one-shot effect of the given duration at the default amplitude. */
    public static VibrationEffect l(long ms) {
        return VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static Object c(android.app.NotificationManager manager) {
        return null;
    }

    public static android.app.NotificationChannel e(String label) {
        return null;
    }
}
