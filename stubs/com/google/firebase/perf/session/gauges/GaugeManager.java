// Skeleton of Firebase Performance's gauge manager, which a Trace is built with.
package com.google.firebase.perf.session.gauges;

public class GaugeManager
{
    private static final GaugeManager s_instance = new GaugeManager();

    public static GaugeManager getInstance() { return s_instance; }
}
