// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package shared

interface SharedHandle {
    fun trimMemory(level: Int)
}
