// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package analytics;

public class AppInstanceIdHolder {
    public analytics.AppInstanceIdClient client;
    public void afterServiceCall(Object... args) {
    }
    public static app.measurement.AppContext context;
}
