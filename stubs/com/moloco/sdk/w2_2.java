// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk;

public class w2_2 {
    public static Object k(Object... a) {
        return null;
    }
}
