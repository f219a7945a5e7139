/*
 * Decides when to show a rate-this-app dialog and records the player's answer in the private
 * "apprater" SharedPreferences file. tryToShowPopup first calls checkVersion, which clears a
 * "rated" answer once the installed version code is newer than the rated one. It then shows the
 * dialog on the first call, or once the reminder delay for the stored state has passed since the
 * last prompt. showRateDialog writes the prompt time, and each button stores the new state through
 * the same editor; the OK button also stores the version code.
 */
package com.lorbeza.framework.rateapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;

import packageinfo.PackageVersions;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RateAppManager
{
	/**
	 * Values stored under STATE_KEY; a missing key reads as STATE_LATER, so a fresh install
	 * behaves like a deferred answer.
	 */
	private static final int STATE_LATER    = 0;
	private static final int STATE_RATED    = 1;
	private static final int STATE_CANCELED = 2;

	private static final String STATE_KEY        = "rateState";
	private static final String RATED_VERSION_KEY = "ratedVersion";
	private static final String LAST_PROMPT_KEY  = "lastPrompt";
	
	/**
	 * Reminder delays in days: mLaterReminderDelay applies after STATE_LATER and
	 * mCancelReminderDelay after STATE_CANCELED; init overrides both.
	 */
	private int mLaterReminderDelay = 7;
	private int mCancelReminderDelay = 30;
	
	/**
	 * Clears a STATE_RATED answer once an update raises the version code: for example, rated at 12
	 * and now running 13 resets the state to STATE_LATER so the prompt can come back; other states
	 * are left alone.
	 */
	private final void checkVersion()
	{
		Activity theActivity   = ActivityManager.getActivity();
		SharedPreferences prfs = theActivity.getSharedPreferences("apprater", 0);
		int state = prfs.getInt(STATE_KEY, STATE_LATER);
		if (state == STATE_RATED)
		{
			int ratedVersion = prfs.getInt(RATED_VERSION_KEY, 0);
			int newVersion = getCurrentVersion();
			if (newVersion > ratedVersion)
			{
				Application.trace("New version not already rated. Resetting rating history.");
				SharedPreferences.Editor editor = prfs.edit();
				editor.putInt(STATE_KEY, STATE_LATER);
				editor.commit();
			}
		}
	}

	/**
	 * Reads the version code of the running package; if the package lookup fails it yields 0,
	 * which is not greater than a stored rated version of 0 or more, so checkVersion resets
	 * nothing.
	 */
	private final int getCurrentVersion()
	{
		try 
		{
			Activity theActivity = ActivityManager.getActivity();
			return (int)PackageVersions.getVersionCode(theActivity.getPackageManager().getPackageInfo(theActivity.getPackageName(), 0));
		} 
		catch (PackageManager.NameNotFoundException e) {}

		// Cannot get version
		return 0;
	}
	
	private final String getFormatedDate(long dateInMillis)
	{
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS");
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(dateInMillis);
		return df.format(cal.getTime());
	}

	public void init(int laterReminderDelay, int cancelReminderDelay)
	{
		Application.trace("Initialise RateAppManager. LaterReminderDelay: %d, CancelReminderDelay: %d", laterReminderDelay, cancelReminderDelay);
		// Delays in days
		this.mLaterReminderDelay = laterReminderDelay;
		this.mCancelReminderDelay = cancelReminderDelay;
	}
	
	/**
	 * The editor is shared with tryToShowPopup: the prompt time written here is committed by the
	 * caller, while each button writes its state and commits when pressed. An empty cancelText or
	 * notNowText leaves that button out, the OK button is always present, and setCancelable(false)
	 * stops the back key or an outside touch from closing the dialog.
	 */
	public final void showRateDialog(final SharedPreferences.Editor editor, String message, String okText, String cancelText, String notNowText)
	{
		Application.trace("Showing rating popup.");

		// Update the last prompt date
		editor.putLong(LAST_PROMPT_KEY, System.currentTimeMillis());

		// Build it
		Dialog dialog;
		AlertDialog.Builder builder = new AlertDialog.Builder(ActivityManager.getActivity());
		builder
			.setMessage(message)
			.setCancelable(false)
			// Ok
			.setPositiveButton(okText, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						if (editor != null)
						{
							editor.putInt(STATE_KEY, STATE_RATED);
							editor.putInt(RATED_VERSION_KEY, getCurrentVersion());
							editor.commit();
						}
						StorePageManager.openStorePage();
						dialog.dismiss();
					}
				});
		// Cancel
		if (cancelText.length() > 0)
		{
			// Neutral button stores STATE_LATER, so the shorter mLaterReminderDelay applies next
			// time.
			builder.setNeutralButton(cancelText, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						if (editor != null)
						{
							editor.putInt(STATE_KEY, STATE_LATER);
							editor.commit();
						}
						dialog.dismiss();
					}
				});
		}
		// Not now
		if (notNowText.length() > 0)
		{
			// Negative button stores STATE_CANCELED, which selects mCancelReminderDelay next time.
			builder.setNegativeButton(notNowText, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						if (editor != null)
						{
							editor.putInt(STATE_KEY, STATE_CANCELED);
							editor.commit();
						}
						dialog.dismiss();
					}
				});
		}

		// Show the dialog
		dialog = builder.create();
		dialog.show();
	}

	public final void tryToShowPopup(String message, String okText, String cancelText, String notNowText)
	{
		checkVersion();
		Application.trace("Trying to show rating popup...");
		
		Activity theActivity = ActivityManager.getActivity();

		final SharedPreferences prfs = theActivity.getSharedPreferences("apprater", 0);
		int state = prfs.getInt(STATE_KEY, STATE_LATER);
		Application.trace("RateAppState: %d", state);
		if (state == STATE_RATED)
		{
			// Already rated the app, nothing more to do.
			Application.trace("Application was already rated by player. Canceling.");
			return;
		}

		// Reuse the preference editor
		final SharedPreferences.Editor editor = prfs.edit();
		// Get the last prompt
		long lastPromptDate = prfs.getLong(LAST_PROMPT_KEY, 0);
		if (lastPromptDate != 0)
		{
			Application.trace("Last rating promt was: %s", getFormatedDate(lastPromptDate));

			// Has already been prompted
			int delayInDays = (state == STATE_CANCELED ? mCancelReminderDelay : mLaterReminderDelay);
			// The 24L forces long arithmetic: 30 days is 2,592,000,000 ms, above the int maximum
			// of 2,147,483,647. With a 7-day delay, 604,800,000 ms is added to the last prompt
			// time.
			long nextPrompt = lastPromptDate + delayInDays * 24L * 60 * 60 * 1000; 

			Application.trace("Next rating prompt scheduled: %s", getFormatedDate(nextPrompt));
			
			if (System.currentTimeMillis() >= nextPrompt)
			{
				// Time to show the rating dialog again
				showRateDialog(editor, message, okText, cancelText, notNowText);
			}
		}
		else
		{
			// First time, show the rating dialog
			showRateDialog(editor, message, okText, cancelText, notNowText);
		}
		// Saves the prompt time written by showRateDialog; when no dialog was shown, nothing new
		// is written.
		editor.commit();
	}
}
