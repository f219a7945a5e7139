// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.applog;

public class AnalyticsLog {
    public static void debug(Object... args) {
    }
    public static void info(Object... args) {
    }
}
