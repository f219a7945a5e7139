// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package com.google.android.gms.internal.playcore_hsdp;

public class zza {
    public <T> T zza(Object... args) {
        return null;
    }
    public void zzb(Object... args) throws android.os.RemoteException {
    }
}
