// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package analytics;

public class AnalyticsCore {
    public app.measurement.DiagnosticsLogger log(Object... a) {
        return null;
    }
    public analytics.ConfigStore configStore;
    public analytics.EventHelper eventHelper;
    public static void requireInitialized(Object... a) {
    }
    public void checkInitialized(Object... a) {
    }
    public analytics.AnalyticsCore scheduler(Object... a) {
        return null;
    }
    public void prepareUploads(Object... a) {
    }
    public analytics.UploadController uploads;
    public java.util.HashMap backoffStates;
    public void triggerUpload(Object... a) {
    }
    public <T> T clock(Object... a) {
        return null;
    }
    public void clearConditionalProperty(Object... a) {
    }
    public void setConditionalProperty(Object... a) {
    }
    public void handleEvent(Object... a) {
    }
    public void setUserProperty(Object... a) {
    }
    public void clearUserProperty(Object... a) {
    }
    public static void checkOnThread(Object... a) {
    }
}
