// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.user;

public class UserManager {
    public UserManager storage;
    public Object b_4;
    public UserManager pollScheduler;
    public UserManager network;
    public java.util.concurrent.atomic.AtomicReference<Object> loginObserver;
    public UserManager threading;
    public Object worker;

    public Object getUnreadCount() {
        return null;
    }

    public void clearAnonymousUser() {
    }

    public void clearAnonymousFlag() {
    }

    public java.util.HashMap getAnonymousUserData() {
        return null;
    }

    public void stop() {
    }

    public boolean shouldUnregister() {
        return false;
    }

    public Object buildUnregisterData(Object userData) {
        return null;
    }

    public void send(String name, Object data, boolean flag, Object callback) {
    }

    public void clearActiveUser() {
    }

    public void I(String key, String value) {
    }

    public void setValue(Object value, String key) {
    }

    public Object getValue(Object fallback, String key) {
        return null;
    }
}
