// Stand-in for the App Center SDK's UI thread helper.
package utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {
    /** Runs at once on the UI thread, else posts there. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper())
            runnable.run();
        else
            new Handler(Looper.getMainLooper()).post(runnable);
    }
}
