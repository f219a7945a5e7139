// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package com.google.android.gms.internal.measurement;

public class zzc {
    public <T> T zzc(Object... a) {
        return null;
    }
    public zzc zze(Object... a) {
        return this;
    }
    public <T> T zzd(Object... a) {
        return null;
    }
    public <T> T zzb(Object... a) throws zzd {
        return null;
    }
    public <T> T zzf(Object... a) {
        return null;
    }
}
