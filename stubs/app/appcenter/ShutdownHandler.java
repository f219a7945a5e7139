// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.appcenter;

public class ShutdownHandler {
    public channel.Channel channel;
}
