// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.work.impl;

public class d_2 {
    public d_2(Object... args) {
    }
}
