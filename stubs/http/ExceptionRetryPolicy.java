// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package http;

public class ExceptionRetryPolicy {
    public ExceptionRetryPolicy(Object... args) {
    }
}
