// Skeleton of a shrunk ironSource SDK class, only so the code that names it compiles.
package com.ironsource.environment.thread;

public class IronSourceThreadManager {
    public static void p(Object... args) {
    }
}
