// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook;

public class g_2 {
    public static g_2 f;
    public com.facebook.AccessToken c;

    public g_2 i() {
        return this;
    }

    public void d(com.facebook.AccessToken token, boolean save) {
    }
}
