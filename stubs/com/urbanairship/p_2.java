// Skeleton of a shrunk Airship SDK class, only so the code that names it compiles.
package com.urbanairship;

public class p_2 {
    public void get(Object... args) {
    }
    public static <T> T b(Object... args) {
        return null;
    }
}
