// Stand-in for Firebase Performance's logger: writes to logcat under "FirebasePerformance" once enabled.
package com.google.firebase.perf.logging;

import android.util.Log;

public class AndroidLogger
{
    private static final AndroidLogger s_instance = new AndroidLogger();
    private boolean m_logcatEnabled;

    public static AndroidLogger getInstance() { return s_instance; }

    public void setLogcatEnabled(boolean logcatEnabled) { m_logcatEnabled = logcatEnabled; }

    public void info(String message)
    {
        if (m_logcatEnabled)
            Log.i("FirebasePerformance", message);
    }
}
