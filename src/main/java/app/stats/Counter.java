/*
 * Singleton whose readCount returns Counters.count() on each call.
 */
package app.stats;

import app.support.Counters;

public final class Counter {
	public static final Counter instance;

	static {
		instance = new Counter();
	}

	public final int readCount() {
		return Counters.count();
	}
}
