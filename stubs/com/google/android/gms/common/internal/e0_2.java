// Skeleton of a shrunk Google Play services class, only so the code that names it compiles.
package com.google.android.gms.common.internal;

public class e0_2 {
    public static void h(Object... args) {
    }
}
