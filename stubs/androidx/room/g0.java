// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package androidx.room;

public class g0 {
    public Object e;
    public Object b_4;
    public Object d;
    public Object a;
    public Object c;
    public void i(Object... args) {
    }
}
