// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.emoji2.text;

public class z_2 {
    public z_2(Object... args) {
    }
}
