// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.measurement;

public class AppContext {
    public static app.measurement.DiagnosticsLogger logger;
    public static void requireReady(Object... args) {
    }
    public time.WallClock clock;
    public analytics.ConsentManager consentManager;
    public static void requireStarted(Object... args) {
    }
    public static analytics.AppInstanceIdStore instanceIdStore;
    public static void requireEnabled(Object... args) {
    }
    public static analytics.ClientCallbacks callbacks;
    public static app.measurement.AppContext obtain(Object... args) {
        return null;
    }
    public static void checkInitialized(Object... args) {
    }
}
