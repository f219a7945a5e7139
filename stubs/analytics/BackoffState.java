// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package analytics;

public class BackoffState {
    public BackoffState(Object... args) {
    }
    public int attempts;
    public long nextRetryAt;
    public <T> T computeNextRetry(Object... args) {
        return null;
    }
}
