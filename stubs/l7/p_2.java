// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package l7;

public class p_2 {
    public static void a(Object... a) {
    }
}
