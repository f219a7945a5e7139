// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.support;

public class SupportCore {
    public app.user.UserManager userManager;
    public boolean inForeground;
    public SupportCore notifier;

    public void showNotification(String alert, boolean flag) {
    }
}
