// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package handoff;

public class DeliverResult implements java.lang.Runnable {
    public DeliverResult(Object... args) {
    }
    public void run() {
    }
}
