// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.acm.services;

public class e_2 {
    public static void h(Object... args) {
    }
    public static void c(Object... args) {
    }
    public static void g(Object... args) {
    }
    public static Object b;
}
