// Skeleton of Firebase Performance's app state monitor, which a Trace is built with.
package com.google.firebase.perf.application;

public class AppStateMonitor
{
    private static final AppStateMonitor s_instance = new AppStateMonitor();

    public static AppStateMonitor getInstance() { return s_instance; }
}
