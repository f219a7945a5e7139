// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.fragment.app;

public interface h_2 {
}
