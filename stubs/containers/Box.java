// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package containers;

public class Box {
    public Box(Object... args) {
    }
    public Object content;
}
