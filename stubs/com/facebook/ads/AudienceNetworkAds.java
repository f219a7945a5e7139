// Stand-in for Audience Network's initialization: ads load only once it is initialized.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds
{
    private static boolean s_initialized;

    public static void initialize(Context context) { s_initialized = true; }

    public static boolean isInitialized() { return s_initialized; }
}
