// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package com.google.android.gms.internal.measurement;

public class zzaa {
    public <T> T zzb(Object... args) {
        return null;
    }
    public zzaa(Object... args) {
    }
}
