// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.publisher;

public class o0_2 {
    public static <T> T l(Object... a) {
        return null;
    }
    public static Object x(Object... a) {
        return null;
    }
}
