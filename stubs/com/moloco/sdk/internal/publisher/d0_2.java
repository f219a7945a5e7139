// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.publisher;

public class d0_2 {
    public d0_2(Object... args) {
    }
}
