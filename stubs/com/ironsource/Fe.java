// Skeleton of a shrunk ironSource SDK class, only so the code that names it compiles.
package com.ironsource;

public class Fe {
    public static <T> T e(Object... args) {
        return null;
    }
}
