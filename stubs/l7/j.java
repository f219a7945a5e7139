// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package l7;

public class j {
    public Object b(Object priority) {
        return null;
    }
}
