// Stand-in for Firebase Crashlytics: keeps the logs, non-fatal errors, user id and custom keys it
// is given in memory, for reading back.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads nothing, unlike Crashlytics, which sends these logs, errors, keys and user id with its
 * crash reports. The getters below have no counterpart in that class.
 */
public class FirebaseCrashlytics
{
    private static final FirebaseCrashlytics s_instance = new FirebaseCrashlytics();

    private final List<String> m_logs = new ArrayList<>();
    private final List<Throwable> m_exceptions = new ArrayList<>();
    private final Map<String, Object> m_customKeys = new HashMap<>();
    private String m_userId;

    public static FirebaseCrashlytics getInstance() { return s_instance; }

    public void log(String message) { m_logs.add(message); }

    public void recordException(Throwable throwable) { m_exceptions.add(throwable); }

    public void setUserId(String identifier) { m_userId = identifier; }

    public void setCustomKey(String key, boolean value) { m_customKeys.put(key, value); }

    public void setCustomKey(String key, double value) { m_customKeys.put(key, value); }

    public void setCustomKey(String key, float value) { m_customKeys.put(key, value); }

    public void setCustomKey(String key, int value) { m_customKeys.put(key, value); }

    public void setCustomKey(String key, String value) { m_customKeys.put(key, value); }

    public List<String> getLogs() { return m_logs; }

    public List<Throwable> getRecordedExceptions() { return m_exceptions; }

    public String getUserId() { return m_userId; }

    public Map<String, Object> getCustomKeys() { return m_customKeys; }
}
