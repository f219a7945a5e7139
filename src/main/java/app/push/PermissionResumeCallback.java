/*
 * Waits for the next activity resume to report whether notifications are enabled, then stops
 * listening. On resume it asks through the delegate's notification manager, passes GRANTED or
 * DENIED to the stored callback, and removes itself from the activity monitor's listener registry.
 */
package app.push;

import android.app.Activity;

import app.compat.NotificationManagerHolder;
import app.compat.NotificationSettings;
import app.lifecycle.ActivityMonitor;
import app.lifecycle.ListenerRegistry;
import app.lifecycle.SimpleActivityListener;
import app.permission.PermissionResult;
import app.permission.PermissionResultCallback;
import app.permission.PermissionStatus;

public final class PermissionResumeCallback extends SimpleActivityListener {
    public final PushComponents holder;
    public final PermissionResultCallback callback;

    public PermissionResumeCallback(PushComponents perm, PermissionResultCallback cb) {
        holder = perm;
        callback = cb;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        NotificationPermissionDelegate pushChecker = holder.client;
        // Both outcomes pass false as the second PermissionResult argument; only the status
        // differs.
        if (NotificationSettings.areNotificationsEnabled(((NotificationManagerHolder) pushChecker.notificationManager).manager)) {
            callback.accept(new PermissionResult(PermissionStatus.GRANTED, false));
        } else {
            callback.accept(new PermissionResult(PermissionStatus.DENIED, false));
        }
        // Report only once: unregister this listener after the first resume.
        ActivityMonitor lifecycle = holder.lifecycle;
        ListenerRegistry registry = lifecycle.activityListeners;
        // The registry's list is changed only while holding that list's own monitor.
        synchronized (registry.listeners) {
            registry.listeners.remove(this);
        }
    }
}
