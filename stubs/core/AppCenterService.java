// Stand-in for an App Center SDK service (Analytics, Crashes): enabled state in the SDK's
// preferences, calls run on the core's handler through app.dispatch.TaskRunner (kind 7).
package core;

import android.content.Context;
import android.os.Handler;

import app.core.CompositeHandler;
import app.dispatch.TaskRunner;
import channel.Channel;
import prefs.SharedPrefs;

import java.util.HashMap;

public abstract class AppCenterService {
    public Channel channel;
    protected Context context;
    Handler handler;

    public abstract String getServiceName();

    public String getLoggerTag() {
        return "AppCenter" + getServiceName();
    }

    public String getGroupName() {
        return "group_" + getServiceName().toLowerCase();
    }

    public String getEnabledPreferenceKey() {
        return "enabled_" + getServiceName();
    }

    public synchronized boolean isEnabled() {
        return SharedPrefs.preferences.getBoolean(getEnabledPreferenceKey(), true);
    }

    public void applyEnabledState(boolean enabled) {
    }

    public void onConfigurationUpdated(String appSecret) {
    }

    public HashMap getLogFactories() {
        return null;
    }

    public synchronized void onStarted(Context context, Channel channel, Handler handler, String appSecret, boolean startedFromApp) {
        this.context = context;
        this.channel = channel;
        this.handler = handler;
        applyEnabledState(isEnabled());
    }

    /** Runs the call on the core's handler; before the start, or when disabled, runs the fallback. */
    public synchronized void post(Runnable runnable, Runnable fallback) {
        if (handler == null) {
            if (fallback != null)
                fallback.run();
            return;
        }
        handler.post(new TaskRunner(this, runnable, fallback, 7));
    }

    /** The getter completes the result; before the start, or when disabled, it gets the default. */
    public synchronized void postAsyncGetter(Runnable getter, CompositeHandler result, Object defaultValue) {
        post(getter, () -> result.setResult(defaultValue));
    }
}
