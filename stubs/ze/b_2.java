// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package ze;

public class b_2 {
    public static Object D() {
        return null;
    }
}
