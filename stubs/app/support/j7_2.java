// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.support;

public class j7_2 {
    public static void g(Object... args) {
    }
}
