// Stand-in (skeleton) for a shrunk SDK class: the keyboard controller over a view, handed to the
// window-insets controllers.
package wrap;

import android.view.View;

public class ViewWrapper {
    final View m_view;

    public ViewWrapper(View view) {
        m_view = view;
    }
}
