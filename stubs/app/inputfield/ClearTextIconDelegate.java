// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.inputfield;

public class ClearTextIconDelegate {
    public android.text.TextWatcher textWatcher;

    public void setIconVisible(boolean visible) {
    }
}
