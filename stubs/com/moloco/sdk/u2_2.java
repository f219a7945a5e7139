// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk;

public class u2_2 {
    public static u2_2 k() {
        return new u2_2();
    }

    public void i(String name) {
    }

    public void g(java.util.List<String> tags) {
    }

    public void h(int value) {
    }

    public u2_2 build() {
        return this;
    }
}
