// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package analytics;

public class ConsentManager {
    public analytics.ConsentManager getConsent(Object... a) {
        return null;
    }
    public analytics.ConsentManager instanceIdPreference;
    public <T> T put(Object... a) {
        return null;
    }
    public <T> T isGranted(Object... a) {
        return null;
    }
}
