/*
 * Routes one consumed value to one of several handlers chosen by the kind fixed at construction,
 * casting both the stored source and the value to the types that handler expects. A source or
 * value of the wrong type for a kind fails with ClassCastException when accept runs.
 */
package app.push;

import androidx.work.ListenableWorker;

import app.futures.ResultCompleter;
import app.jobs.PendingJob;
import app.permission.Permission;
import app.permission.PermissionResult;
import app.util.Consumer;
import app.work.JobResult;

import com.applovin.impl.m5_2;
import com.urbanairship.z_2;

public final class ConsumerAdapter implements Consumer {
    public final int kind;
    public final Object source;

    public ConsumerAdapter(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                Permission permission = (Permission) value;
                Permission displayNotifications = Permission.DISPLAY_NOTIFICATIONS;
                PushManager manager = (PushManager) this.source;
                // Only the notification display permission changes state; any other permission is
                // ignored. For it, the flags object is adjusted first, then the
                // user-notifications-enabled key is persisted as true, and only then is the
                // channel updater asked for an update, so the update sees the stored value.
                if (permission == displayNotifications) {
                    z_2 flags = manager.featureFlags;
                    flags.f(z_2.b(new int[]{4}) | flags.d);
                    manager.dataStore.putBoolean("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", true);
                    manager.channelUpdater.requestUpdate();
                    return;
                }
                return;
            case 1:
                PermissionResult result = (PermissionResult) value;
                // The permission result itself is never inspected; receiving any result is enough
                // to run the pending job, and a null job makes this a no-op.
                PendingJob pendingJob = (PendingJob) this.source;
                if (pendingJob != null) {
                    pendingJob.run();
                    return;
                }
                return;
            case 2:
                com.applovin.impl.sdk.ad.a_2.e1((com.applovin.impl.sdk.ad.a_2) this.source, (m5_2) value);
                return;
            default:
                JobResult jobResult = (JobResult) value;
                ResultCompleter completer = (ResultCompleter) this.source;
                int ordinal = jobResult.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            return;
                        }
                    } else {
                        completer.set(ListenableWorker.Result.retry());
                    }
                    completer.set(ListenableWorker.Result.failure());
                }
                completer.set(ListenableWorker.Result.success());
                return;
        }
    }
}
