// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.fragment.app;

public class t0_2 {
    public androidx.fragment.app.t0_2 c;
    public Object a;
    public android.view.View F;
}
