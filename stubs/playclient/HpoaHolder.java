// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package playclient;

public class HpoaHolder {
    public Object service;
    public void post(Object... args) {
    }
}
