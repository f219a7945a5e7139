/*
 * Presentation callback tied to an activity and an AdHost: each event is first scheduled on the
 * activity's UI thread and then forwarded to the superclass. Errors post an ErrorTask with the
 * stored title, message and extras, while shown and dismissed post a CallbackRunnable that
 * refreshes the host.
 */
package hsdp;

import ads_mobile_sdk.o01;

import android.app.Activity;
import android.os.Bundle;

import androidx.compose.ui.platform.o1;

import java.util.Map;

public final class AdActivityCallback extends o1 {
	public final AdHost host;
	public final Activity activity;
	public final Object extras;
	public final String title;
	public final String message;

	public AdActivityCallback(AdHost host,
			o01 reporter,
			Activity activity,
			String message,
			String title,
			Map extras) {
		super(reporter);
		this.activity = activity;
		this.title = message;
		this.message = title;
		this.extras = extras;
		this.host = host;
	}

	@Override
	public final void onError(Bundle bundle) {
		Activity activity = this.activity;
		String message = this.message;
		String title = this.title;
		Object extras = this.extras;
		activity.runOnUiThread(new ErrorTask(this, activity, title, message, (Map) extras));
		super.onError(bundle);
	}

	@Override
	public final void onShown(Bundle bundle) {
		// The refresh runs only when the UI thread reaches it, so super.onShown may see the event
		// before the host is refreshed.
		CallbackRunnable runnable = new CallbackRunnable(this, 0);
		Activity activity = this.activity;
		activity.runOnUiThread(runnable);
		super.onShown(bundle);
	}

	@Override
	public final void onDismissed(Bundle bundle) {
		// Dismissal triggers the same host refresh as showing, and it is likewise queued before
		// super.onDismissed runs.
		CallbackRunnable runnable = new CallbackRunnable(this, 1);
		Activity activity = this.activity;
		activity.runOnUiThread(runnable);
		super.onDismissed(bundle);
	}
}
