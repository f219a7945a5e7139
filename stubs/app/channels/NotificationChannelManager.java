// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.channels;

public class NotificationChannelManager {
    public Object notificationManager;
    public Object registry;
}
