// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package l7;

public class p_2 {
    public p_2 d;

    public static p_2 a() {
        return new p_2();
    }

    public void a(Object value, int flags) {
    }
}
