// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package tracking;

public class ManualLifecycleTracker {
    public ManualLifecycleTracker(Object... args) {
    }
    public Object started;
}
