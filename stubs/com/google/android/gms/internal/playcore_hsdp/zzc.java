// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package com.google.android.gms.internal.playcore_hsdp;

public class zzc {
    public static void zzc(Object... args) {
    }
    public static void zzd(Object... args) {
    }
    public static <T> T zza(Object... args) {
        return null;
    }
    public static void zzb(Object... args) {
    }
}
