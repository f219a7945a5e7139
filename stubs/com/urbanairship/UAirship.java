// Skeleton of a shrunk Airship SDK class, only so the code that names it compiles.
package com.urbanairship;

public class UAirship {
    public static Object r;
    public static void a(Object... a) {
    }
    public Object a_5;
    public Object c;
    public static Object v;
    public static Object s;
    public static Object t;
    public static Object w;
    public static Object x;
    public static <T> T c(Object... a) {
        return null;
    }
    public static Object f(Object... a) {
        return null;
    }
}
