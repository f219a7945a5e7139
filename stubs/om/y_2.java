// Skeleton of a shrunk Kotlin Unit holder, only so the code that names it compiles.
package om;

public class y_2 {
    public static Object a;
}
