// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.work.impl.constraints.trackers;

public class ConstraintTracker {
    public static <T> T a(Object... args) {
        return null;
    }
}
