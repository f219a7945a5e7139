/*
 * Error callback that first schedules an ActivityRunnable with kind 4 on the activity's UI thread,
 * using the stored title, message and extras, and then passes the Bundle on to the superclass.
 */
package hsdp;

import ads_mobile_sdk.o01;

import android.app.Activity;
import android.os.Bundle;

import androidx.compose.ui.platform.o1;

import java.util.Map;

import ui.ActivityRunnable;

public final class ActivityErrorHandler extends o1 {
	public final Activity activity;
	public final String title;
	public final String message;
	public final Object extras;

	public ActivityErrorHandler(AdHost host,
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
	}

	@Override
	public final void onError(Bundle bundle) {
		Activity activity = this.activity;
		String message = this.message;
		String title = this.title;
		Object extras = this.extras;
		// runOnUiThread runs the task at once when already on the UI thread and otherwise queues
		// it, so super.onError may run before the task does.
		activity.runOnUiThread(new ActivityRunnable(activity, title, message, extras, 4));
		super.onError(bundle);
	}
}
