// Skeleton of a shrunk ironSource SDK class, only so the code that names it compiles.
package com.ironsource.sdk.controller;

public class v_2 {
    public static <T> T c(Object... args) {
        return null;
    }
    public static <T> T e(Object... args) {
        return null;
    }
}
