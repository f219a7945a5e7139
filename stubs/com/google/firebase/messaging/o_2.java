// Skeleton of a shrunk Firebase SDK class, only so the code that names it compiles.
package com.google.firebase.messaging;

public class o_2 {
    public Object a(Object... a) {
        return null;
    }
    public Object e(Object... a) {
        return null;
    }
    public Object d(Object... a) {
        return null;
    }
    public Object a;
    public Object g(Object... a) {
        return null;
    }
    public <T> T b(Object... a) {
        return null;
    }
    public static <T> T h(Object... a) {
        return null;
    }
    public <T> T c(Object... a) {
        return null;
    }
}
