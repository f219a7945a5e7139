// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package cache;

public class CachedValue {
    public CachedValue(Object... args) {
    }
}
