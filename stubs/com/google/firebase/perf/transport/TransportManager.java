// Stand-in for Firebase Performance's transport: keeps the finished traces in memory while
// collection is enabled.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.List;

public class TransportManager
{
    private static final TransportManager s_instance = new TransportManager();
    private final List<Trace> m_traces = new ArrayList<>();

    public static TransportManager getInstance() { return s_instance; }

    public void log(Trace trace)
    {
        if (FirebasePerformance.getInstance().isPerformanceCollectionEnabled())
            m_traces.add(trace);
    }

    public List<Trace> getTraces() { return m_traces; }
}
