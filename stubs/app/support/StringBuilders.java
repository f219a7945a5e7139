// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.support;

public class StringBuilders {
    public static StringBuilder of(Object... args) {
        return null;
    }
}
