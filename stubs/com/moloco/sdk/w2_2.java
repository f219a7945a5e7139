// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk;

public class w2_2 {
    public static w2_2 k() {
        return new w2_2();
    }

    public void i(String name) {
    }

    public void g(java.util.List<String> tags) {
    }

    public void h(long value) {
    }

    public w2_2 build() {
        return this;
    }
}
