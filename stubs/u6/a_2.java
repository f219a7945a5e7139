// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package u6;

public class a_2 {
    public static boolean b(Object owner) {
        return false;
    }

    public static void a(Object owner, Throwable error) {
    }
}
