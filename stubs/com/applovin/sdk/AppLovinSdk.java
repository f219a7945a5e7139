/*
 * Stand-in for the AppLovin SDK: one per application. Initializing with an SDK key finishes on
 * the main thread a moment later; without a key the SDK stays uninitialized.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Keeps one SDK object per application context and replaces it when another context is passed.
 * Initialize marks it initialized on the main thread later, but with a null or empty key it only
 * logs an error and never calls the listener.
 */
public class AppLovinSdk
{
    private static AppLovinSdk s_instance;

    private final Context m_context;
    private final AppLovinSdkSettings m_settings = new AppLovinSdkSettings();
    private boolean m_initialized;

    public interface SdkInitializationListener
    {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk(Context context)
    {
        m_context = context;
    }

    public static synchronized AppLovinSdk getInstance(Context context)
    {
        if (s_instance == null || s_instance.m_context != context.getApplicationContext())
            s_instance = new AppLovinSdk(context.getApplicationContext());
        return s_instance;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener)
    {
        String key = configuration.getSdkKey();
        if (key == null || key.isEmpty())
        {
            Log.e("AppLovinSdk", "No SDK key given: the SDK stays uninitialized");
            return;
        }
        Log.i("AppLovinSdk", "Initializing with key " + key + ", mediation " + configuration.getMediationProvider());
        new Handler(Looper.getMainLooper()).post(() ->
        {
            m_initialized = true;
            listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }

    public boolean isInitialized()
    {
        return m_initialized;
    }

    public AppLovinSdkSettings getSettings()
    {
        return m_settings;
    }
}
