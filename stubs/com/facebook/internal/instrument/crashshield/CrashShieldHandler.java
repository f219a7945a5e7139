// Stand-in for the Facebook SDK's crash shield: a class that threw is left off.
package com.facebook.internal.instrument.crashshield;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CrashShieldHandler {
    private static final Set<Class<?>> s_crashed = ConcurrentHashMap.newKeySet();

    public static boolean isObjectCrashing(Class<?> cls) {
        return s_crashed.contains(cls);
    }

    public static void handleThrowable(Throwable error, Class<?> cls) {
        Log.w("FacebookSdk", cls.getName() + " is off after an error", error);
        s_crashed.add(cls);
    }
}
