// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.emoji2.text;

public class v_2 {
    public android.util.SparseArray<Object> a;
    public y_2 b;
}
