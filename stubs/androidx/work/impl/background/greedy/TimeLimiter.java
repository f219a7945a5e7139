// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.work.impl.background.greedy;

public class TimeLimiter {
    public static <T> T a(Object... args) {
        return null;
    }
}
