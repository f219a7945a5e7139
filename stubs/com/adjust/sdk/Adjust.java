// Stand-in for the Adjust attribution SDK: keeps the configuration, global callback parameters,
// tracked events, consent and lifecycle in memory, and the device's adid and its forget-me
// request in the app's local preferences, and reports them back.
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Adjust {
    private static AdjustConfig s_config;
    private static final Map<String, String> s_globalCallbackParameters = new LinkedHashMap<>();
    private static final List<AdjustEvent> s_events = new ArrayList<>();
    private static Boolean s_measurementConsent;
    private static AdjustThirdPartySharing s_thirdPartySharing;
    private static boolean s_resumed;

    private static SharedPreferences device(Context context) {
        return context.getApplicationContext().getSharedPreferences("adjust", Context.MODE_PRIVATE);
    }

    public static void initSdk(AdjustConfig config) {
        s_config = config;
        SharedPreferences device = device(config.m_context);
        // The adid is made up here as a random hex string kept locally, whereas Adjust's servers
        // assign the adid.
        if (!device.getBoolean("forgotten", false) && !device.contains("adid"))
            device.edit().putString("adid", UUID.randomUUID().toString().replace("-", "")).apply();
    }

    public static boolean isEnabled() {
        return s_config != null && !device(s_config.m_context).getBoolean("forgotten", false);
    }

    public static void gdprForgetMe(Context context) {
        // Only a local flag is set here, while Adjust also sends the forget request to its
        // backend.
        device(context).edit().putBoolean("forgotten", true).remove("adid").apply();
    }

    // Answers at once when the adid is known, else after the timeout with what is known then.
    public static void getAdidWithTimeout(Context context, long timeoutMillis, OnAdidReadListener listener) {
        long delay = device(context).contains("adid") ? 0 : timeoutMillis;
        new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onAdidRead(device(context).getString("adid", null)), delay);
    }

    public static void addGlobalCallbackParameter(String key, String value) {
        s_globalCallbackParameters.put(key, value);
    }

    public static void onResume() { s_resumed = true; }

    public static void onPause() { s_resumed = false; }

    public static void trackEvent(AdjustEvent event) {
        // Events are only listed in memory here and never sent, as Adjust would send them.
        if (isEnabled())
            s_events.add(event);
    }

    public static void trackMeasurementConsent(boolean enabled) {
        if (isEnabled())
            s_measurementConsent = enabled;
    }

    public static void trackThirdPartySharing(AdjustThirdPartySharing sharing) {
        if (isEnabled())
            s_thirdPartySharing = sharing;
    }

    public static AdjustConfig getConfig() { return s_config; }

    public static Map<String, String> getGlobalCallbackParameters() { return s_globalCallbackParameters; }

    public static List<AdjustEvent> getTrackedEvents() { return s_events; }

    public static Boolean getMeasurementConsent() { return s_measurementConsent; }

    public static AdjustThirdPartySharing getThirdPartySharing() { return s_thirdPartySharing; }

    public static boolean isResumed() { return s_resumed; }
}
