// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package streams;

public class Streams {
    public static void share(Object... args) {
    }
    public static <T> T mutable(Object... args) {
        return null;
    }
}
