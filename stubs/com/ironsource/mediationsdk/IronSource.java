/* Stand-in for the ironSource SDK: it logs the lifecycle, consent and metadata it is given. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

public class IronSource
{
    private static final String TAG = "IronSource";

    public static void onResume(Activity activity)
    {
        Log.i(TAG, "onResume " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity)
    {
        Log.i(TAG, "onPause " + activity.getLocalClassName());
    }

    public static void setConsent(boolean consent)
    {
        Log.i(TAG, "setConsent " + consent);
    }

    public static void setMetaData(String key, String value)
    {
        Log.i(TAG, "setMetaData " + key + "=" + value);
    }
}
