// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.error.crash;

public class l_2 {
    public Object q;
    public Object r;
    public static <T> T d(Object... a) {
        return null;
    }
    public Object k;
    public Object b;
    public Object m;
    public Object c;
    public Object f;
    public Object d;
}
