// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package analytics;

public class ClientCallbacks {
    public void sendAppInstanceId(Object... args) {
    }
}
