package com.lorbeza.engine.application;

import android.os.ext.SdkExtensions;

import java.util.List;

public abstract class AndroidSdkUtils {
    /**
     * The result comes straight from SdkExtensions, so that class must exist on the device.
     */
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }

    // Returns up to 16 recent process exit reasons for this package.
    public static List getProcessExitReasons(android.app.ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 16);
    }
}
