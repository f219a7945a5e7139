// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package remotedata;

public class EventResolver {
    public static <T> T resolve(Object... args) {
        return null;
    }
}
