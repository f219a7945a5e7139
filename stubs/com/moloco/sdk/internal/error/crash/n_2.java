// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.error.crash;

public interface n_2 {
    static <T> T a(Object... a) {
        return null;
    }
}
