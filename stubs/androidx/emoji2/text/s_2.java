// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.emoji2.text;

public class s_2 {
    public s_2(Object... a) {
    }
}
