// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.inputfield;

public class DropdownIconDelegate {
    public void updateIconState(Object... a) {
    }
    public Object dropdownPopupShowing;
    public Object textWatcher;
}
