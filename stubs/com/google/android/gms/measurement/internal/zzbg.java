// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package com.google.android.gms.measurement.internal;

public class zzbg {
    public java.lang.String f;
    public com.google.android.gms.measurement.internal.zzbe g;
    public Object h;
    public Object i;
    public zzbg(Object... args) {
    }
}
