// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package cache;

public class CacheEntry {
    public Object bitmap;
    public Object extras;
    public CacheEntry(Object... args) {
    }
}
