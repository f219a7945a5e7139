// Stand-in for the Google Mobile Ads SDK entry point: keeps the request configuration and
// reports initialization on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    private static RequestConfiguration s_configuration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // One ready adapter is reported and nothing is set up, where the SDK reports each
        // adapter's own state.
        InitializationStatus status = () -> Collections.singletonMap(MobileAds.class.getName(),
                new AdapterStatus(AdapterStatus.State.READY, "Placeholder ads ready"));
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    public static RequestConfiguration getRequestConfiguration() {
        return s_configuration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        s_configuration = configuration;
    }
}
