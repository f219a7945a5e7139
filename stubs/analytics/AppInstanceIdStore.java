// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package analytics;

public class AppInstanceIdStore {
    public analytics.AppInstanceIdStore cachedId;
    public <T> T set(Object... args) {
        return null;
    }
}
