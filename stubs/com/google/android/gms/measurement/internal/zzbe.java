// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package com.google.android.gms.measurement.internal;

public class zzbe {
    public android.os.BaseBundle f;
    public <T> T e(Object... args) {
        return null;
    }
}
