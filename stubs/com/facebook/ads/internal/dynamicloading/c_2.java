// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook.ads.internal.dynamicloading;

public class c_2 {
    public static Object c(Object... a) {
        return null;
    }
    public static Object e(Object... a) {
        return null;
    }
}
