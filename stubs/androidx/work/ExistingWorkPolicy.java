// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.work;

public enum ExistingWorkPolicy {
    REPLACE, KEEP, APPEND
}
