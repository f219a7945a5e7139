// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook.appevents;

public class s_2 {
    public static <T> T y(Object... args) {
        return null;
    }
}
