/*
 * Bundles the tag, the x_2 config, the notification permission delegate, the channel manager and
 * the activity monitor so they travel together as one object with final fields.
 */
package app.push;

import app.channels.NotificationChannelManager;
import app.lifecycle.ActivityMonitor;

import com.urbanairship.x_2;

public final class PushComponents {
    public final String tag;
    public final x_2 config;
    /**
     * PermissionResumeCallback reads the notification manager through this delegate.
     */
    public final NotificationPermissionDelegate client;
    public final NotificationChannelManager dispatcher;
    public final ActivityMonitor lifecycle;

    public PushComponents(String tag, x_2 config, NotificationPermissionDelegate client, NotificationChannelManager dispatcher, ActivityMonitor lifecycle) {
        this.tag = tag;
        this.config = config;
        this.client = client;
        this.dispatcher = dispatcher;
        this.lifecycle = lifecycle;
    }
}
