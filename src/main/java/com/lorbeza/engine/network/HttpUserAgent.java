package com.lorbeza.engine.network;

import android.content.Context;
import android.webkit.WebSettings;

import com.lorbeza.engine.application.ActivityManager;

/**
 * The User-Agent that the game's HTTP requests send: the one of the device's web view.
 */
public class HttpUserAgent {
    /** The user agent, or null for none (no activity to ask yet). */
    public static String get() throws InterruptedException {
        Context context = ActivityManager.getActivity();
        return context != null ? WebSettings.getDefaultUserAgent(context) : null;
    }
}
