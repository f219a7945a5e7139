// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package lifecycle;

public class LifecycleRecorder {
    public int state;
    public Object savedState;
}
