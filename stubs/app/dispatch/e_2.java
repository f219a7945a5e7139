// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.dispatch;

public class e_2 {
    public e_2 h;
    public Object b_4;
}
