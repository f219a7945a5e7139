/*
 * Wraps the Adjust attribution SDK. initAdjust configures and starts the SDK from the current
 * activity, hooks activity pause and resume into it, and requests the device's Adjust ID into
 * m_adid. The event, transaction, consent and forget-me calls each forward straight to static
 * Adjust methods.
 */
package com.lorbeza.framework.adjust;

import android.app.Activity;
import android.os.Bundle;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;

public class AdjustManager
{
    
    /**
     * Null or empty means no request has been made yet, and "pending" means one is in flight.
     * Otherwise it holds the value the listener delivered, and getId can return any of these.
     */
    private String m_adid;

    public AdjustManager() {
        Application.trace("AdjustManager.<init>()");
    }

    public void gdprForgetMe() {
        com.adjust.sdk.Adjust.gdprForgetMe(ActivityManager.getActivity());
    }

    public String getId() {
        return m_adid;
    }

    public void initAdjust(boolean production, String token, String stgId, String judi) {
        
        Activity targetActivity = ActivityManager.getActivity();
        // With production false, the sandbox environment and verbose logging are used.
        String environment = (production) ? com.adjust.sdk.AdjustConfig.ENVIRONMENT_PRODUCTION : com.adjust.sdk.AdjustConfig.ENVIRONMENT_SANDBOX;
        com.adjust.sdk.AdjustConfig config = new com.adjust.sdk.AdjustConfig(targetActivity.getApplication(), token, environment);
        if (!production) {
            config.setLogLevel(com.adjust.sdk.LogLevel.VERBOSE);
        }
        com.adjust.sdk.Adjust.addGlobalCallbackParameter("accountId", stgId);
        com.adjust.sdk.Adjust.addGlobalCallbackParameter("judi", judi);
        com.adjust.sdk.Adjust.initSdk(config);
        // Registered on the Application, so pause and resume of every activity reach the SDK, not
        // just this one.
        targetActivity.getApplication().registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        // Registering callbacks does not replay lifecycle events that already happened, so the
        // current activity's resume is reported by hand.
        com.adjust.sdk.Adjust.onResume();
        refreshStoreMetaData();
    }

    public void refreshStoreMetaData() {
        if (m_adid == null || m_adid.equals("")) {
            Application.trace("AdjustManager.refreshStoreMetaData()");
            // Setting "pending" before the asynchronous call stops repeated calls from starting a
            // second request while one is outstanding.
            m_adid = "pending";
            Activity targetActivity = ActivityManager.getActivity();
            // The listener overwrites m_adid whenever it runs. If it passes null or an empty
            // string, the next call to this method requests the ID again.
            com.adjust.sdk.Adjust.getAdidWithTimeout(targetActivity, 5000, new com.adjust.sdk.OnAdidReadListener() {
                @Override
                public void onAdidRead(String adid) {
                    Application.trace("AdjustManager.refreshStoreMetaData() adid refreshed");
                    m_adid = adid;
                }
            });
        }
    }

    public void sendEvent(String event_name) {
        Application.trace("AdjustManager.sendEvent " + event_name);
        com.adjust.sdk.AdjustEvent event = new com.adjust.sdk.AdjustEvent(event_name);
        com.adjust.sdk.Adjust.trackEvent(event);
    }

    public void sendEvent(String event_name, double revenue, String currency) {
        Application.trace("AdjustManager.sendEvent " + event_name + " - with revenue");
        com.adjust.sdk.AdjustEvent event = new com.adjust.sdk.AdjustEvent(event_name);
        event.setRevenue(revenue, currency);
        com.adjust.sdk.Adjust.trackEvent(event);
    }

    /**
     * Revenue, product ID and purchase token travel on one event, so all three reach Adjust in a
     * single trackEvent call.
     */
    public void sendTransaction(String event_token, String product_id, String purchase_token, double revenue, String currency) {
        com.adjust.sdk.AdjustEvent event = new com.adjust.sdk.AdjustEvent(event_token);
        event.setRevenue(revenue, currency);
        event.setProductId(product_id);
        event.setPurchaseToken(purchase_token);
        com.adjust.sdk.Adjust.trackEvent(event);
    }

    public void trackMeasurementConsent(boolean enabled) {
        com.adjust.sdk.Adjust.trackMeasurementConsent(enabled);
    }

    public void trackThirdPartySharing(boolean enabled) {
        com.adjust.sdk.Adjust.trackThirdPartySharing(new com.adjust.sdk.AdjustThirdPartySharing(enabled));
    }

    /**
     * Only pause and resume are forwarded to the SDK; every other hook is empty.
     */
    public static final class AdjustLifecycleCallbacks implements android.app.Application.ActivityLifecycleCallbacks
    {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityPaused(Activity activity) { com.adjust.sdk.Adjust.onPause(); }

        @Override
        public void onActivityResumed(Activity activity) { com.adjust.sdk.Adjust.onResume(); }

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    }

}
