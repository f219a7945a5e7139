// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.emoji2.text;

public class r_2 {
    public r_2(Object... a) {
    }
}
