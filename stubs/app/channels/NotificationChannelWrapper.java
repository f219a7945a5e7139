// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.channels;

public class NotificationChannelWrapper {
    public NotificationChannelWrapper(android.app.NotificationChannel channel) {
    }

    public android.app.NotificationChannel toNotificationChannel() {
        return null;
    }
}
