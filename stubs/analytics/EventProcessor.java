// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package analytics;

public class EventProcessor extends analytics.AnalyticsCore {
    public static analytics.EventProcessor service;
    public <T> T handleEventForApp(Object... args) {
        return null;
    }
}
