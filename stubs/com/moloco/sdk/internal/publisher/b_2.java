// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.publisher;

public class b_2 {
    public void a(Object... args) {
    }
    public void c(Object... args) {
    }
    public void d(Object... args) {
    }
}
