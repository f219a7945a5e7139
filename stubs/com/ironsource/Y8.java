// Skeleton of a shrunk ironSource SDK class, only so the code that names it compiles.
package com.ironsource;

public class Y8 {
    public static <T> T b(Object... args) {
        return null;
    }
}
