// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.activity;

public class d0_2 {
    public void invoke(Object... args) {
    }
}
