// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.publisher;

public class o0_2 {
    public static Object l(Throwable cause) {
        return null;
    }

    public static boolean x(Object data) {
        return false;
    }
}
