// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package streams;

public class Streams {
    public static void share(Object... a) {
    }
    public static <T> T mutable(Object... a) {
        return null;
    }
}
