// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.inputfield;

public class DropdownIconDelegate {
    public android.text.TextWatcher textWatcher;
    public boolean dropdownPopupShowing;

    public void updateIconState(boolean showing) {
    }
}
