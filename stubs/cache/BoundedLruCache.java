// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package cache;

public class BoundedLruCache {
    public void evictAll(Object... a) {
    }
    public void trimToSize(Object... a) {
    }
    public void size(Object... a) {
    }
    public <T> T get(Object... a) {
        return null;
    }
    public Object maxSize(Object... a) {
        return null;
    }
    public void put(Object... a) {
    }
    public void remove(Object... a) {
    }
    public BoundedLruCache(Object... a) {
    }
}
