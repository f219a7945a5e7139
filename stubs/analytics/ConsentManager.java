// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package analytics;

public class ConsentManager {
    public analytics.ConsentManager getConsent(Object... args) {
        return null;
    }
    public analytics.ConsentManager instanceIdPreference;
    public <T> T put(Object... args) {
        return null;
    }
    public <T> T isGranted(Object... args) {
        return null;
    }
}
