// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package sync;

public class SyncManager {
    public static Object sharedState;
    public SyncManager(Object... args) {
    }
    public Object dispatcher;
    public Object flow;
}
