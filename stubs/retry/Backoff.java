// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package retry;

public class Backoff {
    public Object current;
    public Object initial;
}
