// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.push;

public class CountDownCallback {
    public CountDownCallback(Object... args) {
    }
}
