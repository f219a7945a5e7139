// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package callbacks;

public class ValueCallback {
    public void invoke(Object... args) {
    }
}
