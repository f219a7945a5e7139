// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package com.google.android.gms.measurement.internal;

public class zzah {
    public com.google.android.gms.measurement.internal.zzah h;
    public <T> T zza(Object... args) {
        return null;
    }
}
