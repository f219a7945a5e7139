// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package http;

public class RetryDelayContext {
    public http.RetryDelayContext response;
    public http.RetryDelayContext headers() {
        return null;
    }
    public String get(String name) {
        return null;
    }
}
