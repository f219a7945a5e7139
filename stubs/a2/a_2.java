// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package a2;

public class a_2 {
    public a_2(int value, int kind) {
    }
}
