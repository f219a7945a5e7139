// Skeleton of a shrunk Adjust SDK class, only so the code that names it compiles.
package com.adjust.sdk;

public class ActivityHandler {
    public static void U(Object... args) {
    }
    public static <T> T g(Object... args) {
        return null;
    }
}
