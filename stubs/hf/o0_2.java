// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package hf;

public class o0_2 {
    public Object build() {
        return null;
    }
}
