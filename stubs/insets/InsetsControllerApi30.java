// Stand-in (skeleton) for a shrunk SDK class: the window-insets controller of API 30 and later,
// over the window's WindowInsetsController.
package insets;

import android.view.Window;
import android.view.WindowInsetsController;

import com.moloco.sdk.internal.publisher.o0_2;

import wrap.ViewWrapper;

public class InsetsControllerApi30 extends o0_2 {
    private final Window m_window;

    public InsetsControllerApi30(Window window, ViewWrapper keyboard) {
        m_window = window;
    }

    @Override
    public void D() {
        m_window.getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    @Override
    public void v(int types) {
        m_window.getInsetsController().hide(types);
    }
}
