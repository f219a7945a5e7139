// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package logs;

public class AppLog {
    public static void log(Object... a) {
    }
    public static void logError(Object... a) {
    }
}
