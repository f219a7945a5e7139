// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package polling;

public class PollController {
    public boolean stopped;
    public boolean running;
    public void schedule(Object... args) {
    }
    public Object backoff;
    public Object executor;
}
