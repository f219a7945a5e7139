// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package u6;

public class a_2 {
    public static Object b(Object... a) {
        return null;
    }
    public static <T> T a(Object... a) {
        return null;
    }
}
