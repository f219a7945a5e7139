// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.concurrent;

public class FutureUtils {
    public static <T> T getUninterruptibly(Object... a) {
        return null;
    }
}
