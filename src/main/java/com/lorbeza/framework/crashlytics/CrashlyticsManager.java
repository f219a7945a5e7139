/*
 * Forwards logging, error reporting, user id and custom keys to the Firebase Crashlytics
 * singleton, fetching FirebaseCrashlytics.getInstance() on every call. No state is held here, so
 * methods can be called in any order after construction.
 */
package com.lorbeza.framework.crashlytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorbeza.engine.application.Application;

public class CrashlyticsManager
{
    public CrashlyticsManager()
    {
        Application.trace("CrashlyticsManager.<init>()");
    }

    public void log(String msg)
    {
        FirebaseCrashlytics.getInstance().log(msg);
    }

    public void recordError(String error)
    {
        Exception e = new Exception(error);
        StackTraceElement[] stackTrace = {new StackTraceElement("", error, "", 0)};
        e.setStackTrace(stackTrace);
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    public void setUserId(String id)
    {
        FirebaseCrashlytics.getInstance().setUserId(id);
    }

    public void setCustomKey(String key, boolean value)
    {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    public void setCustomKey(String key, double value)
    {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    public void setCustomKey(String key, float value)
    {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    public void setCustomKey(String key, int value)
    {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    public void setCustomKey(String key, String value)
    {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }
}
