// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package logs;

public class AppLog {
    public static void log(Object... args) {
    }
    public static void logError(Object... args) {
    }
}
