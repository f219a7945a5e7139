// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook.appevents;

public class k_2 {
    public static Object a;
    public static Object c;
    public static Object b_4;
    public static Object d;
    public static void d(Object... a) {
    }
}
