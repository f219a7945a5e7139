// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package diagnostics;

public class DebugLog {
    public static void write(Object... args) {
    }
}
