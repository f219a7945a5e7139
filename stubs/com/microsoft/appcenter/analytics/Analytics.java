// Stand-in for the App Center Analytics service: keeps whether the app is in the foreground, the
// current activity and the session tracker's pause time.
package com.microsoft.appcenter.analytics;

import android.app.Activity;
import android.content.Context;

import channel.Channel;
import core.AppCenterService;

import java.lang.ref.WeakReference;

public class Analytics extends AppCenterService {
    private static Analytics instance;

    public boolean resumed;
    public Context e;
    public Channel a;
    public WeakReference<Activity> d;
    public SessionTracker g;

    public static class SessionTracker {
        public boolean manualTracking;
        public long lastPausedTime;
    }

    public static synchronized Analytics getInstance() {
        if (instance == null)
            instance = new Analytics();
        return instance;
    }

    @Override
    public String getServiceName() {
        return "Analytics";
    }

    @Override
    public synchronized void onStarted(Context context, Channel channel, android.os.Handler handler, String appSecret, boolean startedFromApp) {
        super.onStarted(context, channel, handler, appSecret, startedFromApp);
        e = context;
        a = channel;
        g = new SessionTracker();
    }

    /** Runs an action of this service on the core's handler. */
    public synchronized void o(Runnable action) {
        post(action, null);
    }

    /** Resumes the tracking of the current activity. */
    public void p() {
        resumed = true;
    }
}
