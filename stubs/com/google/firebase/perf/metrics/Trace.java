// Stand-in for Firebase Performance's custom trace: measures the time from start to stop with its
// clock, keeps its attributes and metrics, and hands itself to the transport when stopped.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Clock;
import com.google.firebase.perf.util.Timer;

import java.util.HashMap;
import java.util.Map;

public class Trace
{
    private final String m_name;
    private final TransportManager m_transportManager;
    private final Clock m_clock;
    private final Map<String, String> m_attributes = new HashMap<>();
    private final Map<String, Long> m_metrics = new HashMap<>();
    private Timer m_startTime;
    private Timer m_endTime;

    public Trace(String name, TransportManager transportManager, Clock clock, AppStateMonitor appStateMonitor, GaugeManager gaugeManager)
    {
        m_name = name;
        m_transportManager = transportManager;
        m_clock = clock;
    }

    /**
     * A second start, or a stop that comes before start or after stop, is ignored silently here.
     * Firebase Performance logs an error in these cases.
     */
    public void start()
    {
        if (m_startTime == null)
            m_startTime = m_clock.getTime();
    }

    public void stop()
    {
        if (m_startTime == null || m_endTime != null)
            return;
        m_endTime = m_clock.getTime();
        AndroidLogger.getInstance().info("Trace " + m_name + " stopped after " + getDurationMicros() + " us");
        m_transportManager.log(this);
    }

    public String getName() { return m_name; }

    public long getDurationMicros() { return m_startTime.getDurationMicros(m_endTime); }

    /**
     * Any name or value is stored, even after stop. Firebase Performance checks attribute names
     * and lengths and caps how many a trace may hold.
     */
    public void putAttribute(String attribute, String value) { m_attributes.put(attribute, value); }

    public void removeAttribute(String attribute) { m_attributes.remove(attribute); }

    public String getAttribute(String attribute) { return m_attributes.get(attribute); }

    public void putMetric(String metricName, long value) { m_metrics.put(metricName, value); }

    public long getLongMetric(String metricName)
    {
        Long value = m_metrics.get(metricName);
        return value == null ? 0 : value;
    }

    public void incrementMetric(String metricName, long incrementBy) { m_metrics.put(metricName, getLongMetric(metricName) + incrementBy); }
}
