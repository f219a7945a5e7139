// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.publisher;

public class e0_2 {
    public e0_2(Object... args) {
    }
}
