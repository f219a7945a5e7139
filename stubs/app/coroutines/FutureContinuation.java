// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.coroutines;

public class FutureContinuation {
    public void cancel(Object... args) {
    }
    public void resumeWith(Object... args) {
    }
}
