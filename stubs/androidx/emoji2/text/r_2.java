// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.emoji2.text;

public class r_2 implements q_2 {
    public r_2(String text, int kind) {
    }

    public boolean f(CharSequence sequence, int start, int end, y_2 metadata) {
        return false;
    }

    public Object getResult() {
        return null;
    }
}
