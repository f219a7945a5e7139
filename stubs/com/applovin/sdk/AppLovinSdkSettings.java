/* Stand-in for the AppLovin SDK's settings: the user identifier that rewards are paid to. */
package com.applovin.sdk;

import android.util.Log;

public class AppLovinSdkSettings
{
    public void setUserIdentifier(String userIdentifier)
    {
        Log.i("AppLovinSdk", "User identifier: " + userIdentifier);
    }
}
