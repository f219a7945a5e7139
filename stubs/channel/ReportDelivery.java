// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package channel;

public class ReportDelivery implements java.lang.Runnable {
    public ReportDelivery(Object... args) {
    }
    public void run() {
    }
}
