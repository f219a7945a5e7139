// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package weak;

public class WeakBitmapCache {
    public void put(Object... args) {
    }
}
