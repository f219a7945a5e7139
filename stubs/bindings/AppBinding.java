// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package bindings;

public class AppBinding {
    public AppBinding(Object... args) {
    }
}
