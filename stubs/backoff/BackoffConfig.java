// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package backoff;

public class BackoffConfig {
    public BackoffConfig(Object... args) {
    }
    public Object initialDelayMs;
    public Object maxDelayMs;
    public Object stepMs;
}
