/*
 * Shows a text-entry bar as a dialog docked to the bottom of the screen and passes what the user
 * types to native code. show() builds the dialog from resources looked up by name, hides the
 * system bars and wires four hooks: cancel and dismiss listeners, a layout listener that reports
 * the dialog's height as a screen fraction, an input filter that lets native code rewrite each
 * edit, and a send button. hide() turns those hooks off at once and calls hideNow() 100 ms later
 * on the application handler. Because the dialog is held in a static field, at most one keyboard
 * is shown at a time across instances.
 */
package com.lorbeza.engine.application;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class NativeKeyboard {
	/**
	 * Shared by every instance. While it is non-null, show() returns at once; hideNow() and the
	 * cancel listener set it back to null.
	 */
	private static Dialog m_alertDialog;

	/**
	 * Checked first by every listener so that they stop acting as soon as hide() is called, before
	 * the delayed dismissal runs; show() clears it.
	 */
	private boolean m_disableListeners = false;

	private EditText m_editText;

	private Button m_postText;
	/**
	 * When true, the dismiss listener sends no notifications. Both show() and hideNow() set it to
	 * true.
	 */
	private boolean m_normalDismiss;


	public static EditText getEditText(NativeKeyboard keyboard) {
		return keyboard.m_editText;
	}

	public static Dialog getAlertDialog() {
		return m_alertDialog;
	}

	
	/**
	 * Full display height in pixels, including system bars, used as the denominator of the height
	 * ratio. API 30+ reads the maximum window bounds; older versions read the real display
	 * metrics.
	 */
	private int getDisplayHeight() {
		Activity activity = ActivityManager.getActivity();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			WindowMetrics metrics = activity.getWindowManager().getMaximumWindowMetrics();
			return metrics.getBounds().height();
		}	
		final DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		return metrics.heightPixels;
	}

	public NativeKeyboard() {
	}

	/**
	 * Returns an empty string until show() has created the field.
	 */
	public String getText() {
		if (m_editText != null)
			return m_editText.getText().toString();
		return "";
	}

	public void hide() {
		m_disableListeners = true; // store a shortcut to disable the listeners before doing so in the main thread

		Runnable action = new Runnable() {
			@Override
			public void run() {
				hideNow();
			}
		};

		Application.trace("Hide Native keyboard in 100ms");
		Application.getHandler().postDelayed(action, 100);
	}

	/**
	 * Does nothing when no dialog is showing. It marks the dismissal as normal so the dismiss
	 * listener stays silent, then reports -1 to native code, the value this class sends whenever
	 * the bar closes.
	 */
	public void hideNow() {
        if (m_alertDialog != null) {
			m_normalDismiss = true;
			m_alertDialog.dismiss();
			m_alertDialog = null;
			notifyKeyboardHeightChange(-1);
		}
	}

	public native void notifyKeyboardHeightChange (float ratio);
	public native boolean notifyKeyboardInput (boolean return_pressed, String text);
	/**
	 * Native code returns the text to use in place of inserted_string when it replaces
	 * dest_start..dest_end of string_to_modify.
	 */
	public native String notifyKeyboardTextChange (String string_to_modify, int dest_start, int dest_end, String inserted_string);

    // -------------------------------------------------------------------------------------------------------------------

	public void setText(String text) {
		if (m_editText != null)
			m_editText.setText(text);
	}

	public void show(String text) {
		Application.trace("NativeKeyboard.show() with buttonText %s", text);

		final Context context = ActivityManager.getActivity();
		final Resources resources = context.getResources();
		if (m_alertDialog != null) // if keyboard already shown, do nothing
			return;

		m_disableListeners = false;

		// The style and layout are resolved by name from the app package at runtime.
		m_alertDialog = new Dialog(context, resources.getIdentifier("NativeKeyboardDialogStyle", "style", context.getPackageName()));
		m_alertDialog.setContentView(resources.getIdentifier("keyboard_bar", "layout", context.getPackageName()));


		m_normalDismiss = true;
		// Call set attributes to keep the original flags and just set the new ones.
		WindowManager.LayoutParams attrs = m_alertDialog.getWindow().getAttributes();
		// Anchors the dialog to the bottom edge at full width, with no margins.
		attrs.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
		attrs.verticalMargin = 0.f;
		attrs.horizontalMargin = 0.f;
		m_alertDialog.getWindow().setAttributes(attrs);

				Window window = m_alertDialog.getWindow();

		final View decorView = window.getDecorView();
		final WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, decorView);

			// System bars stay hidden while the bar is up; a swipe shows them only briefly.
			windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
			windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());

		m_alertDialog.setCanceledOnTouchOutside(true);
		// A cancel (back, or a touch outside) reports the bar as hidden, sends empty input with
		// return_pressed false, and frees the static slot for the next show().
		m_alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (m_disableListeners) // Exit now
					return;

				m_alertDialog.dismiss();
				notifyKeyboardHeightChange(-1);
				notifyKeyboardInput(false, "");
				m_alertDialog = null;
			}
		});

		m_alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (m_normalDismiss || m_disableListeners) // Note: on dismiss doesn't perform a clearAlertDialog.
					return;
				notifyKeyboardHeightChange(-1);
				notifyKeyboardInput(false, "");
			}
		});

		// detect the keyboard position and report its height ratio
		final View activityRootView = m_alertDialog.getWindow().getDecorView().findViewById(android.R.id.content);
		// Example: a dialog top at y=1500 on a 2000 px display gives 1 - 1500/2000 = 0.25 of the
		// screen covered.
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			public void onGlobalLayout() {
				if (m_disableListeners) // Exit now
					return;

				int[] receivedPosition = new int[2];
				m_alertDialog.getWindow().getDecorView().getLocationOnScreen(receivedPosition);
				int displayHeight = getDisplayHeight();
				notifyKeyboardHeightChange(1 - (float)receivedPosition[1] / (float)displayHeight);
			}
		});

		int etMessageResID = resources.getIdentifier("etMessage", "id", context.getPackageName());
		int btSendResID = resources.getIdentifier("btSend", "id", context.getPackageName());

		// The view ids are also found by name, so the layout must define etMessage and btSend.
		m_editText = m_alertDialog.findViewById(etMessageResID);
		m_postText = m_alertDialog.findViewById(btSendResID);

		// Send empties the field and passes its text to native code with return_pressed true; the
		// bar closes only if native code returns true. Once listeners are disabled, a tap just
		// closes it.
		m_postText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (m_disableListeners) {

					hideNow();
					return;
				}

				String text = m_editText.getText().toString();
				m_editText.setText("");
				if (notifyKeyboardInput(true, text))
					hideNow();
			}
		});

			// Each edit is replaced by the text native code returns. Spans from the source are
			// copied, clamped to the returned length, so a shorter result stays in range. Once
			// listeners are disabled, every edit is dropped.
			InputFilter inputFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				if (m_disableListeners) {
					return "";
				}

				String stringReturn = notifyKeyboardTextChange(dest.toString(), dstart, dend, source.toString());

				if (source instanceof Spanned) {
					SpannableString sp = new SpannableString(stringReturn);
					TextUtils.copySpansFrom((Spanned)source, start, Math.min(stringReturn.length(), end), null, sp, 0);
					return sp;
				} else {
					return stringReturn;
				}
			}
		};
		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = inputFilter;
		m_editText.setFilters(filterArray);

		// The button label comes from the argument to show().
		m_postText.setText(text);
		
		m_alertDialog.show();
		
		m_editText.requestFocus();

		}
}
