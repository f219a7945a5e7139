// Stand-in for the Facebook SDK's crash shield: a class that threw is left off.
package u6;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class a_2 {
    private static final Set<Class<?>> s_crashed = ConcurrentHashMap.newKeySet();

    public static boolean b(Class<?> cls) {
        return s_crashed.contains(cls);
    }

    public static void a(Class<?> cls, Throwable error) {
        Log.w("FacebookSdk", cls.getName() + " is off after an error", error);
        s_crashed.add(cls);
    }
}
