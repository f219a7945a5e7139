// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.emoji2.text;

public class d_2 {
    public static Object b = new ThreadLocal<StringBuilder>();
    public android.graphics.Paint a;
}
