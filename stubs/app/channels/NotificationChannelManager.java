// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.channels;

public class NotificationChannelManager {
    public android.app.NotificationManager notificationManager;
    public NotificationChannelManager registry;

    public static NotificationChannelWrapper loadDefaultChannel(NotificationChannelManager manager, String channelId) {
        return null;
    }

    public void saveChannel(NotificationChannelWrapper channel) {
    }

    public NotificationChannelWrapper getChannel(String channelId) {
        return null;
    }
}
