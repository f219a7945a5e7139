/*
 * Opens the running app's store listing by starting an ACTION_VIEW intent for a market details
 * URI, built from the current activity's package name.
 */
package com.lorbeza.framework.rateapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorbeza.engine.application.ActivityManager;

/**
 * Opens the game's page in the store.
 */
public class StorePageManager
{
	public static void openStorePage()
	{
		Activity theActivity = ActivityManager.getActivity();
		theActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + theActivity.getPackageName())));
	}
}
