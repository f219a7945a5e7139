// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package polling;

public class Poller {
    public Object flow;
    public Object syncManager;
    public Object backoffConfig;
    public Object executor;
}
