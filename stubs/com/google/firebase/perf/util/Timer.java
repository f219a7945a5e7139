// Stand-in for Firebase Performance's timer: a point in the device's elapsed real time.
package com.google.firebase.perf.util;

import android.os.SystemClock;

public class Timer
{
    private final long m_micros = SystemClock.elapsedRealtimeNanos() / 1000;

    public long getMicros() { return m_micros; }

    public long getDurationMicros(Timer end) { return end.m_micros - m_micros; }
}
