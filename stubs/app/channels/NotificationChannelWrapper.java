// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.channels;

public class NotificationChannelWrapper {
    public Object toNotificationChannel(Object... a) {
        return null;
    }
}
