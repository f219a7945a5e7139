// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package remotedata;

public class EventSink {
    public static <T> T accept(Object... args) {
        return null;
    }
}
