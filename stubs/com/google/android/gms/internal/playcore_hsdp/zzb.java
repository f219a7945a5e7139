// Skeleton of a shrunk Play Core (HSDP) binder stub, only so the code that names it compiles.
package com.google.android.gms.internal.playcore_hsdp;

public class zzb extends android.os.Binder {
    public zzb(String descriptor) {
    }

    public boolean zza(int code, android.os.Parcel data, android.os.Parcel reply, int flags) {
        return false;
    }
}
