// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.room;

public class n0_2 {
    public void a(Object... args) {
    }
}
