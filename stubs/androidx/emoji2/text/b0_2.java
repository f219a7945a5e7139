// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.emoji2.text;

public class b0_2 {
    public b0_2(CharSequence text) {
    }

    public void setSpan(Object span, int start, int end, int flags) {
    }
}
