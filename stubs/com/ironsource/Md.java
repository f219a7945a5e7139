// Skeleton of a shrunk ironSource SDK class, only so the code that names it compiles.
package com.ironsource;

public class Md {
    public static <T> T a(Object... args) {
        return null;
    }
}
