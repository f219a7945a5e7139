// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook.appevents;

public class l_2 {
    public static boolean d(Object token, long now) {
        return false;
    }
    public static void t(Object... a) {
    }
}
