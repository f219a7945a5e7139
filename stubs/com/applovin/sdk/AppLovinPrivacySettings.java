/* Stand-in for the AppLovin SDK's privacy settings: it logs what its ad requests would carry. */
package com.applovin.sdk;

import android.util.Log;

public class AppLovinPrivacySettings
{
    public static void setDoNotSell(boolean doNotSell)
    {
        Log.i("AppLovinSdk", "Do not sell: " + doNotSell);
    }

    public static void setHasUserConsent(boolean hasUserConsent)
    {
        Log.i("AppLovinSdk", "Has user consent: " + hasUserConsent);
    }
}
