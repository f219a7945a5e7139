// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package analytics;

public class EventHelper {
    public static <T> T toEvent(Object... args) {
        return null;
    }
    public static <T> T bundleToMap(Object... args) {
        return null;
    }
}
