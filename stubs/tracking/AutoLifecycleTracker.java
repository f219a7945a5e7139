// Skeleton of a shrunk Airship SDK activity lifecycle tracker, only so the code that names it compiles.
package tracking;

import android.app.Activity;
import android.os.Bundle;

public class AutoLifecycleTracker implements android.app.Application.ActivityLifecycleCallbacks {
    public Object started;

    public AutoLifecycleTracker(Object listener) {
    }

    public void onActivityCreated(Activity activity, Bundle state) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
