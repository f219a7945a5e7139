/*
 * Tests PerformanceTrace, which keeps attributes and metrics on a Firebase trace, measures the
 * time the trace was paused, and sends the finished trace to TransportManager. Time moves only
 * through the main looper's idleFor, so every duration is exact. lastTrace reads the trace sent
 * last.
 */
package com.lorbeza.framework.crashlytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.transport.TransportManager;
import com.lorbeza.engine.application.GameActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PerformanceTraceTest {
    /**
     * Moves the looper clock forward by whole seconds.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Trace lastTrace() {
        List<Trace> traces = TransportManager.getInstance().getTraces();
        return traces.get(traces.size() - 1);
    }

    @Test
    public void traceKeepsAttributesAndMetricsAndMeasuresItsTime() {
        Robolectric.buildActivity(GameActivity.class).setup();
        PerformanceTrace trace = new PerformanceTrace();
        trace.init("load_level");
        trace.start();
        trace.putAttribute("hero", "Leo");
        trace.putAttribute("mode", "story");
        trace.removeAttribute("mode");
        trace.putMetric("enemies", 4);
        // Increments add to the stored value, 4 + 3 = 7, and an unset metric starts from 0, so
        // "bosses" becomes 1.
        trace.incrementMetric("enemies", 3);
        trace.incrementMetric("bosses", 1);
        wait(2);
        trace.stop();

        assertEquals("Leo", trace.getAttribute("hero"));
        assertNull(trace.getAttribute("mode"));
        assertEquals(7, trace.getMetric("enemies"));
        assertEquals(1, trace.getMetric("bosses"));
        // Never paused: no duration metrics.
        assertEquals(0, trace.getMetric("pause_duration_sec"));
        assertEquals("load_level", lastTrace().getName());
        // Two seconds between start and stop give 2,000,000 microseconds.
        assertEquals(2_000_000, lastTrace().getDurationMicros());
    }

    @Test
    public void pausesAreTakenOutOfTheEffectiveDuration() {
        Robolectric.buildActivity(GameActivity.class).setup();
        PerformanceTrace trace = new PerformanceTrace();
        trace.init("fight");
        trace.start();
        wait(2);
        trace.pause(true);
        wait(3);
        trace.pause(true);  // ignored: already paused
        wait(1);
        trace.pause(false);
        trace.pause(false); // ignored: already running
        wait(1);
        trace.pause(true);  // still open at stop
        wait(4);
        trace.stop();

        // Traced: running 0–2 s, paused 2–6 s (4 s), running 6–7 s, paused 7–11 s (4 s). The open
        // pause is closed at stop, so the pauses total 8 s, the effective time is 11 − 8 = 3 s,
        // and the trace lasts 11 s.
        assertEquals(8, trace.getMetric("pause_duration_sec"));
        assertEquals(3, trace.getMetric("effective_duration_sec"));
        assertEquals(11_000_000, lastTrace().getDurationMicros());
    }
}
