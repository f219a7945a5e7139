// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package analytics;

public class EventNameCleaner {
    public static Object CLIENT_NAMES;
    public static Object INTERNAL_NAMES;
    public static java.lang.String translate(Object... args) {
        return null;
    }
}
