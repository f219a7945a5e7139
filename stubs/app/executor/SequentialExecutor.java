// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.executor;

public class SequentialExecutor {
    public void scheduleNext(Object... args) {
    }
}
