// Skeleton of a shrunk Airship SDK class, only so the code that names it compiles.
package com.urbanairship;

public class m_2 {
    public static Logger a = new Logger();

    public static class Logger {
        public int b_4;
        public String a;
    }

    public static void b(Object... args) {
    }

    public static void c(Object... args) {
    }

    public static void d(Object... args) {
    }

    public static void e(Object... args) {
    }

    public static void g(Object... args) {
    }

    public static void h(Object... args) {
    }
}
