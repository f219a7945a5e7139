// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook.appevents;

public class u_2 {
    public static Object EVENT_THRESHOLD;
}
