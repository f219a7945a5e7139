// Skeleton of a shrunk Firebase SDK class, only so the code that names it compiles.
package com.google.firebase.messaging;

public class e_2 {
    public static java.util.concurrent.atomic.AtomicInteger a = new java.util.concurrent.atomic.AtomicInteger();

    public static boolean a(android.content.res.Resources resources, int identifier) {
        return false;
    }
}
