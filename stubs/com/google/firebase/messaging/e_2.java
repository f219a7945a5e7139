// Skeleton of a shrunk Firebase SDK class, only so the code that names it compiles.
package com.google.firebase.messaging;

public class e_2 {
    public static Object a(Object... a) {
        return null;
    }
    public static Object a;
}
