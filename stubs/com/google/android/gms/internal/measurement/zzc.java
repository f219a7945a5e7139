// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package com.google.android.gms.internal.measurement;

public class zzc {
    public <T> T zzc(Object... args) {
        return null;
    }
    public zzc zze(Object... args) {
        return this;
    }
    public <T> T zzd(Object... args) {
        return null;
    }
    public <T> T zzb(Object... args) throws zzd {
        return null;
    }
    public <T> T zzf(Object... args) {
        return null;
    }
}
