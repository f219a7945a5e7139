// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.acm.recorder;

public class c_2 {
    public void a(Object... args) {
    }
}
