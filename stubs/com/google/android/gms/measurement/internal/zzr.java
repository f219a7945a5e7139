// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package com.google.android.gms.measurement.internal;

public class zzr {
    public java.lang.String g;
    public static java.lang.String f;
}
