// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook;

public class a0_2 {
    public void a(Object... args) {
    }
}
