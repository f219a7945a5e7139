// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.emoji2.text;

public class y_2 {
    public int c;
    public Object byteBuffer;
    public int position;

    public y_2 b() {
        return this;
    }

    public int offset(int field) {
        return 0;
    }
}
