// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package lifecycle;

public class ViewStates {
    public static void apply(Object... args) {
    }
}
