// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.push;

public class PushHandler {
    public Object shouldPoll(Object... a) {
        return null;
    }
    public Object isPushSynced(Object... a) {
        return null;
    }
}
