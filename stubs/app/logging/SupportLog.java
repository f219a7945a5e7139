// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.logging;

public class SupportLog {
    public static void error(Object... args) {
    }
}
