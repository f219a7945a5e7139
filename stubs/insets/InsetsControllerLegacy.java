// Stand-in (skeleton) for a shrunk SDK class: the window-insets controller before API 26, over the
// decor view's system UI visibility flags.
package insets;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.moloco.sdk.internal.publisher.o0_2;

import wrap.ViewWrapper;

public class InsetsControllerLegacy extends o0_2 {
    private final Window m_window;

    public InsetsControllerLegacy(Window window, ViewWrapper keyboard) {
        m_window = window;
    }

    private void setFlags(int set, int clear) {
        View decor = m_window.getDecorView();
        decor.setSystemUiVisibility((decor.getSystemUiVisibility() & ~clear) | set);
    }

    @Override
    public void D() {
        setFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    public void v(int types) {
        if ((types & 1) != 0) {
            setFlags(View.SYSTEM_UI_FLAG_FULLSCREEN, 0);
            m_window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if ((types & 2) != 0)
            setFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, 0);
    }
}
