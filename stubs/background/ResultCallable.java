// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package background;

public class ResultCallable {
    public static <T> T call(Object... args) {
        return null;
    }
}
