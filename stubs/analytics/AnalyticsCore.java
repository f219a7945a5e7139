// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package analytics;

public class AnalyticsCore {
    public app.measurement.DiagnosticsLogger log(Object... args) {
        return null;
    }
    public analytics.ConfigStore configStore;
    public analytics.EventHelper eventHelper;
    public static void requireInitialized(Object... args) {
    }
    public void checkInitialized(Object... args) {
    }
    public analytics.AnalyticsCore scheduler(Object... args) {
        return null;
    }
    public void prepareUploads(Object... args) {
    }
    public analytics.UploadController uploads;
    public java.util.HashMap backoffStates;
    public void triggerUpload(Object... args) {
    }
    public <T> T clock(Object... args) {
        return null;
    }
    public void clearConditionalProperty(Object... args) {
    }
    public void setConditionalProperty(Object... args) {
    }
    public void handleEvent(Object... args) {
    }
    public void setUserProperty(Object... args) {
    }
    public void clearUserProperty(Object... args) {
    }
    public static void checkOnThread(Object... args) {
    }
}
