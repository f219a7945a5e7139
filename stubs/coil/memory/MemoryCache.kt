// Skeleton of a shrunk Coil library class, only so the code that names it compiles.
package coil.memory

interface MemoryCache {
    class Key
}
