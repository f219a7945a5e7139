// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.support;

public class TextJoiner {
    public static String join(Object... args) {
        return null;
    }
}
