/*
 * Wraps a Firebase Performance Trace and adds its own pause accounting on top. init builds the
 * trace and must come first, because start, stop and the attribute and metric methods all
 * dereference it. start records a start time from the clock field, and pause(true)/pause(false)
 * open and close pause intervals stored in a map. At stop, when any pause was recorded or is still
 * open, the total pause time and the remaining effective time are written as whole-second metrics
 * before the trace is stopped.
 */
package com.lorbeza.framework.crashlytics;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Clock;
import com.google.firebase.perf.util.Timer;
import com.lorbeza.engine.application.Application;

import java.util.HashMap;
import java.util.Map;

public class PerformanceTrace
{
	private Trace trace;
	private String name;

	private final Clock clock = new Clock();
	private Timer startTime;
	private Timer endTime;
	private Timer lastPauseStartTime;
	/**
	 * Each entry is one closed pause interval: key is when the pause began, value is when it
	 * ended.
	 */
	private final Map<Timer, Timer> pauses = new HashMap<>();

	/**
	 * Runs once, when the class is first loaded; only in debug builds does it turn on SDK logcat
	 * output and enable collection, and release builds leave both settings alone.
	 */
	static
	{
		if (Application.isDebug())
		{
			Application.trace("PerformanceTrace: Enabling FPM logs. It will appear under "
					+ "the source \"FirebasePerformance\" in logcat.");
			// Enable FPM logs.
			AndroidLogger.getInstance().setLogcatEnabled(true);
			FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);
		}
	}

	public PerformanceTrace()
	{
		Application.trace("PerformanceTrace.<init>()");
	}

	public void init(String name)
	{
		Application.trace("PerformanceTrace.init(" + name + ")");
		this.name = name;
		// The returned instance is discarded; only the call itself happens here before the Trace
		// is built.
		FirebasePerformance.getInstance();
		// The Trace gets its own new Clock, separate from the clock field used to time pauses and
		// the effective duration.
		trace = new Trace(name,
				TransportManager.getInstance(), new Clock(), AppStateMonitor.getInstance(),
				GaugeManager.getInstance());
	}

	public void start()
	{
		Application.trace("PerformanceTrace.start() on " + name);
		trace.start();
		// Taken just after trace.start(); a second start() overwrites it.
		startTime = clock.getTime();
	}

	public void pause(boolean pause)
	{
		Application.trace("PerformanceTrace.pause(" + pause + ") on " + name);
		// A repeated pause(true) or an unmatched pause(false) is ignored with a trace message, so
		// intervals never overlap.
		if (pause)
		{
			if (lastPauseStartTime != null)
			{
				Application.trace("PerformanceTrace.pause: timer already paused");
				return;
			}
			lastPauseStartTime = clock.getTime();
		}
		else
		{
			if (lastPauseStartTime == null)
			{
				Application.trace("PerformanceTrace.pause: timer already running");
				return;
			}

			// For example, pausing at 2.0 s and resuming at 3.5 s stores one 1.5 s interval.
			pauses.put(lastPauseStartTime, clock.getTime());
			lastPauseStartTime = null;
		}

	}

	public void stop()
	{
		Application.trace("PerformanceTrace.stop() on " + name);

		// With no pause at all, the trace stops without the two duration metrics.
		if (!pauses.isEmpty() || lastPauseStartTime != null)
		{
			endTime = clock.getTime();
			addDurationMetrics();
		}

		trace.stop();
	}

	private void addDurationMetrics()
	{
		// endTime is always set just before this runs, so the guard only trips when start() was
		// never called.
		if (startTime == null || endTime == null)
		{
			Application.trace("PerformanceTrace.calculateDuration: Start time and end time must be set before calculating duration");
			return;
		}

		long pauseDurationUs = 0;

		for (Map.Entry<Timer, Timer> entry : pauses.entrySet())
		{

			Timer pauseStart = entry.getKey();
			Timer pauseEnd = entry.getValue();

			if (pauseStart == null || pauseEnd == null)
			{
				Application.trace("PerformanceTrace.calculateDuration: Pause timers must not be null");
				continue;
			}

			// Intervals whose start lies after their end are skipped rather than subtracted.
			if (pauseStart.getMicros() > pauseEnd.getMicros())
			{
				Application.trace("PerformanceTrace.calculateDuration: Pause timers don't match'");
				continue;
			}

			pauseDurationUs += pauseStart.getDurationMicros(pauseEnd);
		}

		// If the trace was paused but we reached the end before pause ended, make sure to include the
		// lost time in the duration.
		if (lastPauseStartTime != null)
		{
			// An unresolved pause is counted up to endTime.
			pauseDurationUs += lastPauseStartTime.getDurationMicros(endTime);
		}

		long totalDurationUs = startTime.getDurationMicros(endTime);
		long effectiveDurationUs = totalDurationUs - pauseDurationUs;

		// Integer division truncates to whole seconds: start 0, end 5,500,000 µs and 1,200,000 µs
		// paused give pause_duration_sec 1 and effective_duration_sec 4 (4,300,000 / 1,000,000).
		putMetric("pause_duration_sec", pauseDurationUs / (long) 1E6);
		putMetric("effective_duration_sec", effectiveDurationUs / (long) 1E6);
	}

	public void putAttribute(String key, String value)
	{
		Application.trace("PerformanceTrace.putAttribute(" + key + " " + value + ") on " + name);
		trace.putAttribute(key, value);
	}

	public void removeAttribute(String key)
	{
		trace.removeAttribute(key);
	}

	public String getAttribute(String key)
	{
		return trace.getAttribute(key);
	}

	public void putMetric(String key, long value)
	{
		Application.trace("PerformanceTrace.putMetric(" + key + " " + value + ") on " + name);
		trace.putMetric(key, value);
	}

	public long getMetric(String key)
	{
		return trace.getLongMetric(key);
	}

	public void incrementMetric(String key, long incrementBy)
	{
		trace.incrementMetric(key, incrementBy);
	}
}
