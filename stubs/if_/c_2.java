// Stand-in for the Facebook SDK's activity that starts the login screen.
package if_;

import android.app.Activity;
import android.content.Intent;

public final class c_2 {
    private final Activity m_activity;

    public c_2(Activity activity) {
        m_activity = activity;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        m_activity.startActivityForResult(intent, requestCode);
    }
}
