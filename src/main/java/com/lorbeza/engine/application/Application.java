/*
 * Writes trace lines to both logcat and standard output, and posts work to the main thread through
 * one lazily created Handler.
 */
package com.lorbeza.engine.application;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lorbeza.tmnt.BuildConfig;

/**
 * Process-wide helpers of the engine glue: trace output and the UI thread.
 */
public class Application
{
    private static final String TAG = "Engine";
    private static Handler s_handler;

    public static void trace(String format, Object... args)
    {
        // Formats only when arguments are given, so trace("100%") prints as is instead of making
        // String.format throw.
        String message = args.length == 0 ? format : String.format(format, args);
        Log.i(TAG, message);
        System.out.println(TAG + ": " + message);
    }

    public static synchronized Handler getHandler()
    {
        if (s_handler == null)
            s_handler = new Handler(Looper.getMainLooper());
        return s_handler;
    }

    public static void runInUiThread(Runnable action)
    {
        // Always posts, even from the UI thread, so the action runs later and never inside this
        // call.
        getHandler().post(action);
    }

    public static boolean isDebug()
    {
        return BuildConfig.DEBUG;
    }
}
