// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package dialogs;

public class LegacyShareParameters {
    public static <T> T create(Object... args) {
        return null;
    }
}
