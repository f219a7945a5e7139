/*
 * Stand-in for the Tapjoy SDK: connecting with an API key succeeds on the main thread a moment
 * later (without a key it fails); placements show in the activity last started. Purchases and
 * settings are logged under "Tapjoy".
 */
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Hashtable;

public class Tapjoy
{
    static final String TAG = "Tapjoy";
    private static final TJPrivacyPolicy s_privacyPolicy = new TJPrivacyPolicy();
    private static boolean s_connected;
    static Activity s_activity;

    public static TJPrivacyPolicy getPrivacyPolicy()
    {
        return s_privacyPolicy;
    }

    public static boolean isConnected()
    {
        return s_connected;
    }

    public static void connect(Context context, String apiKey, Hashtable<String, Object> flags, TJConnectListener listener)
    {
        Log.i(TAG, "connect " + apiKey + " " + flags);
        // Any non-empty key connects here without a network request, unlike the Tapjoy SDK, which
        // validates the key with its servers.
        new Handler(Looper.getMainLooper()).post(() ->
        {
            if (apiKey == null || apiKey.isEmpty())
            {
                listener.onConnectFailure(-1, "No API key");
                return;
            }
            s_connected = true;
            listener.onConnectSuccess();
        });
    }

    public static void trackPurchase(String currencyCode, double price)
    {
        // Only logged here; the Tapjoy SDK sends the purchase as an event.
        Log.i(TAG, "trackPurchase " + currencyCode + " " + price);
    }

    public static void onActivityStart(Activity activity)
    {
        Log.i(TAG, "onActivityStart " + activity.getLocalClassName());
        s_activity = activity;
    }

    public static void onActivityStop(Activity activity)
    {
        Log.i(TAG, "onActivityStop " + activity.getLocalClassName());
        if (s_activity == activity)
            s_activity = null;
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener)
    {
        return new TJPlacement(name, listener);
    }

    public static void setLoggingLevel(TJLogLevel level)
    {
        Log.i(TAG, "setLoggingLevel " + level);
    }

    public static void setUserID(String userId, TJSetUserIDListener listener)
    {
        if (userId == null || userId.isEmpty())
        {
            listener.onSetUserIDFailure(-1, "No user id");
            return;
        }
        Log.i(TAG, "setUserID " + userId);
        listener.onSetUserIDSuccess();
    }
}
