// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook;

public class a_2 {
    public android.content.SharedPreferences a;

    public Object c(String key) {
        return null;
    }
    public static <T> T a(Object... args) {
        return null;
    }
}
