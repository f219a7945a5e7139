/*
 * Wraps the device's default vibrator for a native owner whose pointer it keeps. The constructor
 * picks the vibrator, and cancel() and vibrate() do nothing when the device reports no vibrator.
 */
package com.lorbeza.engine.application;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

public class VibrationController {
    private Vibrator m_vibrator;
    /**
     * An opaque handle from the caller, stored and returned unchanged by getNativePtr().
     */
    private long m_nativePtr;

    public VibrationController(long nativePtr) {
        m_nativePtr = nativePtr;

        Context context = ActivityManager.getActivity();
        // API 31+ gets the default vibrator from VibratorManager; older versions use the legacy
        // vibrator service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            m_vibrator = ((VibratorManager)context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)).getDefaultVibrator();
        }
        else {
            m_vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    public void cancel() {
        if (isCompatible()) {
            m_vibrator.cancel();
        }
    }

    public long getNativePtr() {
        return m_nativePtr;
    }

    public boolean isCompatible() {
        return m_vibrator.hasVibrator();
    }

    public void vibrate(long durationMs) {
        if (isCompatible()) {
            // API 26+ vibrates with a one-shot effect at the default amplitude. Older versions use
            // the duration-only call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                m_vibrator.vibrate(VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                m_vibrator.vibrate(durationMs);
            }
        }
    }


}
