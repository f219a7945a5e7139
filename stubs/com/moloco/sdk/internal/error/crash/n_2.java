// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.error.crash;

public class n_2 {
    public static boolean a(String className) {
        return false;
    }
}
