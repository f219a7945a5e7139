// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.error.crash.delivery;

public interface h_2 {
    default void b(Object... a) {
    }
}
