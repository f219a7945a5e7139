// Skeleton of a shrunk Coil library class, only so the code that names it compiles.
package coil.memory;

public class MemoryCache {
    public static Object Key;
}
