// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package cache

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface StrongCache {
    fun get(key: MemoryCache.Key): CachedValue?
    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>)
}
