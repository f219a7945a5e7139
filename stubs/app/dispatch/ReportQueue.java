// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.dispatch;

public class ReportQueue {
    public void sendReport(Object... args) {
    }
    public app.dispatch.ReportQueue counters;
    public double ratePerMinute;
    public <T> T currentExponent(Object... args) {
        return null;
    }
    public double base;
    public Object queuedCount;
}
