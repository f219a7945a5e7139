// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.emoji2.text;

public class s_2 {
    public Object f;
    public Object g;
    public int b;
    public int c;
    public int d;

    public s_2(v_2 root) {
        f = root;
    }

    public void d() {
    }

    public boolean e() {
        return false;
    }
}
