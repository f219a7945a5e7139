// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.inputfield;

public class PasswordToggleDelegate {
    public android.text.TextWatcher textWatcher;
}
