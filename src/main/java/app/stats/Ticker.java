/*
 * Singleton whose readTotal returns Counters.total() on each call.
 */
package app.stats;

import app.support.Counters;

public final class Ticker {
	public static final Ticker instance;

	static {
		instance = new Ticker();
	}

	public final int readTotal() {
		return Counters.total();
	}
}
