/*
 * Passes activity lifecycle events and privacy settings to the IronSource SDK. The constructor
 * registers the instance with ActivityManager, so resume and pause are forwarded to IronSource
 * with the current activity, while the other lifecycle hooks do nothing. The consent flag is
 * passed through as a boolean, and the under-age and do-not-sell flags are sent as metadata
 * strings.
 */
package com.lorbeza.framework.ironsource;

import com.ironsource.mediationsdk.IronSource;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.IActivityStateListener;

public class IronSourceAdapter implements IActivityStateListener {

	// Constructor.
	//-------------

	// Constructor.
	public IronSourceAdapter() {
		Application.trace("IronSourceAdapter.<init>()");
		// Without this registration, onResume and onPause below are not reached through
		// ActivityManager.
		ActivityManager.addActivityStateListener(this);
	}

	// Interface: IActivityStateListener.
	//-----------------------------------

	// onStart ().
	public void onStart() { }

	// onStop ().
	public void onStop() { }

	// onResume ().
	public void onResume() {
		IronSource.onResume(ActivityManager.getActivity());
	}

	// onPause ().
	public void onPause() {
		IronSource.onPause(ActivityManager.getActivity());
	}

	// onRestart ().
	public void onRestart() { }

	// onDestroy ().
	public void onDestroy() { }

	// onRecreate ().
	public void onRecreate() { }

	// Interface.
	//-----------

	// setUserConsent ().
	public void setUserConsent(boolean consent) {
		IronSource.setConsent(consent);
	}

	// setUnderAge (underage).
	public void setUnderAge(boolean underage) {
		// Metadata values are strings, so the boolean becomes "true" or "false".
		IronSource.setMetaData("is_child_directed", underage ? "true" : "false");
	}

	// setDoNotSell (donotsell).
	public void setDoNotSell(boolean donotsell) {
		IronSource.setMetaData("do_not_sell", donotsell ? "true" : "false");
	}
}
