// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.emoji2.text;

public class y_2 {
    public Object c;
    public Object b(Object... a) {
        return null;
    }
}
