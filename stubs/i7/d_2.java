// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package i7;

public class d_2 {
    public static d_2 HIGHEST;
}
