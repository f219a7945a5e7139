package app.stats;

import app.support.Counters;

/**
 * Singleton whose readCount returns the current Counters count.
 */
public final class Counter2 {
	public static final Counter2 instance;

	static {
		instance = new Counter2();
	}

	public final int readCount() {
		return Counters.count();
	}
}
