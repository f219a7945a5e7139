// Skeleton of a shrunk Adjust SDK class, only so the code that names it compiles.
package com.adjust.sdk;

public class ActivityHandler {
    public static void U(Object... a) {
    }
    public static <T> T g(Object... a) {
        return null;
    }
}
