// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package drawing;

public class FillStyle {
    public static Object instance;
}
