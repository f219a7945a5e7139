// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.session;

public class UserSessionObserver {
    public void onActiveUserChanged(Object... args) {
    }
}
