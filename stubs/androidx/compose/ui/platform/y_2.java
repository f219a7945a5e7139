// Skeleton of a shrunk AndroidX library class, only so the code that names it compiles.
package androidx.compose.ui.platform;

public class y_2 {
    public void invoke(Object... args) {
    }
}
