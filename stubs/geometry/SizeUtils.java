// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package geometry;

public class SizeUtils {
    public static float width(Object... args) {
        return 0;
    }
    public static float height(Object... args) {
        return 0;
    }
}
