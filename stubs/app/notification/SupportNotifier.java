// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.notification;

public class SupportNotifier {
    public static Object showSupportNotification(Object... args) {
        return null;
    }
}
