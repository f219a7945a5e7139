// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook.appevents;

public class l_2 {
    public static <T> T d(Object... a) {
        return null;
    }
    public static void t(Object... a) {
    }
}
