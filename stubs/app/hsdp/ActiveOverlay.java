// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.hsdp;

public class ActiveOverlay {
    public app.hsdp.ActiveOverlay callback;
    public boolean isCurrentRequest(Object... args) {
        return false;
    }
    public <T> T onError(Object... args) {
        return null;
    }
}
