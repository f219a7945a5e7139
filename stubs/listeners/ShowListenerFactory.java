// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package listeners;

public class ShowListenerFactory {
    public static <T> T create(Object... args) {
        return null;
    }
}
