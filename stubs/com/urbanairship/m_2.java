// Skeleton of a shrunk Airship SDK class, only so the code that names it compiles.
package com.urbanairship;

public class m_2 {
    public static Logger a = new Logger();

    public static class Logger {
        public int b_4;
        public String a;
    }

    public static void b(Object... a) {
    }

    public static void c(Object... a) {
    }

    public static void d(Object... a) {
    }

    public static void e(Object... a) {
    }

    public static void g(Object... a) {
    }

    public static void h(Object... a) {
    }
}
