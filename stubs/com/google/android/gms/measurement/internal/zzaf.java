// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package com.google.android.gms.measurement.internal;

public class zzaf {
    public java.lang.Long f;
    public int g;
    public long h;
}
