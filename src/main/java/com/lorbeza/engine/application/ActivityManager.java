/*
 * Keeps the one current GameActivity for static access, and the lifecycle listeners that
 * GameActivity walks on each lifecycle callback; the list is guarded by its own lock and handed
 * out only as copies.
 */
package com.lorbeza.engine.application;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current game activity and the listeners of its lifecycle.
 */
public class ActivityManager
{
    private static GameActivity s_activity;
    private static final List<IActivityStateListener> s_stateListeners = new ArrayList<>();

    public static GameActivity getActivity()
    {
        return s_activity;
    }

    static void setActivity(GameActivity activity)
    {
        s_activity = activity;
    }

    public static void addActivityStateListener(IActivityStateListener listener)
    {
        synchronized (s_stateListeners)
        {
            // A listener already in the list is not added again, so registering it twice still
            // gives one call per event.
            if (!s_stateListeners.contains(listener))
                s_stateListeners.add(listener);
        }
    }

    public static void removeActivityStateListener(IActivityStateListener listener)
    {
        synchronized (s_stateListeners)
        {
            s_stateListeners.remove(listener);
        }
    }

    static List<IActivityStateListener> getActivityStateListeners()
    {
        synchronized (s_stateListeners)
        {
            // Returns a copy, so a listener may add or remove listeners while it is being called
            // without disturbing the loop over the list.
            return new ArrayList<>(s_stateListeners);
        }
    }
}
