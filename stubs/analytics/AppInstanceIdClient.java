// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package analytics;

public class AppInstanceIdClient {
    public <T> T getAppInstanceId(Object... args) throws android.os.RemoteException {
        return null;
    }
}
