// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.acm.http;

public interface g_2 {
    default Object b(Object... a) {
        return null;
    }
}
