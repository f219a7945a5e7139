/*
 * UI-thread task that refreshes the AdHost of an AdActivityCallback; kind 0, used for shown, and
 * kind 1, used for dismissed, both call host.refresh().
 */
package hsdp;

public final class CallbackRunnable implements Runnable {
	public final int kind;
	public final AdActivityCallback target;

	public CallbackRunnable(AdActivityCallback target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				AdHost host = target.host;
				host.refresh();
				return;
			default:
				AdHost adHost = target.host;
				adHost.refresh();
		}
	}
}
