// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package cache;

public class BoundedLruCache {
    public BoundedLruCache(int maxSize, Object owner) {
    }

    public int size() {
        return 0;
    }

    public int maxSize() {
        return 0;
    }

    public void trimToSize(int size) {
    }

    public void evictAll() {
    }

    public Object get(Object key) {
        return null;
    }

    public void put(Object key, Object value) {
    }

    public void remove(Object key) {
    }
}
