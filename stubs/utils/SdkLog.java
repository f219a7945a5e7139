// Stand-in for the App Center SDK's log: android.util.Log at or above the log level.
package utils;

import android.util.Log;

public class SdkLog {
    public static int logLevel = Log.ASSERT;

    public static void debug(String tag, String message) {
        if (logLevel <= Log.DEBUG)
            Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        if (logLevel <= Log.INFO)
            Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        if (logLevel <= Log.WARN)
            Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        if (logLevel <= Log.ERROR)
            Log.e(tag, message);
    }
}
