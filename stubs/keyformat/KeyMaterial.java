// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package keyformat;

public class KeyMaterial {
    public Object describe(Object... args) {
        return null;
    }
}
