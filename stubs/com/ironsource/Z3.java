// Skeleton of a shrunk ironSource SDK class, only so the code that names it compiles.
package com.ironsource;

public class Z3 {
    public static <T> T c(Object... args) {
        return null;
    }
}
