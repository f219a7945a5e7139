// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package polling;

public class PollController {
    public Object stopped;
    public Object running;
    public void schedule(Object... a) {
    }
    public Object backoff;
    public Object executor;
}
