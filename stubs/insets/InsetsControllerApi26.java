// Stand-in (skeleton) for a shrunk SDK class: the window-insets controller of API 26 to 29, which
// hides the bars as the legacy one does.
package insets;

import android.view.Window;

import wrap.ViewWrapper;

public class InsetsControllerApi26 extends InsetsControllerLegacy {
    public InsetsControllerApi26(Window window, ViewWrapper keyboard) {
        super(window, keyboard);
    }
}
