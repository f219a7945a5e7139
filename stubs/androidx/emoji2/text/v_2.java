// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.emoji2.text;

public class v_2 {
    public Object f;
    public Object a;
    public Object b;
    public void d(Object... a) {
    }
    public Object d;
    public <T> T e(Object... a) {
        return null;
    }
    public Object g;
    public Object c;
}
