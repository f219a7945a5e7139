// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook.appevents;

public class j {
    public static java.util.HashMap A(Object json) {
        return null;
    }
}
