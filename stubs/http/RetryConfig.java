// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package http;

public class RetryConfig {
    public Object delayMillis;
    public Object shouldRetryOnException;
    public Object maxRetries;
    public Object shouldRetry;
    public Object modifyRequest;
}
